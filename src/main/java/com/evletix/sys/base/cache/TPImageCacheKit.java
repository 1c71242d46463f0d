/*
 * Keeps one lazily built image cache, backed on disk by the image directory, and uses it to put
 * cached bitmaps onto views. setImageByCacheKey checks that the key is in memory, works out a
 * target size (measuring the view if it has not been laid out yet), fetches a bitmap at that size
 * and passes it to setImageByBitmap, which decides between background and image content.
 * getFileByKey maps a key to a file of that name in the same image directory, which
 * deleteCacheFileByKey removes if present. getInstance and getImageCache are synchronized on the
 * class, so the shared cache is created once.
 */
package com.evletix.sys.base.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evletix.sys.config.SysSDCardCacheDir;
import com.evletix.sys.util.adr.LogUtils;
import com.norraria.cachefu.ImageCache;

import java.io.File;

/**
 * droidfu图片缓存工具
 */
public class TPImageCacheKit {
	private static TPImageCacheKit instance;
	/**
	 * Shared by all static helpers, so they work without getInstance; created on the first
	 * getImageCache call.
	 */
	private static ImageCache imageCache;

	/** 内存缓存时间:10分钟 */
	private static final long expirationInMinutes = 10;
	/** 并发执行任务数 */
	private static final int DEFAULT_POOL_SIZE = 3;

	private TPImageCacheKit() {
		// Building the singleton also forces the shared cache to exist.
		getImageCache();
	}

	/**
	 * 获取实例
	 * 
	 * @return
	 */
	public static synchronized TPImageCacheKit getInstance() {
		if (instance == null) {
			instance = new TPImageCacheKit();
		}

		return instance;
	}

	/**
	 * 获取缓存操作对象
	 * 
	 * @return
	 */
	public static synchronized ImageCache getImageCache() {
		if (imageCache == null) {
			// 内存缓存25张图片
			imageCache = new ImageCache(25, expirationInMinutes,
					DEFAULT_POOL_SIZE);
			// The disk layer uses the same directory that getFileByKey resolves keys against.
			imageCache.setDiskCacheEnabled(SysSDCardCacheDir.getImgDir()
					.getAbsolutePath());
		}

		return imageCache;
	}

	/**
	 * 根据cache key设置图片
	 * 
	 * @param targetView
	 *            目标view控件
	 * @param imageResourceKey
	 *            图片资源ket
	 * @param isBg
	 *            是否为背景 ,true：设置背景Background,默认设置ImageView为绑定图片ImageBitmap
	 * @return
	 */
	public static boolean setImageByCacheKey(View targetView,
			String imageResourceKey, boolean isBg) {
		boolean result = false;

		// A null view or a key not reported in memory returns false and leaves the view untouched;
		// this path never loads from disk by itself.
		if (targetView != null
				&& getImageCache().containsKeyInMemory(imageResourceKey)) {
			// 若view尺寸大小不可计算，激活测量
			int width = targetView.getWidth();
			int height = targetView.getHeight();
			// Before layout getWidth and getHeight return 0; measure(0, 0) passes UNSPECIFIED
			// specs, so a view whose content wants 120x80 yields width 120 and height 80 for
			// getBitmap.
			if (width == 0 || height == 0) {
				targetView.measure(0, 0);
				width = targetView.getMeasuredWidth();
				height = targetView.getMeasuredHeight();
			}
			LogUtils.e("setImageByCacheKey width == " + width + " height == "
					+ height);

			Bitmap bitmap = getImageCache().getBitmap(imageResourceKey, width,
					height);
			if (bitmap != null) {
				setImageByBitmap(targetView, bitmap, isBg);
				result = true;
			}
		}

		return result;
	}

	/**
	 * 根据cache key设置图片
	 * 
	 * @param targetView
	 *            目标view控件
	 * @param imageResourceKey
	 *            图片资源ket
	 * @param isBg
	 *            是否为背景 ,true：设置背景Background,默认设置ImageView为绑定图片ImageBitmap
	 * @return
	 */
	public static boolean setImageByCacheKey(View targetView, int width,
			int height, String imageResourceKey, boolean isBg) {
		boolean result = false;

		if (targetView != null
				&& getImageCache().containsKeyInMemory(imageResourceKey)) {
			// Unlike the overload above, the caller's size is used as given, with no measuring.
			LogUtils.e("setImageByCacheKey width == " + width + " height == "
					+ height);

			Bitmap bitmap = getImageCache().getBitmap(imageResourceKey, width,
					height);
			if (bitmap != null) {
				setImageByBitmap(targetView, bitmap, isBg);
				result = true;
			}
		}

		return result;
	}

	/**
	 * 根据Bitmap设置图片
	 * 
	 * @param targetView
	 *            目标view控件
	 * @param bitmap
	 *            指定图片
	 * @param isBg
	 *            是否为背景,true：设置背景Background,默认设置ImageView为绑定图片ImageBitmap
	 */
	public static void setImageByBitmap(View targetView, Bitmap bitmap,
			boolean isBg) {
		if (bitmap != null) {
			// isBg only matters for an ImageView; any other view always gets the bitmap as its
			// background.
			if (targetView instanceof ImageView) {
				if (isBg) {
					targetView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				} else {
					((ImageView) targetView).setImageBitmap(bitmap);
				}
			} else {
				targetView
						.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}

	/**
	 * 根据图片key获取对应文件存储位置
	 * 
	 * @param imageResourceKey
	 *            图片key
	 * @return
	 */
	public static File getFileByKey(String imageResourceKey) {
		// A null key gives null, which makes deleteCacheFileByKey a no-op.
		return (imageResourceKey == null) ? null : new File(
				SysSDCardCacheDir.getImgDir(), imageResourceKey);
	}

	/**
	 * 根据图片key删除硬盘缓存文件
	 * 
	 * @param imageResourceKey
	 *            图片key
	 */
	public static void deleteCacheFileByKey(String imageResourceKey) {
		File cacheFile = getFileByKey(imageResourceKey);
		if (cacheFile != null && cacheFile.exists()) {
			// The boolean result of delete is ignored, so a failed delete is silent.
			cacheFile.delete();
		}
	}
}
