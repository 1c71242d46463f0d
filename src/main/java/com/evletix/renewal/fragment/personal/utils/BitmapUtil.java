/*
 * Helpers for profile images: one reads a content Uri into a Bitmap through the content resolver,
 * and the other compresses a Bitmap into JPEG bytes in memory.
 */
package com.evletix.renewal.fragment.personal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;

/**
 * 头像图片转换: Uri转Bitmap, Bitmap转JPEG字节数组
 */
public class BitmapUtil {

	/** Bitmap压缩为JPEG(质量100)字节数组 */
	public static byte[] getByteArrayFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// bitmap must be non-null.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	/** 读取Uri指向的图片, 无法打开时返回null */
	public static Bitmap decodeUriAsBitmapes(Uri uri, Context context) {
		Bitmap bitmap = null;
		// try-with-resources closes the stream on every path. A missing file surfaces as an
		// IOException from openInputStream and ends in a null return.
		try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
			bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
