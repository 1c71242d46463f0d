/*
 * Holds one service record: the service way, its creator, date and result text, and a list of
 * AttachBO attachments, each behind a plain getter and setter.
 */
package bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrderHisBO implements Serializable {

    private String serviceWay;

    private String creator;

    private Date serviceDate;

    private String serviceResult;

    /**
     * The setter keeps the caller's list itself and the getter returns it. Java serialization of
     * this object succeeds only if that list and its elements are serializable.
     */
    private List<AttachBO> attachment;

    public String getServiceWay() {
        return serviceWay;
    }

    public void setServiceWay(String serviceWay) {
        this.serviceWay = serviceWay;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Date getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(Date serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceResult() {
        return serviceResult;
    }

    public void setServiceResult(String serviceResult) {
        this.serviceResult = serviceResult;
    }

    public List<AttachBO> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachBO> attachment) {
        this.attachment = attachment;
    }
}
