/*
 * Serves file operations over Hessian, hands storage to FileUtil, and issues access tokens for
 * stored files that can expire. invoke peeks at each request. A Hessian 1.0 readFile call is
 * answered by streaming the file as Hessian byte chunks after three 'z' bytes, and every other
 * call goes through the standard HessianServlet dispatch. Tokens live in a static map shared by
 * all requests and locked by synchronizing on it. Expired tokens are purged whenever a new one is
 * granted.
 */
package com.evletix.intserv.basic.runtime.file.remote;

import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.io.HessianOutput;
import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianServlet;
import com.evletix.intserv.basic.runtime.file.FileUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 远程文件服务：RFileUtil通过 HESSIAN_URLBASE_FILE + 本类全名 访问，文件落在本机 FILE_PATH_ROOT 下（由FileUtil读写）。
 * <p>
 * readFile 由 RFileUtil 手工调用并按自己的方式读取应答：先读三组(类型, 结束符z)，再读文件的字节流，
 * 因此 readFile 的应答按此格式单独写出，其余方法走标准的Hessian应答。
 */
public class FileUtilServlet extends HessianServlet implements FileUtilInterface {

	private static final long serialVersionUID = -2783904518475590264L;

	private static Log log = LogFactory.getLog(FileUtilServlet.class);

	/** 文件授权：授权码 -> {文件, 显示名, 显示方式, 授权方式, 到期时间, 机构, 用户} */
	private static Map grants = new HashMap();

	public void writeFile(String fileName, String fileCate, String filePath,
			InputStream in) throws Exception {
		FileUtil.writeFile(in, fileName, fileCate, filePath);
	}

	public boolean removeFile(String fullName) throws FileNotFoundException {
		return FileUtil.removeFile(fullName);
	}

	public InputStream readFile(String fullName) throws IOException {
		return FileUtil.readFile(fullName);
	}

	public boolean existFile(String fullName) throws FileNotFoundException {
		return FileUtil.existFile(fullName);
	}

	/**
	 * 文件存在时登记一条授权并返回授权码，authDura为授权时长（秒，空为不限），文件不存在返回null
	 */
	public String grantFile(String fileName, String fileCate, String filePath,
			String showName, String showType, String authMode, String authDura,
			int plantId, String userId) {
		// filePath is joined directly, so it must end with a separator: category "doc", path "a/"
		// and name "x.pdf" give "doc/a/x.pdf".
		String fullName = fileCate + "/" + filePath + fileName;
		try {
			if (!FileUtil.existFile(fullName)) {
				return null;
			}
			long now = System.currentTimeMillis();
			// The token is an MD5 hash over the file, plant, user, mode, current time and a random
			// number, so two grants for the same file differ.
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update((fullName + "|" + plantId + "|" + userId + "|" + authMode
					+ "|" + now + "|" + Math.random()).getBytes("UTF-8"));
			StringBuffer token = new StringBuffer();
			byte[] digest = md.digest();
			for (int i = 0; i < digest.length; i++) {
				// OR-ing 0x100 forces three hex digits and substring(1) drops the leading 1,
				// leaving two lowercase digits per byte: 0x0A becomes "10a" and then "0a". The
				// token is 32 characters long.
				token.append(Integer.toHexString((digest[i] & 0xFF) | 0x100).substring(1));
			}
			HashMap grant = new HashMap();
			grant.put("FULL_NAME", fullName);
			grant.put("SHOW_NAME", showName == null ? fileName : showName);
			grant.put("SHOW_TYPE", showType);
			grant.put("AUTH_MODE", authMode);
			// The duration is in seconds, so "600" gives now plus 600000 ms. Null or empty means
			// no expiry, and a non-numeric value throws and ends in the catch.
			grant.put("EXPIRE_TIME", authDura == null || "".equals(authDura) ? null
					: new Long(now + Long.parseLong(authDura) * 1000));
			grant.put("PLANT_ID", new Integer(plantId));
			grant.put("USER_ID", userId);
			synchronized (grants) {
				// Expired grants are swept under the same lock as the put; grants without an
				// expiry are not removed here.
				for (Iterator it = grants.values().iterator(); it.hasNext();) {
					Long expire = (Long) ((Map) it.next()).get("EXPIRE_TIME");
					if (expire != null && expire.longValue() < now) {
						it.remove();
					}
				}
				grants.put(token.toString(), grant);
			}
			log.info("grant file:" + fullName + " to " + plantId + "/" + userId);
			return token.toString();
		} catch (Exception e) {
			log.error("grant file failed:" + fullName, e);
			return null;
		}
	}

	@Override
	protected void invoke(InputStream is, OutputStream os, String objectId,
			SerializerFactory serializerFactory) throws Exception {
		// Buffering lets isReadFileCall mark and reset the stream. The same buffered stream goes
		// to the standard path, so the peeked bytes are not lost.
		BufferedInputStream bis = new BufferedInputStream(is);
		if (isReadFileCall(bis)) {
			HessianInput in = new HessianInput(bis);
			in.startCall();
			String fullName = in.readString();
			in.completeCall();

			// The file is opened before any reply bytes are written, so a failure to open it
			// throws out of invoke with nothing sent.
			InputStream fin = FileUtil.readFile(fullName);
			try {
				// RFileUtil reads these bytes ahead of the data, so the layout here and in that
				// client must match.
				os.write('z');
				os.write('z');
				os.write('z');
				HessianOutput out = new HessianOutput(os);
				byte[] buff = new byte[15 * 1024];
				int size;
				// Each read of up to 15 KB becomes one non-final byte chunk, and a read returning
				// 0 also ends the loop.
				while ((size = fin.read(buff)) > 0) {
					out.writeByteBufferPart(buff, 0, size);
				}
				// A zero-length final chunk marks the end of the byte stream.
				out.writeByteBufferEnd(buff, 0, 0);
				out.flush();
			} finally {
				FileUtil.close(fin, null);
			}
		} else {
			super.invoke(bis, os, objectId, serializerFactory);
		}
	}

	/**
	 * 预读调用头，判断是否为Hessian 1.0的 readFile 调用（c 1 0 m len "readFile"），读后复位
	 */
	private static boolean isReadFileCall(BufferedInputStream bis) throws IOException {
		String method = "readFile";
		// A mark limit of 16 covers the 14 bytes read below: 4 header bytes, 2 length bytes and 8
		// bytes of method name.
		bis.mark(16);
		try {
			if (bis.read() != 'c' || bis.read() != 1 || bis.read() != 0 || bis.read() != 'm') {
				return false;
			}
			// The method name length is a two-byte big-endian value, which for "readFile" is 0
			// then 8.
			if (bis.read() != 0 || bis.read() != method.length()) {
				return false;
			}
			for (int i = 0; i < method.length(); i++) {
				if (bis.read() != method.charAt(i)) {
					return false;
				}
			}
			return true;
		} finally {
			// reset runs on every path, so the stream is back at its first byte whether or not the
			// call matched.
			bis.reset();
		}
	}
}
