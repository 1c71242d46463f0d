/*
 * Holds two pairs of fee amounts as strings in a serializable bean, read and written through plain
 * accessors. toString prints all four fields in a fixed bracketed form.
 */
package bo;

import java.io.Serializable;

/**
 * 税前费用以及税后费用
 */
public class AgentFeeBo implements Serializable{
	
	/**
	 * All four fees stay strings; nothing here parses them or relates a premFee value to the
	 * matching factFee value.
	 */
	private String premFee13;
	private String factFee13;
	private String premFee25;
	private String factFee25;
	
	/**
	 * 获取：premFee13
	 */
	public String getPremFee13() {
		return premFee13;
	}
	/**
	 * 设置：premFee13
	 */
	public void setPremFee13(String premFee13) {
		this.premFee13 = premFee13;
	}
	/**
	 * 获取：factFee13
	 */
	public String getFactFee13() {
		return factFee13;
	}
	/**
	 * 设置：factFee13
	 */
	public void setFactFee13(String factFee13) {
		this.factFee13 = factFee13;
	}
	/**
	 * 获取：premFee25
	 */
	public String getPremFee25() {
		return premFee25;
	}
	/**
	 * 设置：premFee25
	 */
	public void setPremFee25(String premFee25) {
		this.premFee25 = premFee25;
	}
	/**
	 * 获取：factFee25
	 */
	public String getFactFee25() {
		return factFee25;
	}
	/**
	 * 设置：factFee25
	 */
	public void setFactFee25(String factFee25) {
		this.factFee25 = factFee25;
	}
	@Override
	public String toString() {
		// String concatenation turns an unset field into the text null, so a fresh bean prints as
		// AgentFeeBo [premFee13=null, factFee13=null, premFee25=null, factFee25=null].
		return "AgentFeeBo [premFee13=" + premFee13 + ", factFee13=" + factFee13 + ", premFee25=" + premFee25
				+ ", factFee25=" + factFee25 + "]";
	}
	
}
