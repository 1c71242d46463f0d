package personal.bo.message;

import java.io.Serializable;
import java.util.Date;

/**
 * 日志消息bo
 */
public class LogBO implements Serializable {

	private String agentId; //专员代码
	private String agentName; //专员姓名
	private Date logDate; //日志日期

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public Date getLogDate() {
		return logDate;
	}

	public void setLogDate(Date logDate) {
		this.logDate = logDate;
	}
}
