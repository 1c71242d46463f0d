/*
 * Records one bonus distribution: when it happened, its amount and type, and the bonusAllot,
 * bonusSa and capitalChgId values. Only the distribution time is a Date; the amount and the rest
 * are Strings, so sums or comparisons need parsing first.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

public class PolicyBonusInfoBO implements Serializable{
	
	private Date distriDate;
	private String distriAmount;
	private String distriType;
	private String bonusAllot;
	private String bonusSa;
	private String capitalChgId;
	
	
	public Date getDistriDate() {
		return distriDate;
	}
	/**
	 * The Date is stored and returned by reference, so changing it through either side alters this
	 * record.
	 */
	public void setDistriDate(Date distriDate) {
		this.distriDate = distriDate;
	}
	public String getDistriAmount() {
		return distriAmount;
	}
	public void setDistriAmount(String distriAmount) {
		this.distriAmount = distriAmount;
	}
	public String getDistriType() {
		return distriType;
	}
	public void setDistriType(String distriType) {
		this.distriType = distriType;
	}
	public String getBonusAllot() {
		return bonusAllot;
	}
	public void setBonusAllot(String bonusAllot) {
		this.bonusAllot = bonusAllot;
	}
	public String getBonusSa() {
		return bonusSa;
	}
	public void setBonusSa(String bonusSa) {
		this.bonusSa = bonusSa;
	}
	public String getCapitalChgId() {
		return capitalChgId;
	}
	public void setCapitalChgId(String capitalChgId) {
		this.capitalChgId = capitalChgId;
	}

}
