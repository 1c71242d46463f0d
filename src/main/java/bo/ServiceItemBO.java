/*
 * Wraps a single service-item code string behind a getter and a setter.
 */
package bo;

import java.io.Serializable;

/**
 * 工单拜访记录的服务项目bo
 */
public class ServiceItemBO implements Serializable {

    private String itemId; //服务项目代码

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
