/*
 * Describes one scanned image record: file code, a main image type and an image type (each as an
 * id and a name), the employee and organization, the applicant name, scan time and page count.
 * Accessors pass values straight through, and toString prints every field.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

public class PolicyImageInfoBO implements Serializable {

    private String fileCode;

    private String mainImageTypeName;

    private String empName;

    private String organName;

    private String applicantName;

    private Date   scanTime;

    /**
     * pageCount is a Long wrapper, so it is null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Long   pageCount;

    /**
     * mainImageTypeId and mainImageTypeName are independent of each other and of imageTypeId and
     * imageTypeName, so setting an id never fills the matching name.
     */
    private Long   mainImageTypeId;

    public Long getMainImageTypeId() {
        return mainImageTypeId;
    }

    public void setMainImageTypeId(Long mainImageTypeId) {
        this.mainImageTypeId = mainImageTypeId;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public String getMainImageTypeName() {
        return mainImageTypeName;
    }

    public void setMainImageTypeName(String mainImageTypeName) {
        this.mainImageTypeName = mainImageTypeName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public Date getScanTime() {
        return scanTime;
    }

    public void setScanTime(Date scanTime) {
        this.scanTime = scanTime;
    }

    public Long getPageCount() {
        return pageCount;
    }

    public void setPageCount(Long pageCount) {
        this.pageCount = pageCount;
    }

    private Long imageTypeId;

    private String imageTypeName;

    public Long getImageTypeId() {
        return imageTypeId;
    }

    public void setImageTypeId(Long imageTypeId) {
        this.imageTypeId = imageTypeId;
    }

    public String getImageTypeName() {
        return imageTypeName;
    }

    public void setImageTypeName(String imageTypeName) {
        this.imageTypeName = imageTypeName;
    }

    @Override
    public String toString() {
        // Concatenation prints "null" for any unset field, for example "pageCount=null", and
        // formats scanTime with Date.toString, so the text depends on the JVM's default time zone.
        return "PolicyImageInfoBO [fileCode=" + fileCode + ", mainImageTypeName=" + mainImageTypeName + ", empName="
                + empName + ", organName=" + organName + ", applicantName=" + applicantName + ", scanTime=" + scanTime
                + ", pageCount=" + pageCount + ", mainImageTypeId=" + mainImageTypeId
                + ", imageTypeId=" + imageTypeId + ",imageTypeName=" + imageTypeName + "]";
    }
}
