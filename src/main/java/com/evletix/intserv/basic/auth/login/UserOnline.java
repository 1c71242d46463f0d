/*
 * Caps how many distinct user ids hold an online slot on this server, using an Ehcache cache sized
 * by USER_ONLINE_LIMIT. Class loading builds the cache, reads the server's listen address and
 * port, and starts UserOnlineThread, which reports the count and may lower the limit. Login takes
 * a slot through visitCacheValue, and logout frees it through removeCacheValue. Without the
 * property, the cache stays null and no limit applies.
 */
package com.evletix.intserv.basic.auth.login;

import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.plant.PlantAccessClient;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.util.Date;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.InitialContext;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;


public class UserOnline {

	private static Log log = LogFactory.getLog(UserOnline.class);

	private static int plantId = -1;
	private static String serverAddr = null;
	private static String serverPort = null;
	private static Cache userOnlineCache = null;
	private static int userOnlineLimit = -1;
	private static int initOnlineLimit = -1;

	static {
		try {
			plantId = Integer.parseInt(Property.getProperty(0,
					"INTSERV_PLANT_ID"));
			String sOnlineLimit = Property.getProperty(0,
					"USER_ONLINE_LIMIT");
			if (sOnlineLimit != null && !"".equals(sOnlineLimit)) {
				userOnlineLimit = Integer.parseInt(sOnlineLimit);
				initOnlineLimit = userOnlineLimit;
				CacheManager cacheManager = CacheManager.getInstance();
				// Any cache under this name is removed first, because addCache rejects a name that
				// is already registered.
				cacheManager.removeCache("intserv.basic.auth.UserOnlineCache");
				CacheConfiguration config = new CacheConfiguration(
						"intserv.basic.auth.UserOnlineCache", userOnlineLimit);
				config.setEternal(false);
				// A slot lapses after 600 seconds without a get, or 7200 seconds after its put,
				// whichever comes first, so users who never log out are eventually freed.
				config.setTimeToIdleSeconds(600);
				config.setTimeToLiveSeconds(7200);
				cacheManager.addCache(new Cache(config));
				userOnlineCache = cacheManager
						.getCache("intserv.basic.auth.UserOnlineCache");
				userOnlineCache.removeAll();

				getServerAddrPort();
				resetOnlineLimit();
				Thread thread = new UserOnlineThread();
				thread.start();

				log.info("userOnlineCache start with "
						+ userOnlineLimit);
			}
		} catch (Exception e) {
			log.error(e);
		}
	}

	/**
	 * The remote count can only lower the limit below the configured one. With an initial limit of
	 * 100, a count of 50 sets 50, a later 80 sets 80, and 120 or -1 leaves the current value.
	 */
	protected static void resetOnlineLimit() {
		try {
			int cnt = PlantAccessClient.getOnlineLimit(plantId, serverAddr,
					serverPort);
			if (cnt >= 0) {
				if (cnt < initOnlineLimit) {
					if (cnt != userOnlineLimit) {
						log.info("online limit set to " + cnt);
						userOnlineLimit = cnt;
					}
				}
			}
		} catch (Exception e) {
			log.error(plantId + "," + serverAddr + "," + serverPort, e);
		}
	}

	public static synchronized int visitCacheValue(String userId) {
		int i = 0;
		if (userOnlineCache != null) {
			Element elem = userOnlineCache.get(userId);
			if (elem == null) {
				// A size at or above the limit refuses a new id. The method is synchronized, so
				// two logins cannot both take the last slot.
				if (userOnlineCache.getSize() >= userOnlineLimit) {
					i = 1;
				} else {
					userOnlineCache.put(new Element(userId, new Date()));
				}
			}
		}
		return i;
	}

	public static void removeCacheValue(String userId) {
		if (userOnlineCache != null) {
			userOnlineCache.remove(userId);
		}
	}

	protected static int getCacheSize() {
		int i = 0;
		if (userOnlineCache == null) {
			i = -1;
		} else {
			// Expired entries are evicted first, so lapsed slots are not counted.
			userOnlineCache.evictExpiredElements();
			i = userOnlineCache.getSize();
		}
		return i;
	}

	protected static void log() {
		// Relies on the cache existing; the monitor thread that calls this is started only after
		// the cache is built.
		int size = userOnlineCache.getSize();
		log.info("online user size(" + serverAddr + ":"
				+ serverPort + ")" + " = " + size);
		try {
			PlantAccessClient.saveOnlineCount(plantId, serverAddr, serverPort,
					size);
		} catch (Exception e) {
			log.error(plantId + "," + serverAddr + "," + serverPort + ","
					+ size, e);
		}
	}

	private static void getServerAddrPort() {
		try {
			InitialContext ctx = new InitialContext();

			MBeanServer mBeanServer = (MBeanServer) ctx
					.lookup("java:comp/env/jmx/runtime");
			ObjectName objectName = new ObjectName(
					"com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
			ObjectName runtime = (ObjectName) mBeanServer.getAttribute(
					objectName, "ServerRuntime");
			String listenPort = String.valueOf(mBeanServer.getAttribute(
					runtime, "ListenPort"));
			String listenAddr = (String) mBeanServer.getAttribute(runtime,
					"ListenAddress");
			// ListenAddress may have the form "host/ip"; prefer the last non-empty part
			String[] addrParts = listenAddr.split("/");
			if (addrParts.length == 1) {
				listenAddr = addrParts[0];
			} else if (addrParts[addrParts.length - 1].trim().length() != 0) {
				listenAddr = addrParts[addrParts.length - 1];
			} else if (addrParts.length > 2) {
				listenAddr = addrParts[addrParts.length - 2];
			}

			serverAddr = listenAddr;
			serverPort = listenPort;
		} catch (Exception e) {
			log.error(e);
			// On failure both fall back to "0", so the log line and the count reports still get
			// values.
			serverAddr = "0";
			serverPort = "0";
		}

		log.info("server start at " + serverAddr + ":" + serverPort);
	}
}
