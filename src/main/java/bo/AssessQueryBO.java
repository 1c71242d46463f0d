/*
 * Carries one person's assessment record for a review period: organisation and identity codes,
 * current and requested grades, and approval state as Strings and Dates, followed by a large block
 * of ratios, scores, counts and premium totals as double and long. Each field has a plain getter
 * and setter with no logic, so derived values such as scores must arrive already computed from
 * whatever fills the bean. Numeric primitives read 0 until set, so an absent figure cannot be told
 * apart from a real zero.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so with this many fields almost any edit changes the computed
 * identifier and invalidates earlier serialized forms.
 */
public class AssessQueryBO implements Serializable {
    //归属机构
    private String divcode;
    //归属机构名称
    private String divname;
    //工号
    private String empno;
    //姓名
    private String name;
    //考核年
    private String year;
    //半年
    private String yearSplit;
    //原始职级
    private String ojobCode;
    //薪资职级
    private String payLevel;
    //核算薪资等级符合度检查
    private String paylevelChkRes;
    //质量流失符合度检查
    private String qualityChkRes;
    //薪资等级检查总结果
    private String paylevelAppRes;
    //申请职级检查结果
    private String jobcodeApp;
    //申请薪资等级
    private String paylevelApp;
    //生效时间
    private Date effectDate;
    // 审批状态
    private String status;
    //审批时间
    private Date auditDate;
    //是否在呈报期间离职
    private String isDismiss;
    //备注
    private String appBak;
    //拟定岗位
    private String jobCode;

    /**
     * The doubles from here to adjustScore hold ratios and scores as supplied; none is computed in
     * this class, and each stays 0.0 when its source leaves it unset.
     */
    private double finance;                // G2FINANCE 二线达成比例
    /**
     * Its accessors are getGxttwiceReach and setGxttwiceReach, so code that binds by property name
     * must use gxttwiceReach, while the matching score is gxtwiceScore.
     */
    private double gxttwiceReach;          // G2JTB  二线高现贡献二倍达成比例
    private double gxtwiceScore;           // G2JTBJX  二线高现贡献二倍绩效得分
    private double yxtwiceReach;           // G2YHY  二线有效人力二倍达成比例
    private double yxtwiceScore;           // G2YHYJX  二线有效人力二倍绩效得分
    private double gxtripleReach;          // G3JTB  二线高现贡献三倍达成比例
    private double gxtripleScore;          // G3JTBJX  二线高现贡献三倍绩效得分
    private double yxtripleReach;          // G3YHY  二线有效人力三倍达成比例
    private double yxtripleScore;          // G3YHYJX  二线有效人力三倍绩效得分
    /**
     * adjustScore sits with the scores but is set on its own; nothing recalculates it from the
     * values above.
     */
    private double adjustScore;            // LASTGRADE

    //二线目标
    private String g2mb;

    //三线目标
    private String g3mb;

    //一线三个月标准及实际收件量
    private String y2mb;
    /**
     * Counts are long and premiums are double, so premium totals carry binary floating-point
     * rounding when summed or compared for equality.
     */
    private long g2ysjs	;    // G2YSJS  收件量
    private double g2ysbf	;    // G2YSBF  收件保费
    private long g3ysjs;     // G2YAJS  收件量
    private double g3ysbf;     // G2YABF  收件保费
    //一线三个月标准及实际收件量
    private String y3mb;

    //二线三个月标准及实际收件量
    private long g2ssjs	;    // G2SSJS  收件量
    private double g2ssbf	;    // G2SSBF  收件保费
    private long g3ssjs;     // G2SAJS  收件量
    private double g3ssbf;     // G2SABF  收件保费

    //一线六个月标准及实际收件量
    private long y2ysjs	;    // Y2YSJS  收件量
    /**
     * These six-month fields mirror the three-month ones in shape, with a long count and a double
     * premium per level, and nothing in code links the two periods.
     */
    private double y2ysbf	;    // Y2YSBF  收件保费
    private long y3ysjs	;    // Y2YAJS  收件量
    private double y3ysbf	;    // Y2YABF  收件保费

    //二线六个月标准及实际收件量
    private long y2ssjs	;    // Y2SSJS  收件量
    private double y2ssbf	;    // Y2SSBF  收件保费
    private long y3ssjs;     // 收件量
    private double y3ssbf;     // 收件保费

    //二线考核绩效得分
    private double g2jxdf;
    //三线考核绩效得分
    private double g3jxdf;
    //一线六个月考核绩效得分
    private double y2jxdf;
    //三线六个月考核绩效得分
    private double y3jxdf;
    //实际晋级判断
    private String sjjbz;
    //紫钻单项得分
    private double zzdf;
    //申请职级审批级别
    private String paylevelAppResNum;

    private String yjgzl;

    public String getDivcode() {
        return divcode;
    }

    public void setDivcode(String divcode) {
        this.divcode = divcode;
    }

