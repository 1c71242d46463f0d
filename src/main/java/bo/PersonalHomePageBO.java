/*
 * Gathers the data shown on one agent's personal home page into a serializable bean. It holds
 * identity and organization codes and names, job and pay level, previous and current totals with
 * their check results, current-month and grace amounts, contact details and a list of group
 * entries. Each accessor passes its field straight through, so the bean holds no logic and no
 * field depends on another. Every value starts null until its setter is called.
 */
package bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PersonalHomePageBO implements Serializable {
	/**
	 * Fixed so that serialized forms stay readable across recompiles while the fields stay
	 * compatible; a field added later reads back as null from an older stream.
	 */
	private static final long serialVersionUID = 4856853062344041978L;
	private Long monitorId;
	private String empno;
	private String agentName;
	private String dno;
	private String dname;
	private String gno;
	private String gname;
	private String honor;
	private String headUrl;
	private String jobCode;
	private String payLevel;
	private String zhongzhi;
	// 级别
	private String occupationLevels;
	/**
	 * The totals are Double and null until set, so comparing previousTotal with currentTotal by
	 * unboxing throws NullPointerException if either was never filled.
	 */
	private Double previousTotal;
	private Double currentTotal;
	/**
	 * Date objects are mutable, and these accessors pass the same instance through. A caller that
	 * changes a Date returned by a getter changes the one held in this bean too.
	 */
	private Date commissionEndDate;

	// 达标时间
	private Date previousMonth;
	/**
	 * currentMonth pairs with previousMonth, and currentCheckResult pairs with previousCheckResult
	 * in the same way, but the bean stores each of them independently.
	 */
	private Date currentMonth;
	private String previousCheckResult;
	private String checkNode;
	private String currentCheckResult;
	private String currentCheckType;

	/**
	 * groupInfo uses the raw Map type, so its entries carry no key or value types and readers need
	 * casts. The setter keeps the caller's list itself, so later changes to that list show up
	 * through getGroupInfo.
	 */
	private List<Map> groupInfo;

	/**
	 * 达标情况
	 */
	private Double currentMonthMoney;
	/**
	 * graceEndMoney is stored beside currentMonthMoney with no relation enforced between the two
	 * amounts.
	 */
	private Double graceEndMoney;
	private String empPhone;
	private String empMail;
	private String branch;

	/**
	 * orgId is held as a String, unlike monitorId, which is a Long, so it is compared and stored
	 * as text.
	 */
	private String orgId;
	/**
	 * kmmbwcl is a String rather than a number, so it is returned exactly as set, with no parsing
	 * or formatting here.
	 */
	private String kmmbwcl;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getKmmbwcl() {
		return kmmbwcl;
	}

	public void setKmmbwcl(String kmmbwcl) {
		this.kmmbwcl = kmmbwcl;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getZhongzhi() {
		return zhongzhi;
	}

	public void setZhongzhi(String zhongzhi) {
		this.zhongzhi = zhongzhi;
	}

	public Long getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(Long monitorId) {
		this.monitorId = monitorId;
	}

	public String getEmpno() {
		return empno;
	}

	public void setEmpno(String empno) {
		this.empno = empno;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getDno() {
		return dno;
	}

	public void setDno(String dno) {
		this.dno = dno;
	}

	public String getDname() {
		return dname;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public String getGno() {
		return gno;
	}

	public void setGno(String gno) {
		this.gno = gno;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public String getHonor() {
		return honor;
	}

	public void setHonor(String honor) {
		this.honor = honor;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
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

	public String getOccupationLevels() {
		return occupationLevels;
	}

	public void setOccupationLevels(String occupationLevels) {
		this.occupationLevels = occupationLevels;
	}

	public Double getPreviousTotal() {
		return previousTotal;
	}

	public void setPreviousTotal(Double previousTotal) {
		this.previousTotal = previousTotal;
	}

	public Double getCurrentTotal() {
		return currentTotal;
	}

	public void setCurrentTotal(Double currentTotal) {
		this.currentTotal = currentTotal;
	}

	public Date getCommissionEndDate() {
		return commissionEndDate;
	}

	public void setCommissionEndDate(Date commissionEndDate) {
		this.commissionEndDate = commissionEndDate;
	}

	public Date getPreviousMonth() {
		return previousMonth;
	}

	public void setPreviousMonth(Date previousMonth) {
		this.previousMonth = previousMonth;
	}

	public Date getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(Date currentMonth) {
		this.currentMonth = currentMonth;
	}

	public String getPreviousCheckResult() {
		return previousCheckResult;
	}

	public void setPreviousCheckResult(String previousCheckResult) {
		this.previousCheckResult = previousCheckResult;
	}

	public String getCheckNode() {
		return checkNode;
	}

	public void setCheckNode(String checkNode) {
		this.checkNode = checkNode;
	}

	public String getCurrentCheckResult() {
		return currentCheckResult;
	}

	public void setCurrentCheckResult(String currentCheckResult) {
		this.currentCheckResult = currentCheckResult;
	}

	public String getCurrentCheckType() {
		return currentCheckType;
	}

	public void setCurrentCheckType(String currentCheckType) {
		this.currentCheckType = currentCheckType;
	}

	public List<Map> getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(List<Map> groupInfo) {
		this.groupInfo = groupInfo;
	}

	public Double getCurrentMonthMoney() {
		return currentMonthMoney;
	}

	public void setCurrentMonthMoney(Double currentMonthMoney) {
		this.currentMonthMoney = currentMonthMoney;
	}

	public Double getGraceEndMoney() {
		return graceEndMoney;
	}

	public void setGraceEndMoney(Double graceEndMoney) {
		this.graceEndMoney = graceEndMoney;
	}

	public String getEmpPhone() {
		return empPhone;
	}

	public void setEmpPhone(String empPhone) {
		this.empPhone = empPhone;
	}

	public String getEmpMail() {
		return empMail;
	}

	public void setEmpMail(String empMail) {
		this.empMail = empMail;
	}
}
