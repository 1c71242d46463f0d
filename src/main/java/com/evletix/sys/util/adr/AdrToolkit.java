/*
 * Records the required heap size and logs an error when Runtime.maxMemory is lower; it does not
 * change the limit. It also exposes ViewSet's screen width.
 */
package com.evletix.sys.util.adr;

/**
 * Android 运行环境工具类
 */
public class AdrToolkit {

	private static long minHeapSize;

	/**
	 * 记录应用需要的最小堆内存(字节)，超出当前VM上限时打印提示
	 */
	public static void setMinHeapSize(long size) {
		minHeapSize = size;
		long max = Runtime.getRuntime().maxMemory();
		if (max < minHeapSize) {
			LogUtils.e("max heap " + max + " is below the required " + minHeapSize);
		}
	}

	public static int getScreenWidth() {
		return ViewSet.getScreenWidth();
	}
}
