package com.elririo.tp.api.xyb.interfaces;

import java.util.Map;

/**
 * XYB 相关接口
 *
 */
public interface XybInterface {

    /**
     * 小银保相关保单信息
     * @param queryParam 查询条件
     * @return 返回查询结果
     */
    public Map<String,Object> queryPolilyList(Map<String, Object> queryParam);
    
    /**
     * 查询XYB MESSAGE 并对涉及信息保单记录进行修改
     * @param mapParam key:userCode(用户编码)
     *         key:params(参数信息)
     * @return 返回查询结果
     */
    public Map<String,Object> getXybMessageInfo(Map<String, Object> mapParam);
    
    /**
     * 历史购买记录
     * @param paramMap 请求参数 
     */
    public Map<String,Object> getPurchaseHistory(Map<String,Object> paramMap);

}
