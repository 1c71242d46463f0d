/*
 * Builds per-kind cache directories under one root folder on external storage, creating them on
 * demand, writes byte arrays into them and reports free space. Each directory getter returns null
 * when storage is not mounted, so callers must check for null before use. The two path constants,
 * by contrast, are plain strings computed at class load and never create anything.
 */
package com.evletix.sys.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SdCardCacheDirUtils {
	/**
	 * Root folder name shared by every path below; each kind-specific directory sits one level
	 * beneath it.
	 */
	private final static String rootDir = "renewal_taiping1";

	private final static String imgDir = "img";

	private final static String voiceDir = "voice";
	
	private final static String otherDir = "other";
	
	private final static String videoDir = "video";
	
	private final static String logDir = "log";

	/**
	 * Ends with a separator, so a file name can be appended directly.
	 */
	public final static String photoPath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ rootDir + File.separator + imgDir + File.separator;

	public final static String voicePath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ rootDir + File.separator + voiceDir + File.separator;

	private static final boolean isSdCardExist() {
		// Read-only mounted storage does not match MEDIA_MOUNTED, so it counts as absent here.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public final static File getRootDir() {
		File file = null;
		if (isSdCardExist()) {
			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath()).append(File.separator).append(rootDir);
			file = new File(sb.toString());
			if (!file.exists()) {
				file.mkdirs();
			}

		}
		return file;
	}
	public final static File getImgDir() {
		File file = null;
		if (isSdCardExist()) {
			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath()).append(File.separator).append(rootDir)
					.append(File.separator).append(imgDir);
			// The path is the external storage root, then renewal_taiping1, then img; mkdirs also
			// creates the root if it is missing, and its result is not checked.
			file = new File(sb.toString());
			if (!file.exists()) {
				file.mkdirs();
			}

		}
		return file;
	}
	public final static File getVoiceDir() {
		File file = null;
		if (isSdCardExist()) {
			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath()).append(File.separator).append(rootDir)
					.append(File.separator).append(voiceDir);
			file = new File(sb.toString());
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return file;
	}

	public final static File getVideoDir() {
		File file = null;
		if (isSdCardExist()) {
			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath()).append(File.separator).append(rootDir)
					.append(File.separator).append(videoDir);
			file = new File(sb.toString());
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return file;
	}
	
	public final static File getOtherDir() {
		File file = null;
		if (isSdCardExist()) {
			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath()).append(File.separator).append(rootDir)
					.append(File.separator).append(otherDir);
			file = new File(sb.toString());
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return file;
	}
	
	public final static boolean isExitInDir(File dir, String fileName) {
		boolean result = false;
		// Unmounted storage yields false without touching the file system.
		if (isSdCardExist()) {
			File file = new File(dir, fileName);
			result = file.exists();
		}
		return result;
	}

	public final static boolean saveBytestoSdcard(File dir, String fileName,
			byte[] datas) {
		boolean sResult = false;
		// The directory must already exist, since only the file is created here; a missing
		// directory returns false and a null one throws.
		if (!dir.exists()) {
			sResult = false;
		} else {
			File writeFile = new File(dir, fileName);
			BufferedOutputStream stream = null;
			try {
				if (!writeFile.exists()) {
					writeFile.createNewFile();
				}
				// FileOutputStream truncates an existing file, so the new bytes replace the old
				// contents rather than being appended.
				stream = new BufferedOutputStream(new FileOutputStream(
						writeFile), 1024);
				stream.write(datas);
				stream.flush();
				stream.close();
				// True is set only after write, flush and close all succeed; the finally block
				// closes the stream again so it is also released when writing fails.
				sResult = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return sResult;
	}
	
	
	public static Long  readSDCard() {
		Long freeBytes = null;
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        File sdcardDir = Environment.getExternalStorageDirectory();
	        StatFs sf=new StatFs(sdcardDir.getPath());
	        long blockSize=sf.getBlockSize();
	        long availCount=sf.getAvailableBlocks();
	        // Both factors are long so the product does not overflow: 4096-byte blocks times
	        // 1,000,000 available blocks gives 4,096,000,000 bytes, beyond int range; unmounted
	        // storage returns null.
	        freeBytes = blockSize * availCount;
	    }
	    return freeBytes;
	}
	public final static File getLogDir() {
		File file = null;
		if (isSdCardExist()) {
			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath()).append(File.separator).append(rootDir)
					.append(File.separator).append(logDir);
			file = new File(sb.toString());
			if (!file.exists()) {
				file.mkdirs();
			}

		}
		return file;
	}
	
}
