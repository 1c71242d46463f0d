/*
 * Carries one person's salary-achievement figures as plain nullable fields, with getters and
 * setters and no logic. Values are stored exactly as given, with no rounding, validation or
 * cross-field checks.
 */
package personal.bo;

import java.util.Date;

public class SalaryAchievementsBO {

	/**
	 * Date fields are stored and returned by reference, so changing a Date obtained from a getter
	 * also changes this object's value.
	 */
	private Date commissionEndDate;
	private Long personId;
	private Double graceEndMoney;
	private Double currentMonthMoney;
	/**
	 * Held as text, unlike the money fields, so it is never parsed or formatted here.
	 */
	private String kmmbwcl;
	/**
	 * The previous and current month dates and totals are independent fields. Nothing here derives
	 * a total from a date or from currentMonthMoney.
	 */
	private Date previousMonth;
	private Date currentMonth;
	private Double previousTotal;
	private Double currentTotal;

	public Long getPersonId() {
		return personId;
	}

	public void setPersonId(Long personId) {
		this.personId = personId;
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

	public String getKmmbwcl() {
		return kmmbwcl;
	}

	public void setKmmbwcl(String kmmbwcl) {
		this.kmmbwcl = kmmbwcl;
	}

}
