/*
 * Passes estimate results from the estimate page to the result page. It holds the interface's main
 * data map, a second map for the T+1/T+2 estimate, and a salary or assessment object, all nullable
 * and set through setters.
 */
package com.evletix.renewal.bo.persinal;

import java.io.Serializable;
import java.util.Map;

/**
 * 测算数据: 测算页把接口返回的测算数据(mapData, T+1/T+2的另一组数据mapData1)和
 * 薪资或考核信息(objData)交给结果页
 */
public class CalculateDataBO implements Serializable {
	private static final long serialVersionUID = 1L;
	// 测算数据
	private Map<String, Object> mapData;
	// T+1,T+2测算的另一组数据
	private Map<String, Object> mapData1;
	// 薪资查询或考核信息
	private Object objData;

	public Map<String, Object> getMapData() {
		return mapData;
	}

	public void setMapData(Map<String, Object> mapData) {
		this.mapData = mapData;
	}

	public Map<String, Object> getMapData1() {
		return mapData1;
	}

	public void setMapData1(Map<String, Object> mapData1) {
		this.mapData1 = mapData1;
	}

	/**
	 * objData is typed Object, so the reader must cast it to whatever the estimate page stored.
	 */
	public Object getObjData() {
		return objData;
	}

	public void setObjData(Object objData) {
		this.objData = objData;
	}
}
