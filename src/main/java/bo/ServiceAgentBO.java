/*
 * Holds one agent's ID, name and code for transfer and storage, with plain accessors and no
 * validation of any field.
 */
package bo;

import java.io.Serializable;

/**
 * 专员信息(专员查询接口返回，存于T_RENEWAL_SERVICE_AGENT)
 */
public class ServiceAgentBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is a boxed Long that may be null, and unboxing an unset ID throws NullPointerException.
     */
    private Long monitorId; // 专员ID
    private String monitorName; // 专员姓名
    private String monitorCode; // 专员代码

    public Long getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(Long monitorId) {
        this.monitorId = monitorId;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getMonitorCode() {
        return monitorCode;
    }

    public void setMonitorCode(String monitorCode) {
        this.monitorCode = monitorCode;
    }
}
