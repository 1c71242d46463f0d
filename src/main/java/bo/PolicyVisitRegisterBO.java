/*
 * Gathers what belongs to one policy's visit registration: the query keys (policy code, task id,
 * payment month, time range, query type), the list of recorded visits, a list of verification
 * records and the policy details. It is a plain holder with no logic, and the lists and policy
 * object are stored and returned by reference.
 */
package bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 总保单Ro
 */
public class PolicyVisitRegisterBO  implements Serializable{

	 	//保单ID
	    private String policyCode;
	    
	    //续期任务轮次
	    private Long taskId;
	    
	    //应收月份
	    private String payMonth;
	    
	    /**
	     * The two ends of the time range are independent fields. Nothing checks that startTime
	     * precedes endTime or that either one is set.
	     */
	    private Date startTime;
	    private Date endTime;
	    
	    //查询类型
	    private String queryType;
	    
	    private List<PolicyVisitInfoBO>  policyVisits;
	    
	    private List<PolicyVerificationBO> policyVerifications;
	    
	    private PolicyInfoBO policyInfo;

		public String getPolicyCode() {
			return policyCode;
		}

		public void setPolicyCode(String policyCode) {
			this.policyCode = policyCode;
		}

		public Long getTaskId() {
			return taskId;
		}

		public void setTaskId(Long taskId) {
			this.taskId = taskId;
		}

		public String getPayMonth() {
			return payMonth;
		}

		public void setPayMonth(String payMonth) {
			this.payMonth = payMonth;
		}

		public Date getStartTime() {
			return startTime;
		}

		public void setStartTime(Date startTime) {
			this.startTime = startTime;
		}

		public Date getEndTime() {
			return endTime;
		}

		public void setEndTime(Date endTime) {
			this.endTime = endTime;
		}

		public String getQueryType() {
			return queryType;
		}

		public void setQueryType(String queryType) {
			this.queryType = queryType;
		}

		/**
		 * Returns the stored list itself, which is null if never set. Changes made through it are
		 * seen by every holder of this bean.
		 */
		public List<PolicyVisitInfoBO> getPolicyVisits() {
			return policyVisits;
		}

		public void setPolicyVisits(List<PolicyVisitInfoBO> policyVisits) {
			this.policyVisits = policyVisits;
		}

		public List<PolicyVerificationBO> getPolicyVerifications() {
			return policyVerifications;
		}

		public void setPolicyVerifications(
				List<PolicyVerificationBO> policyVerifications) {
			this.policyVerifications = policyVerifications;
		}

		public PolicyInfoBO getPolicyInfo() {
			return policyInfo;
		}

		public void setPolicyInfo(PolicyInfoBO policyInfo) {
			this.policyInfo = policyInfo;
		}
      
}
