package com.evletix.intserv.basic.runtime.plant;

import com.evletix.intserv.basic.remote.RemoteFactory;

import java.util.HashMap;

public class PlantAccessClient {

	/**
	 * Cache keyed by the id as a decimal string, e.g. 12 becomes "12". Entries live until
	 * clearCach.
	 */
	private static HashMap<String, ISPlant> plantCache = new HashMap<String, ISPlant>();

	/**
	 * 获取集中模型
	 * @param plantId
	 * @return
	 * @throws Exception
	 */
	public static ISPlant getPlantModel(int plantId) throws Exception {

		ISPlant plant;

		synchronized (plantCache) {
			plant = plantCache.get("" + plantId);
		}
		if (plant == null) {
			// A null result is not cached, so an unknown id goes to the remote service on every
			// call.
			plant = createAccess().getPlantModel(plantId);
			if (plant != null) {
				synchronized (plantCache) {
					plantCache.put("" + plantId, plant);
				}
			}
		}

		return plant;
	}

	/**
	 * 取得分中分中基础连接URL
	 * @param plantId
	 * @return
	 * @throws Exception
	 */
	public static String getPlantUrlBase(int plantId) throws Exception {

		ISPlant plant = getPlantModel(plantId);

		// Returns null when the plant is unknown rather than throwing.
		return plant == null ? null : plant.getUrlBase();
	}

	/**
	 * 取得分中分中跨域连接URL
	 * @param plantId
	 * @return
	 * @throws Exception
	 */
	public static String getPlantUrlBaseCross(int plantId) throws Exception {

		ISPlant plant = getPlantModel(plantId);

		return plant == null ? null : plant.getUrlBaseCross();
	}

	/**
	 * 清除分中缓存
	 */
	public static void clearCach() {
		// The next lookup of each id fetches from the remote service again.
		synchronized (plantCache) {
			plantCache.clear();
		}
	}

	/**
	 * 获得用户上限
	 * @param plantId
	 * @param serverAddr
	 * @param serverId
	 * @return
	 * @throws Exception
	 */
	public static int getOnlineLimit(int plantId, String serverAddr, String serverId)
			throws Exception {
		// Not cached. Every call goes to the remote service.
		return createAccess().getOnlineLimit(plantId, serverAddr, serverId);
	}

	/**
	 * 保存在线用户数
	 * @param plantId
	 * @param serverAddr
	 * @param serverId
	 * @param onlineCount
	 * @throws Exception
	 */
	public static void saveOnlineCount(int plantId, String serverAddr, String serverId,
			int onlineCount) throws Exception {
		createAccess().saveOnlineCount(plantId, serverAddr, serverId, onlineCount);
	}

	private static PlantAccess createAccess() throws Exception {
		// A new proxy to the "SSO" remote is built on each call.
		RemoteFactory factory = new RemoteFactory("SSO");
		return (PlantAccess) factory
				.create(
						PlantAccess.class,
						"com.evletix.intserv.basic.runtime.plant.PlantAccessServlet");
	}
}
