/*
 * Appends one row to is_ac_user_trace for each user operation, logging the user, type and result
 * just before the insert. The trace ID comes from a database sequence and the time from sysdate,
 * so callers supply neither.
 */
package com.evletix.intserv.basic.auth.secure;

import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

/**
 * 用户操作轨迹，记入 IS_AC_USER_TRACE
 */
public class UserTraceBean {

	private static Log log = LogFactory.getLog(UserTraceBean.class);

	/**
	 * 记录一条操作轨迹
	 *
	 * @param userId 用户ID
	 * @param operType 操作类型（4：登录验证）
	 * @param result 结果（1：成功，2：密码错误，4：其他失败）
	 * @param successMsg 成功描述
	 * @param failMsg 失败描述
	 * @param oper 操作者
	 */
	public static void trace(String userId, int operType, int result, String successMsg, String failMsg,
			Operator oper) throws Exception {
		String sql = "insert into is_ac_user_trace(trace_id,user_id,oper_type,oper_result,success_msg,fail_msg,"
				+ "oper_user_id,ip_addr,plant_id,oper_time) values(seis_ac_user_trace__id.nextval,?,?,?,?,?,?,?,?,sysdate)";
		log.info("trace:" + userId + "," + operType + "," + result);
		// A null operator leaves the operator user, IP and platform columns null instead of
		// failing. Any database error reaches the caller as an exception.
		DBUtilExt.update(sql, new Object[] { userId, Integer.valueOf(operType), Integer.valueOf(result), successMsg,
				failMsg, oper == null ? null : oper.getUserId(), oper == null ? null : oper.getIpAddr(),
				oper == null ? null : oper.getPlantId() });
	}
}
