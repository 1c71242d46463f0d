/*
 * Holds one agent's code and rank flag as a serializable value object, with plain getters and
 * setters and no checks.
 */
package com.evletix.intserv.basic.auth.employee;

import java.io.Serializable;

/**
 * 代理人信息，服务端与手机端共用。
 */
public class ISAgentAgent implements Serializable {

    private static final long serialVersionUID = -2398470719203744315L;

    private String agentId; // 代理人编码
    /**
     * Reads 0 until set, because it is a primitive int.
     */
    private int managerFlag; // 职级标志

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public int getManagerFlag() {
        return managerFlag;
    }

    public void setManagerFlag(int managerFlag) {
        this.managerFlag = managerFlag;
    }

}
