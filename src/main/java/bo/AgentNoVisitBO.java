/*
 * Holds one row of counts as three String values with plain accessors; the counts are text, so any
 * total or ratio must be parsed and computed by the caller.
 */
package bo;

import java.io.Serializable;

/**
 * 工作人员拜访数量统计
 */
public class AgentNoVisitBO implements Serializable {
    private String renewalType;////险种
    private String yfl;////已拜访数量
    private String zlCount;////总量

    public String getRenewalType() {
        return renewalType;
    }

    public void setRenewalType(String renewalType) {
        this.renewalType = renewalType;
    }

    public String getYfl() {
        return yfl;
    }

    public void setYfl(String yfl) {
        this.yfl = yfl;
    }

    public String getZlCount() {
        return zlCount;
    }

    public void setZlCount(String zlCount) {
        this.zlCount = zlCount;
    }
}
