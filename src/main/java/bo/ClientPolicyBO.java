package bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the stream id follows the class shape and changes whenever
 * fields are added, removed or retyped.
 */
public class ClientPolicyBO implements Serializable {

    /** 客户ID */
    private Long customerID;
    /** 保单是否有效 1-有效 0-失效 */
    private String isPolicyEffect;
    /** 客户保单唯一key */
    private Integer no;
    /** 保单号 */
    private String policyCode;
    /** 主产品代码 */
    private String primProductCode;
    /** 主产品名称 */
    private String primProduct;
    /** 保单的下一个应缴日期 */
    private Date dueTime;
    /** 下一保费期交保费 */
    private BigDecimal nextPeriodPrem;
    /** 业务员代码 */
    private String agentCode;
    /** 业务员名称 */
    private String agentName;
    /** 保单状态 */
    private String liabilityState;
    /** 主产品承保的日期 */
    private Date validateDate;
    /** 客户在保单中的角色：1-投保 2-被保 3-收益人 */
    private String role;
    /** 销售渠道 */
    private String sellChannel;
    /** 服务人员代码 **/
    private String servicePersonCode;
    /** 服务人员名称 **/
    private String servicePersonName;

    /**

     * customerID getter

     * 
     * @return the customerID
     */
    public Long getCustomerID() {
        // The property name is "customerID", which is not the same as ClientInfoBO's "customerId".
        // Copying between the two by bean property name does not match them.
        return customerID;
    }

    /**

     * customerID setter
     * 
     * @param customerID
     *            the customerID to set
     */
    public void setCustomerID(Long customerID) {
        this.customerID = customerID;
    }

    /**

     * isPolicyEffect getter
     * 
     * @return the isPolicyEffect
     */
    public String getIsPolicyEffect() {
        // The flag is the text "1" or "0". Test with "1".equals(value). Any other string, or null,
        // passes through unchecked.
        return isPolicyEffect;
    }

    /**

     * isPolicyEffect setter
     * 
     * @param isPolicyEffect
     *            the isPolicyEffect to set
     */
    public void setIsPolicyEffect(String isPolicyEffect) {
        this.isPolicyEffect = isPolicyEffect;
    }

    /**
     *
     * no getter

     *
     * @return the no
     */
    public Integer getNo() {
        // The key is an Integer wrapper. == works for 127 but can fail for 128, because only -128
        // to 127 are cached, so compare with equals.
        return no;
    }

    /**

     * no setter
     *
     * @param no
     *            the no to set
     */
    public void setNo(Integer no) {
        this.no = no;
    }

    /**
     *
     * policyCode getter

     *
     * @return the policyCode
     */
    public String getPolicyCode() {
        return policyCode;
    }

    /**

     * policyCode setter
     *
     * @param policyCode
     *            the policyCode to set
     */
    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    /**
     *
     * primProductCode getter

     *
     * @return the primProductCode
     */
    public String getPrimProductCode() {
        return primProductCode;
    }

    /**

     * primProductCode setter
     *
     * @param primProductCode
     *            the primProductCode to set
     */
    public void setPrimProductCode(String primProductCode) {
        this.primProductCode = primProductCode;
    }

    /**
     *
     * primProduct getter

     *
     * @return the primProduct
     */
    public String getPrimProduct() {
        return primProduct;
    }

    /**

     * primProduct setter
     *
     * @param primProduct
     *            the primProduct to set
     */
    public void setPrimProduct(String primProduct) {
        this.primProduct = primProduct;
    }

    /**
     *
     * dueTime getter

     *
     * @return the dueTime
     */
    public Date getDueTime() {
        // This returns the stored Date, so mutating the result moves this policy's next due date.
        return dueTime;
    }

    /**

     * dueTime setter
     *
     * @param dueTime
     *            the dueTime to set
     */
    public void setDueTime(Date dueTime) {
        // The caller's Date reference is kept, not copied.
        this.dueTime = dueTime;
    }

    /**
     *
     * nextPeriodPrem getter

     *
     * @return the nextPeriodPrem
     */
    public BigDecimal getNextPeriodPrem() {
        // Compare premiums with compareTo. equals also checks scale, so new BigDecimal("100.0")
        // and new BigDecimal("100") are not equal under equals.
        return nextPeriodPrem;
    }

    /**

     * nextPeriodPrem setter
     *
     * @param nextPeriodPrem
     *            the nextPeriodPrem to set
     */
    public void setNextPeriodPrem(BigDecimal nextPeriodPrem) {
        this.nextPeriodPrem = nextPeriodPrem;
    }

    /**
     *
     * agentCode getter

     *
     * @return the agentCode
     */
    public String getAgentCode() {
        return agentCode;
    }

    /**

     * agentCode setter
     *
     * @param agentCode
     *            the agentCode to set
     */
    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    /**
     *
     * agentName getter

     *
     * @return the agentName
     */
    public String getAgentName() {
        return agentName;
    }

    /**

     * agentName setter
     *
     * @param agentName
     *            the agentName to set
     */
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     *
     * liabilityState getter

     *
     * @return the liabilityState
     */
    public String getLiabilityState() {
        // liabilityState and isPolicyEffect are independent fields. Nothing here keeps the status
        // and the valid flag consistent.
        return liabilityState;
    }

    /**

     * liabilityState setter
     *
     * @param liabilityState
     *            the liabilityState to set
     */
    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }

    /**
     *
     * validateDate getter

     *
     * @return the validateDate
     */
    public Date getValidateDate() {
        return validateDate;
    }

    /**

     * validateDate setter
     *
     * @param validateDate
     *            the validateDate to set
     */
    public void setValidateDate(Date validateDate) {
        this.validateDate = validateDate;
    }

    /**

     * role getter
     *
     * @return the role
     */
    public String getRole() {
        // The role is a text code ("1", "2", "3" per the field comment). Compare with equals.
        // Other values and null are accepted as is.
        return role;
    }

    /**

     * role setter
     *
     * @param role
     *            the role to set
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**

     * sellChannel getter
     *
     * @return the sellChannel
     */
    public String getSellChannel() {
        return sellChannel;
    }

    /**

     * sellChannel setter
     *
     * @param sellChannel
     *            the sellChannel to set
     */
    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    /**

     * servicePersonCode getter
     *
     * @return the servicePersonCode
     */
    public String getServicePersonCode() {
        return servicePersonCode;
    }

    /**

     * servicePersonCode setter
     *
     * @param servicePersonCode
     *            the servicePersonCode to set
     */
    public void setServicePersonCode(String servicePersonCode) {
        this.servicePersonCode = servicePersonCode;
    }

    /**

     * servicePersonName getter
     *
     * @return the servicePersonName
     */
    public String getServicePersonName() {
        return servicePersonName;
    }

    /**

     * servicePersonName setter
     *
     * @param servicePersonName
     *            the servicePersonName to set
     */
    public void setServicePersonName(String servicePersonName) {
        this.servicePersonName = servicePersonName;
    }

}
