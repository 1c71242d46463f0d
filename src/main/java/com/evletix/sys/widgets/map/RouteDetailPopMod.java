/*
 * Plain model for the route popup, forming a two-level tree. A top-level item is a section, and
 * its nested list holds the row items. The show flag records whether a section is expanded. The
 * title-colour flag decides whether a section header is drawn as a collapsible group or as a plain
 * step.
 */
package com.evletix.sys.widgets.map;

import java.util.ArrayList;
import java.util.List;

//路线详细之弹出窗体内类
public class RouteDetailPopMod{
	private int RouteType = -1;									//路线类型
	private String RouteMsg = "";								//路线信息描述
	private boolean isShowFlag = false;							//定义包含的元素对象是否显示
	private boolean isTitleBackColor = false;					//title（组）与元素（行）不同颜色flag
	private List<RouteDetailPopMod> mRouteDetails = new ArrayList<RouteDetailPopMod>();		//包含的元素对象
	
	public RouteDetailPopMod(){}
	
	public int getRouteType() {
		return RouteType;
	}
	public void setRouteType(int routeType) {
		this.RouteType = routeType;
	}
	public String getRouteMsg() {
		return RouteMsg;
	}
	public void setRouteMsg(String routeMsg) {
		this.RouteMsg = routeMsg;
	}
	public boolean isShowFlag() {
		return isShowFlag;
	}
	public void setShowFlag(boolean isShowFlag) {
		this.isShowFlag = isShowFlag;
	}

	public boolean isTitleBackColor() {
		return isTitleBackColor;
	}
	public void setTitleBackColor(boolean isTitleBackColor) {
		this.isTitleBackColor = isTitleBackColor;
	}
	public List<RouteDetailPopMod> getmRouteDetails() {
		return mRouteDetails;
	}

	/**
	 * Keeps the given list itself rather than a copy. Passing null makes the table treat this item
	 * as having no rows.
	 */
	public void setmRouteDetails(List<RouteDetailPopMod> mRouteDetails) {
		this.mRouteDetails = mRouteDetails;
	}

}
