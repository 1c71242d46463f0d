/*
 * Converts objects to and from byte arrays with Java's built-in serialization, so the cache
 * classes can keep them as blobs. Both methods log failures and return null instead of throwing,
 * so callers treat null as failure.
 */
package com.evletix.sys.base.cache;

import com.evletix.sys.util.adr.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象转换工具类
 * 
 */
public class ObjectAndBytes {
	
	/**
	 * 序列化对象
	 * 
	 * @param obj
	 *            对象
	 * @return
	 */
	public static byte[] toByteArray(Object obj) {
		byte[] bytes = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			oos.flush();
			// Taken only after flush, so all buffered object data is in bos; if writeObject
			// throws, bytes stays null.
			bytes = bos.toByteArray();
		} catch (IOException ex) {
			LogUtils.e(ex.getMessage());
		} finally {
			//关闭IO流
			if (oos != null) {
				try {
					oos.close();
				} catch (Exception ex) {
					LogUtils.e(ex.getMessage());
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception ex) {
					LogUtils.e(ex.getMessage());
				}
			}
		}
		// Null means serialization failed, for example when obj's class is not Serializable, which
		// ObjectOutputStream reports as an IOException.
		return bytes;
	}

	/**
	 * 反序列化对象
	 * 
	 * @param bytes
	 *            字节数组
	 * @return
	 */
	public static Object toObject(byte[] bytes) {
		Object obj = null;
		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;
		try {
			bis = new ByteArrayInputStream(bytes);
			ois = new ObjectInputStream(bis);
			// readObject needs the stored object's class on the classpath; otherwise the
			// ClassNotFoundException is logged and null is returned.
			obj = ois.readObject();
		} catch (IOException ex) {
			LogUtils.e(ex.getMessage());
		} catch (ClassNotFoundException ex) {
			LogUtils.e(ex.getMessage());
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (Exception ex) {
					LogUtils.e(ex.getMessage());
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (Exception ex) {
					LogUtils.e(ex.getMessage());
				}
			}
		}
		return obj;
	}
	
}
