/*
 * Keeps one process-wide map of entries, each stamped with an absolute expiry time when it is put.
 * Entries are not removed when they expire. Readers call isExpired, and only invalidate or a later
 * put under the same key drops or replaces an entry.
 */
package com.evletix.intserv.mservice.auth.session;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 在线用户缓存：用户名 → 令牌，令牌 → 用户。
 * <p>
 * 取出的条目超时后仍可取得，由 isExpired 判断是否超时；setExpired 可将条目标记为过期。
 */
public class CacheManager {

	/** 缓存超时（毫秒），30分钟 */
	public static final long TIME_OUT = 30L * 60L * 1000L;

	private static final ConcurrentHashMap<String, Content> CACHE = new ConcurrentHashMap<String, Content>();

	/**
	 * 取得缓存条目，没有时返回null
	 */
	public static Content getContent(String key) {
		// ConcurrentHashMap rejects null keys, so a null key is answered here instead of throwing.
		return key == null ? null : CACHE.get(key);
	}

	/**
	 * 放入缓存
	 *
	 * @param timeOut 超时毫秒数
	 */
	public static void putContent(String key, Object value, long timeOut) {
		// The expiry is absolute: putting with TIME_OUT at time t expires at t plus 1800000 ms. A
		// put replaces any earlier entry and so clears its expired mark.
		CACHE.put(key, new Content(value, System.currentTimeMillis() + timeOut));
	}

	/**
	 * 移除缓存条目
	 */
	public static void invalidate(String key) {
		if (key != null) {
			CACHE.remove(key);
		}
	}

	/**
	 * 缓存条目
	 */
	public static class Content {

		private final Object value;

		private final long expireTime;

		private boolean expired;

		Content(Object value, long expireTime) {
			this.value = value;
			this.expireTime = expireTime;
		}

		public Object getValue() {
			return value;
		}

		/**
		 * 已超时或已标记为过期
		 */
		public boolean isExpired() {
			return expired || System.currentTimeMillis() > expireTime;
		}

		public void setExpired(boolean expired) {
			this.expired = expired;
		}
	}
}
