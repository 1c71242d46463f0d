/*
 * Holds a query option's name and whether it is checked; it starts unchecked, and the name stays
 * null until setName is called.
 */
package com.evletix.renewal.bo.policy;

/**
 * 续优宝查询条件的可选项: 名称及是否选中
 */
public class RenewalTwoBo {
	private String name;
	private boolean ischecked = false;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
