package com.evletix.intserv.basic.auth.secure;

import java.io.Serializable;

public class SecureSubject implements Serializable{
    private static final long serialVersionUID = -9065031647848614184L;

    /**
     * 密码问题id
     */
    private Integer subjectId;

    /**
     * 密码问题的类别
     */
    private Integer subjectCate;

    /**
     * 密码问题的描述
     */
    private String subjectDesc;

    /**
     * 是否已经选定, 1是选定, 0是未选定
     */
    private Integer selected;

    /**
     * @return the subjectId
     */
    public Integer getSubjectId() {
        return subjectId;
    }

    /**
     * @param subjectId the subjectId to set
     */
    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * @return the subjectCate
     */
    public Integer getSubjectCate() {
        return subjectCate;
    }

    /**
     * @param subjectCate the subjectCate to set
     */
    public void setSubjectCate(Integer subjectCate) {
        this.subjectCate = subjectCate;
    }

    /**
     * @return the subjectDesc
     */
    public String getSubjectDesc() {
        return subjectDesc;
    }

    /**
     * @param subjectDesc the subjectDesc to set
     */
    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

	public Integer getSelected() {
		return selected;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}
}
