/*
 * Holds one application's row: application code, agent, application date, premium and the two
 * receipt results, as a plain serializable bean.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

public class PredictVisitBO implements Serializable{
	/**
	 * Fixed at 1L so the serialized form keeps the same version id when fields change, unless this
	 * number is edited by hand.
	 */
	private static final long serialVersionUID = 1L;

	private String applyCode;	//申请编号
	private String agentName;	//代理人
	private Date applyDate;	//投保日期
	/**
	 * The premium is kept as a String, so no numeric rounding or arithmetic happens here.
	 */
	private String premium;	//保险费
	private String backfeedManageResult;	//回执管理结果
	private String backfeedSituation;	//回执情况
	public String getApplyCode() {
		return applyCode;
	}
	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}
	public String getAgentName() {
		return agentName;
	}
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	public Date getApplyDate() {
		return applyDate;
	}
	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}
	public String getPremium() {
		return premium;
	}
	public void setPremium(String premium) {
		this.premium = premium;
	}
	public String getBackfeedManageResult() {
		return backfeedManageResult;
	}
	public void setBackfeedManageResult(String backfeedManageResult) {
		this.backfeedManageResult = backfeedManageResult;
	}
	public String getBackfeedSituation() {
		return backfeedSituation;
	}
	public void setBackfeedSituation(String backfeedSituation) {
		this.backfeedSituation = backfeedSituation;
	}
	
}
