/*
 * Carries one customer's contact details alongside counts and premium amounts for that customer as
 * a serializable bean. Its getters and setters read and write fields directly, with no validation
 * and no value derived from another.
 */
package bo;

import java.io.Serializable;

public class PersonalApplicantBO implements Serializable {
	private static final long serialVersionUID = -2851103398717542538L;
	/**
	 * customerId is a Long, so an unfilled bean returns null rather than 0, and unboxing it into a
	 * long throws NullPointerException.
	 */
	private Long customerId;
	private String customerName;
	private String gender;
	private String celler;
	private String tel;
	private String address;
	private Integer allNum;// 总意向件
	private Integer receivedNum;// 已提交
	private Integer visitNum;// 已回访
	/**
	 * unvisitNum is not computed from allNum or visitNum here. A bean with allNum 5 and visitNum 3
	 * still returns null for unvisitNum until setUnvisitNum is called.
	 */
	private Integer unvisitNum;
	/**
	 * The four Double premium fields mirror the four Integer counts one to one, but the two sets
	 * are independent, so setting a count never changes a premium.
	 */
	private Double allPremium;// 总意向件
	private Double receivedPremium;// 已提交
	private Double visitPremium;// 已回访
	private Double unvisitPremium;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCeller() {
		return celler;
	}

	public void setCeller(String celler) {
		this.celler = celler;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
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

	public Integer getVisitNum() {
		return visitNum;
	}

	public void setVisitNum(Integer visitNum) {
		this.visitNum = visitNum;
	}

	public Integer getUnvisitNum() {
		return unvisitNum;
	}

	public void setUnvisitNum(Integer unvisitNum) {
		this.unvisitNum = unvisitNum;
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

	public Double getVisitPremium() {
		return visitPremium;
	}

	public void setVisitPremium(Double visitPremium) {
		this.visitPremium = visitPremium;
	}

	public Double getUnvisitPremium() {
		return unvisitPremium;
	}

	public void setUnvisitPremium(Double unvisitPremium) {
		this.unvisitPremium = unvisitPremium;
	}

}
