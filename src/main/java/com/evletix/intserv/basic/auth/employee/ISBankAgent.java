/*
 * Carries two lookup maps for bank agents as a serializable bean. The maps are raw, so their key
 * and element types depend on whoever fills them, and each getter returns the stored map reference
 * itself.
 */
package com.evletix.intserv.basic.auth.employee;

import java.io.Serializable;
import java.util.Map;

/**
 * 银行代理人信息：按银行分组的网点列表和按网点分组的柜员列表
 */
public class ISBankAgent implements Serializable {

    private static final long serialVersionUID = -1186452917707441130L;

    /** 银行 → 网点列表（每项含 bankCode、bankName） */
    private Map bankCodeMap;

    /** 网点代码 → 柜员列表（每项含 internalCode） */
    private Map tellerMap;

    public Map getBankCodeMap() {
        return bankCodeMap;
    }

    public void setBankCodeMap(Map bankCodeMap) {
        this.bankCodeMap = bankCodeMap;
    }

    public Map getTellerMap() {
        return tellerMap;
    }

    public void setTellerMap(Map tellerMap) {
        this.tellerMap = tellerMap;
    }
}