    public String getDivname() {
        return divname;
    }

    public void setDivname(String divname) {
        this.divname = divname;
    }

    /**
     * empno is the main identity value here, but no equals or hashCode is defined, so two beans
     * holding the same values are still distinct objects in sets and maps.
     */
    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Both year and yearSplit are Strings, and neither is range-checked here.
     */
    public String getYearSplit() {
        return yearSplit;
    }

    public void setYearSplit(String yearSplit) {
        this.yearSplit = yearSplit;
    }

    public String getOjobCode() {
        return ojobCode;
    }

    public void setOjobCode(String ojobCode) {
        this.ojobCode = ojobCode;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getPaylevelChkRes() {
        return paylevelChkRes;
    }

    public void setPaylevelChkRes(String paylevelChkRes) {
        this.paylevelChkRes = paylevelChkRes;
    }

    public String getQualityChkRes() {
        return qualityChkRes;
    }

    public void setQualityChkRes(String qualityChkRes) {
        this.qualityChkRes = qualityChkRes;
    }

    /**
     * paylevelChkRes, qualityChkRes and paylevelAppRes are separate Strings; this class does not
     * derive the overall result from the two checks.
     */
    public String getPaylevelAppRes() {
        return paylevelAppRes;
    }

    public void setPaylevelAppRes(String paylevelAppRes) {
        this.paylevelAppRes = paylevelAppRes;
    }

    public String getJobcodeApp() {
        return jobcodeApp;
    }

    public void setJobcodeApp(String jobcodeApp) {
        this.jobcodeApp = jobcodeApp;
    }

    public String getPaylevelApp() {
        return paylevelApp;
    }

    public void setPaylevelApp(String paylevelApp) {
        this.paylevelApp = paylevelApp;
    }

    /**
     * Returns the stored Date itself rather than a copy, so mutating it changes this bean;
     * setEffectDate keeps the caller's instance the same way.
     */
    public Date getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(Date effectDate) {
        this.effectDate = effectDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * As with effectDate, the Date is shared by reference in both directions.
     */
    public Date getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    /**
     * isDismiss is text, not a boolean, so null, blank or any other value passes through
     * unchecked.
     */
    public String getIsDismiss() {
        return isDismiss;
    }

    public void setIsDismiss(String isDismiss) {
        this.isDismiss = isDismiss;
    }

    public String getAppBak() {
        return appBak;
    }

    public void setAppBak(String appBak) {
        this.appBak = appBak;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public double getFinance() {
        return finance;
    }

    public void setFinance(double finance) {
        this.finance = finance;
    }

    public double getGxttwiceReach() {
        return gxttwiceReach;
    }

    public void setGxttwiceReach(double gxttwiceReach) {
        this.gxttwiceReach = gxttwiceReach;
    }

    public double getGxtwiceScore() {
        return gxtwiceScore;
    }

    public void setGxtwiceScore(double gxtwiceScore) {
        this.gxtwiceScore = gxtwiceScore;
    }

    public double getYxtwiceReach() {
        return yxtwiceReach;
    }

    public void setYxtwiceReach(double yxtwiceReach) {
        this.yxtwiceReach = yxtwiceReach;
    }

    public double getYxtwiceScore() {
        return yxtwiceScore;
    }

    public void setYxtwiceScore(double yxtwiceScore) {
        this.yxtwiceScore = yxtwiceScore;
    }

    public double getGxtripleReach() {
        return gxtripleReach;
    }

    public void setGxtripleReach(double gxtripleReach) {
        this.gxtripleReach = gxtripleReach;
    }

    public double getGxtripleScore() {
        return gxtripleScore;
    }

    public void setGxtripleScore(double gxtripleScore) {
        this.gxtripleScore = gxtripleScore;
    }

    public double getYxtripleReach() {
        return yxtripleReach;
    }

    public void setYxtripleReach(double yxtripleReach) {
        this.yxtripleReach = yxtripleReach;
    }

    public double getYxtripleScore() {
        return yxtripleScore;
    }

    public void setYxtripleScore(double yxtripleScore) {
        this.yxtripleScore = yxtripleScore;
    }

    public double getAdjustScore() {
        return adjustScore;
    }

    public void setAdjustScore(double adjustScore) {
        this.adjustScore = adjustScore;
    }

    /**
     * The targets g2mb, g3mb, y2mb and y3mb are Strings, while their achieved counts are long and
     * premiums double, so comparing a target with its result needs parsing first.
     */
    public String getG2mb() {
        return g2mb;
    }

    public void setG2mb(String g2mb) {
        this.g2mb = g2mb;
    }

    public String getG3mb() {
        return g3mb;
    }

    public void setG3mb(String g3mb) {
        this.g3mb = g3mb;
    }

    public String getY2mb() {
        return y2mb;
    }

    public void setY2mb(String y2mb) {
        this.y2mb = y2mb;
    }

    public String getY3mb() {
        return y3mb;
    }

    public void setY3mb(String y3mb) {
        this.y3mb = y3mb;
    }

    /**
     * Returns the count as a primitive long, so 0 means either an empty period or a count that was
     * never set.
     */
    public long getG2ysjs() {
        return g2ysjs;
    }

    public void setG2ysjs(long g2ysjs) {
        this.g2ysjs = g2ysjs;
    }

    public double getG2ysbf() {
        return g2ysbf;
    }

    public void setG2ysbf(double g2ysbf) {
        this.g2ysbf = g2ysbf;
    }

    public long getG3ysjs() {
        return g3ysjs;
    }

    public void setG3ysjs(long g3ysjs) {
        this.g3ysjs = g3ysjs;
    }

    public double getG3ysbf() {
        return g3ysbf;
    }

    public void setG3ysbf(double g3ysbf) {
        this.g3ysbf = g3ysbf;
    }

    public long getG2ssjs() {
        return g2ssjs;
    }

    public void setG2ssjs(long g2ssjs) {
        this.g2ssjs = g2ssjs;
    }

    public double getG2ssbf() {
        return g2ssbf;
    }

    public void setG2ssbf(double g2ssbf) {
        this.g2ssbf = g2ssbf;
    }

    public long getG3ssjs() {
        return g3ssjs;
    }

    public void setG3ssjs(long g3ssjs) {
        this.g3ssjs = g3ssjs;
    }

    public double getG3ssbf() {
        return g3ssbf;
    }

    public void setG3ssbf(double g3ssbf) {
        this.g3ssbf = g3ssbf;
    }

    public long getY2ysjs() {
        return y2ysjs;
    }

    public void setY2ysjs(long y2ysjs) {
        this.y2ysjs = y2ysjs;
    }

    public double getY2ysbf() {
        return y2ysbf;
    }

    public void setY2ysbf(double y2ysbf) {
        this.y2ysbf = y2ysbf;
    }

    public long getY3ysjs() {
        return y3ysjs;
    }

    public void setY3ysjs(long y3ysjs) {
        this.y3ysjs = y3ysjs;
    }

    public double getY3ysbf() {
        return y3ysbf;
    }

    public void setY3ysbf(double y3ysbf) {
        this.y3ysbf = y3ysbf;
    }

    public long getY2ssjs() {
        return y2ssjs;
    }

    public void setY2ssjs(long y2ssjs) {
        this.y2ssjs = y2ssjs;
    }

    public double getY2ssbf() {
        return y2ssbf;
    }

    public void setY2ssbf(double y2ssbf) {
        this.y2ssbf = y2ssbf;
    }

    public long getY3ssjs() {
        return y3ssjs;
    }

    public void setY3ssjs(long y3ssjs) {
        this.y3ssjs = y3ssjs;
    }

    public double getY3ssbf() {
        return y3ssbf;
    }

    public void setY3ssbf(double y3ssbf) {
        this.y3ssbf = y3ssbf;
    }

    /**
     * The performance scores are doubles set as supplied; this class does not combine the reach
     * ratios above into them.
     */
    public double getG2jxdf() {
        return g2jxdf;
    }

    public void setG2jxdf(double g2jxdf) {
        this.g2jxdf = g2jxdf;
    }

    public double getG3jxdf() {
        return g3jxdf;
    }

    public void setG3jxdf(double g3jxdf) {
        this.g3jxdf = g3jxdf;
    }

    public double getY2jxdf() {
        return y2jxdf;
    }

    public void setY2jxdf(double y2jxdf) {
        this.y2jxdf = y2jxdf;
    }

    public double getY3jxdf() {
        return y3jxdf;
    }

    public void setY3jxdf(double y3jxdf) {
        this.y3jxdf = y3jxdf;
    }

    /**
     * sjjbz is stored as text and set on its own; nothing here derives it from g2jxdf, g3jxdf,
     * y2jxdf or y3jxdf.
     */
    public String getSjjbz() {
        return sjjbz;
    }

    public void setSjjbz(String sjjbz) {
        this.sjjbz = sjjbz;
    }

    /**
     * zzdf is a standalone double and is not added into any other score held here.
     */
    public double getZzdf() {
        return zzdf;
    }

    public void setZzdf(double zzdf) {
        this.zzdf = zzdf;
    }

    /**
     * paylevelAppResNum is a String kept beside paylevelAppRes; the two are set separately, and
     * nothing keeps them consistent.
     */
    public String getPaylevelAppResNum() {
        return paylevelAppResNum;
    }

    public void setPaylevelAppResNum(String paylevelAppResNum) {
        this.paylevelAppResNum = paylevelAppResNum;
    }

    public String getYjgzl() {
        return yjgzl;
    }

    /**
     * Like every setter here, this one stores its argument as is, so null or an empty string
     * replaces any earlier value without complaint.
     */
    public void setYjgzl(String yjgzl) {
        this.yjgzl = yjgzl;
    }
}
