package com.evletix.intserv.mservice.instep.version;

import com.evletix.intserv.basic.runtime.db.page.ListPage;

/**
 * Thin delegate: every query passes its arguments unchanged to VsnSrcBean.
 */
public class VersionService {

	/*
	 * 比对给出的版本号和当前版本号，如果一致或已取消更新，则不更新
	 * */
	public boolean isNotCurrentVersion(String versionId, String voVersionId , String upFlag) throws Exception {
		// Cancel takes priority, so upFlag "cancel" gives false even when the versions differ.
		// Unless upFlag is "cancel", versionId must be non-null or equals throws.
		boolean isNotCurrentVersion=true;
		
		if(upFlag!=null&&upFlag.equals("cancel")){	//取消更新时不更新
			
			isNotCurrentVersion=false;
			
		}else if(versionId.equals(voVersionId)) {
			
			isNotCurrentVersion=false;
			
		}
		
		return isNotCurrentVersion;
	}
	
	
	
	/*
	 * 获取新版本的下载地址
	 * */
	public String getNewVerUrl(String intentURL) {
		return intentURL;
	}

	/**
	 * 查询App大类
	 * 
	 * @param appCate
	 * @throws Exception
	 */
	public ListPage queryAppCate(String appCate) throws Exception {

		return VsnSrcBean.queryAppCate(appCate);
	}

	/**
	 * 分页查询App大类
	 * 
	 * @param appCate
	 * @param pageNo
	 * @param pageSize
	 * @throws Exception
	 */
	public ListPage queryAppCate(String appCate, int pageNo, int pageSize) throws Exception {

		return VsnSrcBean.queryAppCate(appCate, pageNo, pageSize);
	}

	/**
	 * 分页查询App中类
	 * 
	 * @param appCate
	 * @param isProduct
	 * @throws Exception
	 */
	public ListPage queryAppType(String appCate, String isProduct, int pageNo, int pageSize) throws Exception {
		// The paged four-argument form takes appCate first; the unpaged three-string form below
		// takes deviceType first.
		return VsnSrcBean.queryAppType(appCate, isProduct, pageNo, pageSize);
	}

	/**
	 * 根据终端类型和appCate查询App中类
	 * 
	 * @param deviceType
	 * @param appCate
	 * @param isProduct
	 * @throws Exception
	 */
	public ListPage queryAppType(String deviceType, String appCate, String isProduct) throws Exception {
		// Not paged; DistinguishOsType passes "1" as deviceType here for the ipad lists.
		return VsnSrcBean.queryAppType(deviceType, appCate, isProduct);
	}

	/**
	 * 查询列表信息
	 * 
	 * @param appCate
	 * @param appType
	 * @param isProduct
	 * @param pageNo
	 * @param pageSize
	 * @throws Exception
	 */
	public ListPage queryAll(String appCate, String appType, String isProduct, int pageNo, int pageSize) throws Exception {
		return VsnSrcBean.queryAll(appCate, appType, isProduct, pageNo, pageSize);
	}
	
	/**
	 * 查询app的下载信息
	 * 
	 * @param appType
	 * @param osType
	 * @param releaseType
	 * @param deviceType
	 * @throws Exception
	 */
	public ListPage getDownloadInfoPages(String appType, String osType, String releaseType, String deviceType, int pageNo, int pageSize) throws Exception {

		return VsnSrcBean.getDownloadInfoPages(appType, osType, releaseType, deviceType, pageNo, pageSize);
	}
	
	/**
	 * 查询发布的软件版本信息和手机下载次数
	 * 
	 * @param deviceType
	 * @param appCate
	 * @param appType
	 * @param isProduct
	 * @throws Exception
	 */
	public ListPage getDownloadTimes(String deviceType, String appCate, String appType, String isProduct, int pageNo, int pageSize) throws Exception {
		return VsnSrcBean.getDownloadTimes(deviceType, appCate, appType, isProduct, pageNo, pageSize);
	}
	
	/**
	 * 根据versionId查询具体下载信息
	 * 
	 * @param versionId
	 * @throws Exception
	 */
	public ListPage queryByVersionId(String versionId, int pageNo, int pageSize) throws Exception {
		return VsnSrcBean.queryByVersionId(versionId, pageNo, pageSize);
	}
	
	/**
	 * 
	 * @function  给出AppType,将返回该APP的所有手机版本信息
	 * @param   appType,pageNo,pageSize
	 * @throws Exception
	 */
	public ListPage getMoreVersionMobile(String appType, int pageNo,int pageSize)throws Exception{
		return VsnSrcBean.getMoreVersionMobile(appType,pageNo,pageSize);
	}
	
}
