/*
 * Carries one agent's row for a regularization query: status, activity and score figures,
 * organization, current job and pay level, the trial-computed and applied-for job and pay level,
 * the result and an application note. It is a plain bean with a getter and setter per field. There
 * are no checks between fields, such as whether the applied level matches the trial one.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 转正查询
 */
public class RegularizedQueryBO  implements Serializable{
	//业务员状态
	private String status;
	//标准活动率
	private double adjActivity;
	//D4112点达标且D4110达标人数
	private double cwScore;
	//生效日期
	private Date effectDate;
	//业务员名称
	private String name;
	//机构编号
	private String divcode;
	//机构名称
	private String divname;
	//职级
	private String payLevel;
	//入司日期
	private Date comdate;
	//业务员工号
	private String empno;
	//是否有展业证
	private String hasZgz;
	//岗位
	private String jobCode;
	//试算岗位
	private String jobcodeChk;
	//试算职级
	private String paylevelChk;
	//申请转正岗位
	private String jobcodeApp;
	//申请转正职级
	private String paylevelApp;
	//转正结果
	private String paylevelChkRes;
	//申请备注
	private String appBak;
	/**
	 * This field and isDismiss have no notes. Both are String flags whose values are set and read
	 * only by outside code.
	 */
	private String isProbationFull;
	private String isDismiss;
	
	public String getIsDismiss() {
		return isDismiss;
	}
	public void setIsDismiss(String isDismiss) {
		this.isDismiss = isDismiss;
	}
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
	/**
	 * Returns the stored entry Date itself. The setter also keeps the caller's reference, so both
	 * sides share one mutable object.
	 */
	public Date getComdate() {
		return comdate;
	}
	public void setComdate(Date comdate) {
		this.comdate = comdate;
	}
	public String getPaylevelChkRes() {
		return paylevelChkRes;
	}
	public void setPaylevelChkRes(String paylevelChkRes) {
		this.paylevelChkRes = paylevelChkRes;
	}
	public String getHasZgz() {
		return hasZgz;
	}
	public void setHasZgz(String hasZgz) {
		this.hasZgz = hasZgz;
	}
	public String getJobCode() {
		return jobCode;
	}
	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}
	public String getPayLevel() {
		return payLevel;
	}
	public void setPayLevel(String payLevel) {
		this.payLevel = payLevel;
	}
	public String getJobcodeChk() {
		return jobcodeChk;
	}
	public void setJobcodeChk(String jobcodeChk) {
		this.jobcodeChk = jobcodeChk;
	}
	public String getPaylevelChk() {
		return paylevelChk;
	}
	public void setPaylevelChk(String paylevelChk) {
		this.paylevelChk = paylevelChk;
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
	 * Both numeric fields are primitive doubles, so a row that was never filled reports 0.0 rather
	 * than null, which looks the same as a real zero.
	 */
	public double getAdjActivity() {
		return adjActivity;
	}
	public void setAdjActivity(double adjActivity) {
		this.adjActivity = adjActivity;
	}
	/**
	 * The score is stored as a double although its note describes a headcount, so a whole number
	 * reads back as, for example, 3.0.
	 */
	public double getCwScore() {
		return cwScore;
	}
	public void setCwScore(double cwScore) {
		this.cwScore = cwScore;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getEffectDate() {
		return effectDate;
	}
	public void setEffectDate(Date effectDate) {
		this.effectDate = effectDate;
	}
	public String getAppBak() {
		return appBak;
	}
	public void setAppBak(String appBak) {
		this.appBak = appBak;
	}
	public String getIsProbationFull() {
		return isProbationFull;
	}
	public void setIsProbationFull(String isProbationFull) {
		this.isProbationFull = isProbationFull;
	}
}
