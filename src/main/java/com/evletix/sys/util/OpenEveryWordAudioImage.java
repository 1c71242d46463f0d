/*
 * Builds ACTION_VIEW intents for a local file path, each with a fixed MIME type for its document
 * kind, so the system can offer an external app to open the file.
 */
package com.evletix.sys.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 按文件类型生成打开文件的 Intent（Excel、PPT、Word、PDF、压缩包、音频）
 */
public class OpenEveryWordAudioImage {

	private Intent getViewIntent(String param, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the intent be started from a Context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(param));
		intent.setDataAndType(uri, type);
		return intent;
	}

	// Excel 文件
	public Intent getExcelFileIntent(String param) {
		return getViewIntent(param, "application/vnd.ms-excel");
	}

	// PPT 文件
	public Intent getPPTFileIntent(String param) {
		return getViewIntent(param, "application/vnd.ms-powerpoint");
	}

	// Word 文件
	public Intent getWordFileIntent(String param) {
		return getViewIntent(param, "application/msword");
	}

	// PDF 文件
	public Intent getPdfFileIntent(String param) {
		return getViewIntent(param, "application/pdf");
	}

	// 压缩文件
	public Intent getZipIntent(String param) {
		return getViewIntent(param, "application/x-zip-compressed");
	}

	// 音频文件
	public Intent getAudioFileIntent(String param) {
		Intent intent = getViewIntent(param, "audio/*");
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		return intent;
	}
}
