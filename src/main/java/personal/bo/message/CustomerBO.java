package personal.bo.message;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户信息bo
 */
public class CustomerBO implements Serializable {

	private String customerId; //客户号
	private String customerName; //客户姓名
	private String gender; //性别
	private Date customerBirDay; //出生日期
	private String certiType; //证件类型
	private String certiCode; //证件号码
	private String jobCode; //职业代码
	private String jobName; //职业名称

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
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

	public Date getCustomerBirDay() {
		return customerBirDay;
	}

	public void setCustomerBirDay(Date customerBirDay) {
		this.customerBirDay = customerBirDay;
	}

	public String getCertiType() {
		return certiType;
	}

	public void setCertiType(String certiType) {
		this.certiType = certiType;
	}

	public String getCertiCode() {
		return certiCode;
	}

	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
}
