/*
 * Thin static pass-through to SdCardCacheDirUtils for the root and image cache directories.
 */
package com.evletix.sys.config;

import com.evletix.sys.util.SdCardCacheDirUtils;

import java.io.File;

/**
 * 系统缓存目录，目录规则见SdCardCacheDirUtils
 */
public class SysSDCardCacheDir {

	public static File getRootDir() {
		return SdCardCacheDirUtils.getRootDir();
	}

	public static File getImgDir() {
		return SdCardCacheDirUtils.getImgDir();
	}
}
