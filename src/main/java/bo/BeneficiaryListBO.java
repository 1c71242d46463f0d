/*
 * Holds one beneficiary entry of a policy as a serializable bean: identity, order, share,
 * effective date and relation to the insured. It does no validation.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 受益人bo
 */
public class BeneficiaryListBO implements Serializable {

    private String name; //受益人姓名
    private String idType; //证件类型
    private String idNo; //证件号码
    /**
     * beneficiaryOrder is a String, so sorting on it is lexical, and "10" comes before "2" unless
     * callers parse it first.
     */
    private String beneficiaryOrder; //受益顺序
    /**
     * beneficiaryBL is a nullable Double with no range check. Nothing here fixes whether a share
     * is written as 0.5 or 50, or makes shares in the same order add up to a whole.
     */
    private Double beneficiaryBL; //受益比例
    private Date validDate; //生效日期
    private String relation; //与被保人关系
    private String gender; //性别

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getBeneficiaryOrder() {
        return beneficiaryOrder;
    }

    public void setBeneficiaryOrder(String beneficiaryOrder) {
        this.beneficiaryOrder = beneficiaryOrder;
    }

    public Double getBeneficiaryBL() {
        return beneficiaryBL;
    }

    public void setBeneficiaryBL(Double beneficiaryBL) {
        this.beneficiaryBL = beneficiaryBL;
    }

    public Date getValidDate() {
        return validDate;
    }

    public void setValidDate(Date validDate) {
        this.validDate = validDate;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
