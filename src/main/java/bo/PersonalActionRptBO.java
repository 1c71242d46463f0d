/*
 * Holds one row of a per-person activity report as a plain serializable bean: group and
 * organization codes and names, the manager, the person's own identifiers, count totals, premium
 * totals and a set of Integer and Double metrics. Every field is private, with a getter that
 * returns it and a setter that stores the argument as given. No setter checks, defaults or derives
 * a value, so the bean carries exactly what the code that fills it puts in and reads back that
 * same value.
 */
package bo;

import java.io.Serializable;

public class PersonalActionRptBO implements Serializable {
	/**
	 * Fixed so that Java serialization accepts streams written by an earlier compile of this class
	 * as long as the fields stay compatible. Removing a field or changing its type can still make
	 * old streams fail to deserialize, while a newly added field is simply left null when an old
	 * stream is read.
	 */
	private static final long serialVersionUID = 7142803041509522141L;
	private String groupCode;
	private String groupName;
	private String orgName;
	private String orgCode;
	private String managerName;
	private String managerEmpno;
	private String mobileno;
	private String empno;
	private String name;
	/**
	 * Counts use Integer rather than int, so an unset count is null, not 0. Unboxing it into an
	 * int, for example in arithmetic or comparison, throws NullPointerException.
	 */
	private Integer allNum;

	/**
	 * Nothing in the class ties receivedNum and unReceivedNum to allNum. Setting allNum to 10 and
	 * receivedNum to 4 leaves unReceivedNum null until its setter is called, and a value other
	 * than 6 is accepted just as readily.
	 */
	private Integer receivedNum;
	private Integer unReceivedNum;

	private String pinyin;
	/**
	 * The premium totals follow the same pattern as the counts but as Double. Being binary
	 * floating point, adding 0.1 and 0.2 gives 0.30000000000000004, so any sums or comparisons
	 * made on these values elsewhere see that rounding.
	 */
	private Double allPremium;
	private Double receivedPremium;
	private Double unReceivedPremium;
	/**
	 * Each of these eight Integer metrics has a Double counterpart below whose name adds the
	 * suffix bf. The class stores the two independently and computes neither from the other.
	 */
	private Integer tels;
	private Integer telf;
	private Integer ftel;
	private Integer wvisits;
	private Integer wvisitf;
	private Integer wfvisit;
	private Integer asum;
	private Integer wasum;

	/**
	 * The bf values are stored with no scaling or rounding, so a value set as 0.25 is read back as
	 * 0.25. Like every field here, each stays null until set.
	 */
	private Double telsbf;
	private Double telfbf;
	private Double ftelbf;
	private Double wvisitsbf;
	private Double wvisitfbf;
	private Double wfvisitbf;
	private Double asumbf;
	private Double wasumbf;

	/**
	 * Four more Double values, stored and returned unchanged with no relation enforced among them
	 * or to the counts above.
	 */
	private Double g13qyjxl;
	private Double g25qyjxl;
	private Double g13zzjxl;
	private Double g25zzjxl;

	public Integer getUnReceivedNum() {
		return unReceivedNum;
	}

	public void setUnReceivedNum(Integer unReceivedNum) {
		this.unReceivedNum = unReceivedNum;
	}

	public Double getUnReceivedPremium() {
		return unReceivedPremium;
	}

	public void setUnReceivedPremium(Double unReceivedPremium) {
		this.unReceivedPremium = unReceivedPremium;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getManagerEmpno() {
		return managerEmpno;
	}

	public void setManagerEmpno(String managerEmpno) {
		this.managerEmpno = managerEmpno;
	}

	public String getMobileno() {
		return mobileno;
	}

	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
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

	public Integer getAllNum() {
		return allNum;
	}

	public void setAllNum(Integer allNum) {
		this.allNum = allNum;
	}

	public Integer getReceivedNum() {
		return receivedNum;
	}

	public void setReceivedNum(Integer receivedNum) {
		this.receivedNum = receivedNum;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public Double getAllPremium() {
		return allPremium;
	}

	public void setAllPremium(Double allPremium) {
		this.allPremium = allPremium;
	}

	public Double getReceivedPremium() {
		return receivedPremium;
	}

	public void setReceivedPremium(Double receivedPremium) {
		this.receivedPremium = receivedPremium;
	}

	public Integer getTels() {
		return tels;
	}

	public void setTels(Integer tels) {
		this.tels = tels;
	}

	public Integer getTelf() {
		return telf;
	}

	public void setTelf(Integer telf) {
		this.telf = telf;
	}

	public Integer getFtel() {
		return ftel;
	}

	public void setFtel(Integer ftel) {
		this.ftel = ftel;
	}

	public Integer getWvisits() {
		return wvisits;
	}

	public void setWvisits(Integer wvisits) {
		this.wvisits = wvisits;
	}

	public Integer getWvisitf() {
		return wvisitf;
	}

	public void setWvisitf(Integer wvisitf) {
		this.wvisitf = wvisitf;
	}

	public Integer getWfvisit() {
		return wfvisit;
	}

	public void setWfvisit(Integer wfvisit) {
		this.wfvisit = wfvisit;
	}

	public Integer getAsum() {
		return asum;
	}

	public void setAsum(Integer asum) {
		this.asum = asum;
	}

	public Integer getWasum() {
		return wasum;
	}

	public void setWasum(Integer wasum) {
		this.wasum = wasum;
	}

	public Double getTelsbf() {
		return telsbf;
	}

	public void setTelsbf(Double telsbf) {
		this.telsbf = telsbf;
	}

	public Double getTelfbf() {
		return telfbf;
	}

	public void setTelfbf(Double telfbf) {
		this.telfbf = telfbf;
	}

	public Double getFtelbf() {
		return ftelbf;
	}

	public void setFtelbf(Double ftelbf) {
		this.ftelbf = ftelbf;
	}

	public Double getWvisitsbf() {
		return wvisitsbf;
	}

	public void setWvisitsbf(Double wvisitsbf) {
		this.wvisitsbf = wvisitsbf;
	}

	public Double getWvisitfbf() {
		return wvisitfbf;
	}

	public void setWvisitfbf(Double wvisitfbf) {
		this.wvisitfbf = wvisitfbf;
	}

	public Double getWfvisitbf() {
		return wfvisitbf;
	}

	public void setWfvisitbf(Double wfvisitbf) {
		this.wfvisitbf = wfvisitbf;
	}

	public Double getAsumbf() {
		return asumbf;
	}

	public void setAsumbf(Double asumbf) {
		this.asumbf = asumbf;
	}

	public Double getWasumbf() {
		return wasumbf;
	}

	public void setWasumbf(Double wasumbf) {
		this.wasumbf = wasumbf;
	}

	public Double getG13qyjxl() {
		return g13qyjxl;
	}

	public void setG13qyjxl(Double g13qyjxl) {
		this.g13qyjxl = g13qyjxl;
	}

	public Double getG25qyjxl() {
		return g25qyjxl;
	}

	public void setG25qyjxl(Double g25qyjxl) {
		this.g25qyjxl = g25qyjxl;
	}

	public Double getG13zzjxl() {
		return g13zzjxl;
	}

	public void setG13zzjxl(Double g13zzjxl) {
		this.g13zzjxl = g13zzjxl;
	}

	public Double getG25zzjxl() {
		return g25zzjxl;
	}

	public void setG25zzjxl(Double g25zzjxl) {
		this.g25zzjxl = g25zzjxl;
	}
}
