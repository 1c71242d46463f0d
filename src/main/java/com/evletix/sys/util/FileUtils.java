/*
 * Builds paths under a temp folder inside SharedSettingKit.TAIPING_PATH by plain string
 * concatenation. The folder name ends with a separator, so names are appended directly.
 */
package com.evletix.sys.util;

import com.evletix.sys.config.SharedSettingKit;

import java.io.File;

/**
 * SD卡临时文件工具类: 文件名、目录名均相对于临时目录
 */
public class FileUtils {
	// 临时目录(以分隔符结尾)
	private static final String TEMP_PATH = SharedSettingKit.TAIPING_PATH + File.separator + "temp" + File.separator;

	/**
	 * 临时目录路径, 以分隔符结尾
	 */
	public static String getTempPath() {
		return TEMP_PATH;
	}

	/**
	 * 临时目录下的文件(或目录)是否存在; 空串即临时目录本身
	 */
	public static boolean isFileExist(String fileName) {
		return new File(TEMP_PATH + fileName).exists();
	}

	/**
	 * 在临时目录下创建目录; 空串即创建临时目录本身
	 */
	public static File createSDDir(String dirName) {
		File dir = new File(TEMP_PATH + dirName);
		// The mkdirs result is ignored. The returned File may be missing if creation failed, and
		// an existing folder is returned as it is.
		dir.mkdirs();
		return dir;
	}
}
