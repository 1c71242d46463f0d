/*
 * Thin helper that fetches app categories, app types and latest-version pages through
 * VersionService for the download pages.
 */
package com.evletix.intserv.mservice.instep.version;

import com.evletix.intserv.basic.runtime.db.page.ListPage;

import java.util.Map;

public class DistinguishOsType {
	
	VersionService versionService = new VersionService();
	/**
	 * Holds the last result; every getter overwrites it, so one instance keeps only its most
	 * recent page.
	 */
	ListPage page = null;
	
	public ListPage getAppCate() throws Exception{
		this.page = versionService.queryAppCate(null);
		return page;
	}
	
	public ListPage getAppType() throws Exception{
		this.page = versionService.queryAppType(null,null,null);
		return page;
	}
	
	/**
	 * Passes "1" as the device type to VersionService.queryAppType.
	 */
	public ListPage getIpadAppType() throws Exception{
		this.page = versionService.queryAppType("1",null,null);
		return page;
	}
	
	/**
	 * Takes appType from the first row of the given type page and fetches one version (page 1,
	 * size 1); an empty page or null list gives ListPage.EMPTY_PAGE with no query.
	 */
	public ListPage getPcVersion(ListPage page) throws Exception{
		if(page.getList()!=null&&page.getList().size()>0){
			String appType = ((Map)page.getList().get(0)).get("appType").toString();
			this.page = versionService.getDownloadTimes(null,null,appType,null,1,1);
		}else{
			this.page = ListPage.EMPTY_PAGE;
		}
		return this.page;
	}
	
/**
 * Same as getPcVersion, but passes ipad as the device type.
 */
public ListPage getIpadVersion(ListPage page) throws Exception{
	if(page.getList()!=null&&page.getList().size()>0){
		String appType = ((Map)page.getList().get(0)).get("appType").toString();
		this.page = versionService.getDownloadTimes("ipad",null,appType,null,1,1);
	}else{
		this.page = ListPage.EMPTY_PAGE;
	}
	return this.page;
}
	
	/**
	 * Returns the first ten rows for android; getiphoneVersion does the same for iphone.
	 */
	public ListPage getAndroidVersion() throws Exception{
		this.page = versionService.getDownloadTimes("android",null,null,null,1,10);
		return this.page;
	}
	
	public ListPage getiphoneVersion() throws Exception{
		this.page = versionService.getDownloadTimes("iphone",null,null,null,1,10);
		return this.page;
	}
}
