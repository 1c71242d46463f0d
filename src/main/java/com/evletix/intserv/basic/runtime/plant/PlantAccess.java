package com.evletix.intserv.basic.runtime.plant;

import com.evletix.intserv.basic.util.exception.AppException;

/**
 * Remote plant service, created by PlantAccessClient through RemoteFactory("SSO").
 */
public interface PlantAccess {

	/**
	 * 获取集中模型
	 * @param plantId
	 * @return
	 * @throws AppException
	 */
	public ISPlant getPlantModel(int plantId) throws AppException;
	
	/**
	 * 获得用户上限
	 * @param plantId
	 * @param serverAddr
	 * @param serverId
	 * @return
	 * @throws AppException
	 */
	public int getOnlineLimit(int plantId, String serverAddr, String serverId) throws AppException;

	/**
	 * 保存在线用户数
	 * @param plantId
	 * @param serverAddr
	 * @param serverId
	 * @param count
	 * @throws AppException
	 */
	public void saveOnlineCount(int plantId, String serverAddr, String serverId,
			int count) throws AppException;
}
