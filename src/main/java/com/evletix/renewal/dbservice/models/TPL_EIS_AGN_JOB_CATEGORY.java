/*
 * Serializable row object for one job category entry. TPLJobCodeDate fills ORGAN_ID through
 * CLASS_3 from cursor columns 0 to 5. The three age fields are only stored and returned and are
 * not set by those queries.
 */
package com.evletix.renewal.dbservice.models;

import java.io.Serializable;

public class TPL_EIS_AGN_JOB_CATEGORY implements Serializable{
	/**
	 * Fixed so that a serialized instance still deserializes after compatible edits to this class.
	 * Changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -4476049786691928881L;
    private String ORGAN_ID ; //机构ID
    private int JOB_CATE_ID ; //JOB主键ID 
    private String JOB_CODE ; //职级编码  
    private String CLASS_1 ; //职级一级分组
    private String CLASS_2 ; //职级二级分组
    private String CLASS_3 ; //职级三级分组
    /**
     * These age values are Strings, so any range comparison between age_min and age_max needs
     * parsing first.
     */
    private String age_number;
    private String age_min;
    private String age_max;
    
	public String getAge_number() {
		return age_number;
	}
	public void setAge_number(String age_number) {
		this.age_number = age_number;
	}
	public String getAge_min() {
		return age_min;
	}
	public void setAge_min(String age_min) {
		this.age_min = age_min;
	}
	public String getAge_max() {
		return age_max;
	}
	public void setAge_max(String age_max) {
		this.age_max = age_max;
	}
	public String getORGAN_ID() {
		return ORGAN_ID;
	}
	public void setORGAN_ID(String oRGAN_ID) {
		ORGAN_ID = oRGAN_ID;
	}
	public int getJOB_CATE_ID() {
		return JOB_CATE_ID;
	}
	public void setJOB_CATE_ID(int jOB_CATE_ID) {
		JOB_CATE_ID = jOB_CATE_ID;
	}
	public String getJOB_CODE() {
		return JOB_CODE;
	}
	public void setJOB_CODE(String jOB_CODE) {
		JOB_CODE = jOB_CODE;
	}
	public String getCLASS_1() {
		return CLASS_1;
	}
	public void setCLASS_1(String cLASS_1) {
		CLASS_1 = cLASS_1;
	}
	public String getCLASS_2() {
		return CLASS_2;
	}
	public void setCLASS_2(String cLASS_2) {
		CLASS_2 = cLASS_2;
	}
	public String getCLASS_3() {
		return CLASS_3;
	}
	public void setCLASS_3(String cLASS_3) {
		CLASS_3 = cLASS_3;
	}
	
	
}
