package com.evletix.intserv.basic.runtime.file;

import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.io.HessianOutput;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.file.remote.FileUtilInterface;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RFileUtil {

	private static Log log = LogFactory.getLog(RFileUtil.class);

	/**
	 * 写入文件，自动生成文件路径
	 * @param in
	 * @param fileName
	 * @param fileCate
	 * @return
	 * @throws Exception
	 */
	public static String writeFile(InputStream in, String fileName, String fileCate)
			throws Exception {
		// The dated path comes from the local database. Only the write itself goes to the remote
		// server.
		String filePath = FileUtil.newHashPath(fileCate);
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
		log.info("write file:" + fileCate + "/" + filePath + fileName);
		// A new proxy is built on every call, so a changed HESSIAN_URLBASE_FILE takes effect
		// without a restart.
		createUtil().writeFile(fileName, fileCate, filePath, in);
	}

	/**
	 * 读取文件
	 * @param out
	 * @param fileName
	 * @param fileCate
	 * @param filePath
	 * @throws Exception
	 */
	public static void readFile(OutputStream out, String fileName,
			String fileCate, String filePath) throws Exception {
		readFile(out, fileCate + "/" + filePath + fileName);
	}

	/**
	 * 读取文件
	 * @param out
	 * @param fullName
	 * @throws Exception
	 */
	public static void readFile(OutputStream out, String fullName)
			throws Exception {
		// The Hessian call is made by hand over a raw connection so that the reply's stream is
		// copied straight into out.
		InputStream in = null;
		HttpURLConnection conn = null;
		OutputStream hos = null;
		HessianOutput hout = null;
		InputStream his = null;
		HessianInput hin = null;
		log.info("read file:" + fullName);
		try {
			conn = getConnection();
			hos = conn.getOutputStream();
			hout = new HessianOutput(hos);
			hout.call("readFile", new String[] { fullName });
			// The call must be fully sent before getInputStream, which waits for the reply.
			hos.flush();
			his = conn.getInputStream();
			hin = new HessianInput(his);
			// Order matters: these three read pairs consume the reply up to the stream value,
			// which readInputStream expects next.
			hin.readType();
			hin.completeValueReply();
			hin.readType();
			hin.completeValueReply();
			hin.readType();
			hin.completeValueReply();
			in = hin.readInputStream();
			FileUtil.rw(in, out);
		} finally {
			// hin or hout is null if setup failed early. The resulting exception is caught so the
			// later closes still run.
			try {
				hin.close();
				hout.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			FileUtil.close(in, null);
			FileUtil.close(his, hos);
			try {
				// conn is null if getConnection threw. That exception is caught here as well.
				conn.disconnect();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 删除文件
	 * @param fileName
	 * @param fileCate
	 * @param filePath
	 * @return
	 * @throws Exception
	 */
	public static boolean removeFile(String fileName, String fileCate,
			String filePath) throws Exception {
		return createUtil().removeFile(fileCate + "/" + filePath + fileName);
	}

	/**
	 * 删除文件
	 * @param fullName
	 * @return
	 * @throws Exception
	 */
	public static boolean removeFile(String fullName) throws Exception {
		return createUtil().removeFile(fullName);
	}

	/**
	 * 文件是否存在
	 * @param fullName
	 * @return
	 * @throws Exception
	 */
	public static boolean existFile(String fullName) throws Exception {
		return createUtil().existFile(fullName);
	}

	/**
	 * 获得文件缺省授权
	 * @param fileName
	 * @param fileCate
	 * @param filePath
	 * @return
	 * @throws Exception
	 */
	public static String grantFile(String fileName, String fileCate,
			String filePath, String authMode, String authDura, int plantId,
			String userId) throws Exception {
		// Passes null for showName and showType.
		return createUtil().grantFile(fileName, fileCate, filePath, null, null, authMode,
				authDura, plantId, userId);
	}

	/**
	 * 获得文件授权
	 * @param fileName
	 * @param fileCate
	 * @param filePath
	 * @param showName
	 * @param showType 1为读取,其他为下载
	 * @param authMode
	 * @param authDura
	 * @param plantId
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public static String grantFile(String fileName, String fileCate,
			String filePath, String showName, String showType, String authMode,
			String authDura, int plantId, String userId) throws Exception {
		return createUtil().grantFile(fileName, fileCate, filePath, showName, showType,
				authMode, authDura, plantId, userId);
	}

	private static FileUtilInterface createUtil() throws Exception {
		String urlBase = Property.getProperty(0,
				"HESSIAN_URLBASE_FILE");

		HessianProxyFactory factory = new HessianProxyFactory();
		// With chunked sending, the request body streams out without its length being known first
		// (Hessian sends it in 8 KB chunks).
		factory.setChunkedPost(true);
		return (FileUtilInterface) factory.create(
				FileUtilInterface.class, urlBase
						+ "com.evletix.intserv.basic.runtime.file.remote."
						+ "FileUtilServlet");
	}

	private static HttpURLConnection getConnection() throws Exception {
		String urlBase = Property.getProperty(0,
				"HESSIAN_URLBASE_FILE");

		URL url = new URL(urlBase
				+ "com.evletix.intserv.basic.runtime.file.remote."
				+ "FileUtilServlet");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("content-type", "x-application/hessian");
		// Same chunk size as the proxy path. Chunked mode is needed because the body length is
		// unknown.
		conn.setChunkedStreamingMode(8192);
		conn.setDoOutput(true);
		return conn;
	}
}
