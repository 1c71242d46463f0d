package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 领航日历任务bo
 * 
 */
public class CalendarActionBO implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes the stream id from the class shape.
     * Adding, removing or retyping a field changes that id, and copies serialized before the
     * change no longer read back.
     */
    private String policyCode;
    private Date serviceTime;
    private String serviceType;
    private String serviceAddress;
    /**
     * taskId and visitId are Long wrappers, so null means "not set". Compare them with equals: ==
     * on Long only matches boxed values cached from -128 to 127, so two 200s compare false.
     */
    private Long taskId;
    private String liabilityStatus;//缴费状态信息
    private String renewType;
    /**
     * The coordinates are held as one string rather than two numbers. Nothing in this class
     * checks, splits or parses it.
     */
    private String adrXy;//经纬度信息

    /**
     * 客户名称
     */
    private String realName;

    /**
     * 领航回访id
     */
    private Long visitId;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**

     * liabilityStatus getter
     *
     * @return the liabilityStatus
     */
    public String getLiabilityStatus() {
        return liabilityStatus;
    }

    /**

     * liabilityStatus setter
     *
     * @param liabilityStatus
     *            the liabilityStatus to set
     */
    public void setLiabilityStatus(String liabilityStatus) {
        this.liabilityStatus = liabilityStatus;
    }


    /**

     * visitId getter
     *
     * @return the visitId
     */
    public Long getVisitId() {
        return visitId;
    }


    /**

     * visitId setter
     *
     * @param visitId
     *            the visitId to set
     */
    public void setVisitId(Long visitId) {
        this.visitId = visitId;
    }

    /**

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

     * serviceTime getter
     *
     * @return the serviceTime
     */
    public Date getServiceTime() {
        // This returns the stored Date itself, not a copy. A caller that calls setTime on the
        // result also moves this task's time.
        return serviceTime;
    }


    /**

     * serviceTime setter
     *
     * @param serviceTime
     *            the serviceTime to set
     */
    public void setServiceTime(Date serviceTime) {
        // The caller's Date reference is kept, so later changes to that object show up in this
        // task.
        this.serviceTime = serviceTime;
    }


    /**

     * serviceType getter
     *
     * @return the serviceType
     */
    public String getServiceType() {
        return serviceType;
    }


    /**

     * serviceType setter
     *
     * @param serviceType
     *            the serviceType to set
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }


    /**

     * serviceAddress getter
     *
     * @return the serviceAddress
     */
    public String getServiceAddress() {
        return serviceAddress;
    }


    /**

     * serviceAddress setter
     *
     * @param serviceAddress
     *            the serviceAddress to set
     */
    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }


    /**

     * taskId getter
     *
     * @return the taskId
     */
    public Long getTaskId() {
        return taskId;
    }


    /**

     * taskId setter
     *
     * @param taskId
     *            the taskId to set
     */
    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }


    /**

     * renewType getter
     *
     * @return the renewType
     */
    public String getRenewType() {
        return renewType;
    }


    /**

     * renewType setter
     *
     * @param renewType
     *            the renewType to set
     */
    public void setRenewType(String renewType) {
        this.renewType = renewType;
    }


    /**

     * adrXy getter
     *
     * @return the adrXy
     */
    public String getAdrXy() {
        return adrXy;
    }


    /**

     * adrXy setter
     *
     * @param adrXy
     *            the adrXy to set
     */
    public void setAdrXy(String adrXy) {
        this.adrXy = adrXy;
    }

}
