/*
 * Represents one visit-history row: a data object, an int row type and an expanded flag, all given
 * to the constructor and changeable through setters.
 */
package com.evletix.renewal.bo.policy;

import java.io.Serializable;

/**
 * 拜访历史列表的一行：行里的数据、行的类型（0 标题，1 拜访，2 核查，3 工单服务，4 收起图标）和展开状态
 */
public class ConvertBo implements Serializable {

	private Object obj;
	/**
	 * Nothing limits type to the 0–4 range; any int is stored.
	 */
	private int type;
	private boolean isShow;

	public ConvertBo(Object obj, int type, boolean isShow) {
		this.obj = obj;
		this.type = type;
		this.isShow = isShow;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
}
