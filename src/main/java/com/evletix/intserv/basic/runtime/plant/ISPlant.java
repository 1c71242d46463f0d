/*
 * Serializable holder for one plant's id, name and two base URLs, filled by plain setters with no
 * checks.
 */
package com.evletix.intserv.basic.runtime.plant;

import java.io.Serializable;

/**
 * 平台（集中）模型：平台ID、名称、访问URL基础部分和跨站访问URL基础部分
 */
public class ISPlant implements Serializable {

	private static final long serialVersionUID = -3404519815434716185L;

	private int plantId;

	private String plantName;

	private String urlBase;

	/**
	 * Kept apart from urlBase; both are stored exactly as given and may be null.
	 */
	private String urlBaseCross;

	public int getPlantId() {
		return plantId;
	}

	public void setPlantId(int plantId) {
		this.plantId = plantId;
	}

	public String getPlantName() {
		return plantName;
	}

	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}

	public String getUrlBase() {
		return urlBase;
	}

	public void setUrlBase(String urlBase) {
		this.urlBase = urlBase;
	}

	public String getUrlBaseCross() {
		return urlBaseCross;
	}

	public void setUrlBaseCross(String urlBaseCross) {
		this.urlBaseCross = urlBaseCross;
	}
}
