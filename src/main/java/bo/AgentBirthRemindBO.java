/*
 * Holds one row of an agent birthday reminder as a serializable bean with plain getters and
 * setters and no checks. The birthday is a java.util.Date that the setter stores and the getter
 * returns as the caller's own object, so it stays shared with whoever set it.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 代理人生日提醒
 *
 */
public class AgentBirthRemindBO implements Serializable{
    private Long no;
    private String serviceName;   //业务员姓名
    private String agentCode;    //代理人code
    /**
     * This combined name-and-code string is kept apart from agentCode, so the two can disagree if
     * they are set separately.
     */
    private String agentNameAndCode;         //管理员姓名及代码
    private Date agentBirth;        //代理人生日

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public String getAgentNameAndCode() {
        return agentNameAndCode;
    }

    public void setAgentNameAndCode(String agentNameAndCode) {
        this.agentNameAndCode = agentNameAndCode;
    }

    public Date getAgentBirth() {
        return agentBirth;
    }

    public void setAgentBirth(Date agentBirth) {
        this.agentBirth = agentBirth;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
