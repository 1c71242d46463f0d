/*
 * Serializable menu entry holding a normal and a selected image id, a title, an optional url,
 * selection and usability flags, and a list of child entries.
 */
package com.evletix.sys.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ModuleMenuModel implements Serializable {

	/**
	 * 模块菜单model
	 */
	private static final long serialVersionUID = -1643540019585240669L;
	public int imageId;
	public int selectImageId;
	public String title;
	public boolean isSelected;
	/**
	 * Starts as an empty list rather than null, so sub-entries can be added right away.
	 */
	public ArrayList<ModuleMenuModel> subMenus = new ArrayList<ModuleMenuModel>();
	public String url;
	public boolean isUsable;
	public  ModuleMenuModel(int imageId, int selectImageId, String title){
		this.imageId = imageId;
		this.selectImageId = selectImageId;
		this.title = title;
		this.isUsable = true;
	}
	
	/**
	 * isUsable comes from checkMenuModel(url), which returns false here, so entries built with a
	 * url start unusable unless a subclass overrides it.
	 */
	public  ModuleMenuModel(int imageId, int selectImageId,String url,  String title){
		this.imageId = imageId;
		this.selectImageId = selectImageId;
		this.url = url;
		this.title = title;
		this.isUsable = checkMenuModel(url);
	}

	public boolean checkMenuModel(String string) {
		return false;
	}
	
}
