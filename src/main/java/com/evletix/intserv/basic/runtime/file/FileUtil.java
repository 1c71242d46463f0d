/*
 * Stores, reads, checks and deletes files under a root directory that is read from configuration
 * when the class loads. Every file name goes through resolve, which turns it into a canonical path
 * and rejects anything outside that root. Written files sit at category + "/" + path + name, and
 * newHashPath supplies the path as a database-date folder ending in "/". A write creates the
 * directories, copies the stream with rw, and then closes only the output.
 */
package com.evletix.intserv.basic.runtime.file;

import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class FileUtil {

	private static Log log = LogFactory.getLog(FileUtil.class);

	/**
	 * Stays null if the property lookup throws; new File(null, name) then resolves against the
	 * working directory.
	 */
	private static String PATH_ROOT = null;

	static {
		try {
			PATH_ROOT = Property.getProperty(0,
					"FILE_PATH_ROOT", "none");
		} catch (Exception e) {
			log.error(e);
		}
	}

	/**
	 * 写入文件，自动生成文件路径
	 * @param in
	 * @param fileName
	 * @param fileCate
	 * @return
	 * @throws Exception
	 */
	public static String writeFile(InputStream in, String fileName,
			String fileCate) throws Exception {
		// fileCate is unused here: the folder depends only on the database date.
		String filePath = newHashPath(fileCate);
		writeFile(in, fileName, fileCate, filePath);
		return filePath;
	}

	/**
	 * 写入文件，文件路径需要指定
	 * @param in
	 * @param fileName
	 * @param fileCate
	 * @param filePath
	 * @throws Exception
	 */
	public static void writeFile(InputStream in, String fileName,
			String fileCate, String filePath) throws Exception {
		FileUtil.mkdirs(fileCate + "/" + filePath);
		// filePath must end with "/": for example "doc" + "/" + "x/y/" + "f.txt" gives
		// "doc/x/y/f.txt".
		File file = resolve(fileCate + "/" + filePath + fileName);
		FileOutputStream out = new FileOutputStream(file);
		log.info("write file:" + fileCate + "/" + filePath + fileName);

		try {
			rw(in, out);
		} finally {
			// Only the output is closed; the caller still owns the input stream.
			close(null, out);
		}
	}

	public static void readFile(OutputStream out, String fileName,
			String fileCate, String filePath) throws IOException {
		readFile(out, fileCate + "/" + filePath + fileName);
	}

	public static void readFile(OutputStream out, String fullName)
			throws IOException {
		File file = resolve(fullName);
		InputStream in = new FileInputStream(file);
		log.info("read file:" + fullName);
		try {
			rw(in, out);
		} finally {
			// The caller's output stays open, and it is never flushed after the last write.
			close(in, null);
		}
	}

	/**
	 * The caller must close the returned stream.
	 */
	public static InputStream readFile(String fullName)
			throws IOException {
		File file = resolve(fullName);
		InputStream in = new FileInputStream(file);
		log.info("read file:" + fullName);
		return in;
	}

	public static boolean removeFile(String fileName, String fileCate,
			String filePath) throws FileNotFoundException {
		return removeFile(fileCate + "/" + filePath + fileName);
	}

	public static boolean removeFile(String fullName)
			throws FileNotFoundException {
		File file = resolve(fullName);
		log.info("remove file:" + fullName);
		// Returns true when there is nothing to delete, so false means only that delete failed.
		return file.exists() && file.isFile() ? file.delete() : true;
	}

	public static boolean existFile(String fullName)
			throws FileNotFoundException {
		File file = resolve(fullName);
		log.info("check file:" + fullName);
		return file.exists() && file.isFile();
	}
	
	public static String newHashPath(String fileCate) throws Exception {
		//以数据库当前日期生成路径
		String path = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try{
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement("select to_char(sysdate,'YYYY/MM/DD/') from dual");
			rs = pst.executeQuery();
			// With no row, path stays "" and the file lands directly in the category folder.
			if(rs.next()){
				path = rs.getString(1);
			}
		}finally{
			DBUtil.close(rs, pst, conn);
		}
		return path;
	}

	private static File resolve(String name) throws FileNotFoundException {
		File file = new File(PATH_ROOT, name);
		try {
			// Canonicalizing "." under the root treats "..", "." and symbolic links the same way
			// as the target.
			String base = new File(PATH_ROOT, ".").getCanonicalPath();
			String path = file.getCanonicalPath();
			// The trailing separator stops root "/data/f" from accepting "/data/fx/a".
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			if (path.equals(base) || path.startsWith(prefix)) {
				return file;
			}
		} catch (IOException e) {
			log.error(e);
		}
		// Reached both for paths outside the root and for canonicalization errors.
		throw new FileNotFoundException("invalid file path:" + name);
	}

	public static void mkdirs(String filePath) throws Exception {
		File path = resolve(filePath);
		if (!path.exists() || !path.isDirectory()) {
			// Rechecking isDirectory treats a directory created concurrently as success. A plain
			// file at that path makes this throw.
			if (!path.mkdirs() && !path.isDirectory()) {
				throw new Exception("cannot make dirs:" + filePath);
			}
		}
	}

	/**
	 * Errors are logged, so closing the input never prevents closing the output.
	 */
	public static void close(InputStream in, OutputStream out) {
		if (in != null)
			try {
				in.close();
			} catch (Exception e) {
				log.error(e);
			}
		if (out != null)
			try {
				out.close();
			} catch (Exception e) {
				log.error(e);
			}
	}

	public static void rw(InputStream in, OutputStream out) throws IOException {
		int size;
		int accu = 0;
		byte[] buff = new byte[15 * 1024];
		while (true) {
			size = in.read(buff);
			// A read returning 0 also ends the copy.
			if(size <= 0){
				break;
			}
			out.write(buff, 0, size);
			accu += size;
			// Flushes after about every 15 KB: reads of 10 KB and 10 KB bring accu to 20480, so it
			// flushes and resets to 0.
			if(accu >= 15 * 1024){
				out.flush();
				accu = 0;
			}
		}
		// Flushes the last partial block.
		if(accu > 0){
			out.flush();
		}
	}

}
