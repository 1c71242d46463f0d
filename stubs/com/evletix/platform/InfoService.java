/*
 * Stands in for the business platform's message service (公告、系统消息), which is not in this code.
 * PlatformServlet serves it at /platform/info after loading stubs/platform/info.sql; the gateway forwards the
 * app's /mobile/info calls here. Every answer is read from, or written to, the PF_INFO_* tables.
 */
package com.evletix.platform;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.mobile.basic.Error;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;

import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bo.InterviewRCBo;
import personal.bo.message.AgentBO;
import personal.bo.message.CustomerBO;
import personal.bo.message.LogBO;
import personal.bo.message.OrderPrimaryBO;
import personal.bo.message.RmPcMessageBO;
import personal.bo.message.RmPcNoticeBO;
import personal.bo.message.TelBO;
import personal.bo.message.XuYouBaoBO;

/**
 * 消息服务: 公告列表及已读, 系统消息(按类型分页)及已读/未读/删除, 未读条数, 各类型已读/总条数, 续优宝提醒, 失效保单转账信息
 */
public class InfoService {

	/** 消息首页的九类消息, 按首页显示顺序 */
	static final String[][] MESSAGE_TYPES = { { "001", "工单" }, { "002", "日志" }, { "005", "客户生日" },
			{ "006", "业务员生日" }, { "007", "电话录音" }, { "008", "续优宝" }, { "009", "督导代理人" },
			{ "010", "失效保单" }, { "011", "回访即将到期" } };

	/** 续优宝状态 */
	static final String[][] XYB_STATUS = { { "all", "全部" }, { "1", "待开发" }, { "2", "已开发" }, { "3", "足额抵缴无余额" },
			{ "4", "足额抵缴有余额" }, { "5", "不足额抵缴" }, { "6", "抵缴异常" }, { "7", "抵缴未执行" }, { "8", "已录入" },
			{ "9", "待生效" } };

	/** 在发布期内的公告 */
	private static final String NOTICE_IN_RELEASE = "RELEASE_START_TIME <= ? AND (RELEASE_END_TIME IS NULL OR RELEASE_END_TIME >= ?)";

	/**
	 * 公告信息列表: 用户可见的某类公告(ZGS 总公司, FGS 分公司), 新发布的在前, 按页返回, 并标明该用户是否已读
	 */
	public ResultBO getNoticeList(String userName, Map<String, Object> condition, PageInfo pageInfo) throws SQLException {
		String noticeType = condition == null ? null : (String) condition.get("noticeType");
		if (isBlank(userName) || isBlank(noticeType)) {
			return result("-1", "缺少用户或公告类型", new ArrayList<RmPcNoticeBO>(), null);
		}
		if (!validPage(pageInfo)) {
			return result("-1", "分页参数错误", new ArrayList<RmPcNoticeBO>(), null);
		}
		Timestamp now = new Timestamp(System.currentTimeMillis());
		try (Connection conn = DBUtil.getConnection()) {
			int total = count(conn, "SELECT COUNT(*) FROM PF_INFO_NOTICE WHERE NOTICE_TYPE = ? AND " + NOTICE_IN_RELEASE,
					noticeType, now, now);
			List<RmPcNoticeBO> list = new ArrayList<RmPcNoticeBO>();
			try (PreparedStatement pst = conn.prepareStatement("SELECT N.ID, N.TITLE, N.CONTENT, N.RELEASE_START_TIME, "
					+ "(SELECT COUNT(*) FROM PF_INFO_NOTICE_READ R WHERE R.NOTICE_ID = N.ID AND R.USER_NAME = ?) AS READ_COUNT "
					+ "FROM PF_INFO_NOTICE N WHERE N.NOTICE_TYPE = ? AND " + NOTICE_IN_RELEASE
					+ " ORDER BY N.RELEASE_START_TIME DESC, N.ID DESC LIMIT ? OFFSET ?")) {
				bind(pst, userName, noticeType, now, now, pageInfo.getPageSize(),
						(pageInfo.getCurrentPageIndex() - 1) * pageInfo.getPageSize());
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						RmPcNoticeBO notice = new RmPcNoticeBO();
						notice.setId(rs.getLong("ID"));
						notice.setTitle(rs.getString("TITLE"));
						notice.setContent(rs.getString("CONTENT"));
						notice.setReleaseStartTime(rs.getTimestamp("RELEASE_START_TIME"));
						notice.setIsRead(rs.getInt("READ_COUNT") > 0 ? "1" : "0");
						list.add(notice);
					}
				}
			}
			return result("0", null, list, new PageInfo(pageInfo.getCurrentPageIndex(), total, pageInfo.getPageSize()));
		}
	}

	/**
	 * 公告信息状态改变: 用户打开未读公告(isRead "0")后记为已读
	 */
	public ResultBO updateNoticeStatus(String userName, Map<String, Object> condition) throws SQLException {
		Object id = condition == null ? null : condition.get("id");
		if (isBlank(userName) || id == null) {
			return result("-1", "缺少用户或公告", null, null);
		}
		long noticeId = Long.parseLong(id.toString());
		try (Connection conn = DBUtil.getConnection()) {
			if (count(conn, "SELECT COUNT(*) FROM PF_INFO_NOTICE WHERE ID = ?", noticeId) == 0) {
				return result("-1", "公告不存在", null, null);
			}
			if ("0".equals(condition.get("isRead"))
					&& count(conn, "SELECT COUNT(*) FROM PF_INFO_NOTICE_READ WHERE NOTICE_ID = ? AND USER_NAME = ?", noticeId,
							userName) == 0) {
				update(conn, "INSERT INTO PF_INFO_NOTICE_READ (NOTICE_ID, USER_NAME, READ_TIME) VALUES (?, ?, ?)", noticeId,
						userName, new Timestamp(System.currentTimeMillis()));
			}
			return result("0", null, null, null);
		}
	}

	/**
	 * 未读条数获取: code 为用户名, 或用户类别(如 101, 此时统计该类别的全部用户); type "2" 系统消息未读数(messageSum),
	 * "3" 系统消息与在发布期内的公告的未读总数(totalSum)
	 */
	public ResultBO getUnreadCount(String code, String type) throws SQLException {
		HashMap<String, Object> sums = new HashMap<String, Object>();
		if (isBlank(code) || !("2".equals(type) || "3".equals(type))) {
			return result("-1", "缺少用户或统计类型", sums, null);
		}
		try (Connection conn = DBUtil.getConnection()) {
			List<String> users = usersOf(conn, code);
			int messages = 0;
			int notices = 0;
			Timestamp now = new Timestamp(System.currentTimeMillis());
			for (String user : users) {
				messages += count(conn, "SELECT COUNT(*) FROM PF_INFO_MESSAGE WHERE USER_NAME = ? AND IS_READ = '0' AND IS_DELETED = '0'",
						user);
				notices += count(conn, "SELECT COUNT(*) FROM PF_INFO_NOTICE N WHERE " + NOTICE_IN_RELEASE
						+ " AND NOT EXISTS (SELECT 1 FROM PF_INFO_NOTICE_READ R WHERE R.NOTICE_ID = N.ID AND R.USER_NAME = ?)",
						now, now, user);
			}
			if ("2".equals(type)) {
				sums.put("messageSum", Integer.valueOf(messages));
			} else {
				sums.put("totalSum", Integer.valueOf(messages + notices));
			}
			return result("0", null, sums, null);
		}
	}

	/**
	 * 各消息类型条数获取: flag "0" 不限类型, 按首页顺序返回九类消息的 {类型, 名称, 已读条数, 总条数}(不含已删除)
	 */
	public ResultBO getMessageTypeCounts(Map<String, Object> condition, String userName) throws SQLException {
		ArrayList<Object[]> counts = new ArrayList<Object[]>();
		if (isBlank(userName) || condition == null || !"0".equals(condition.get("flag"))) {
			return result("-1", "缺少用户或查询标志", counts, null);
		}
		try (Connection conn = DBUtil.getConnection()) {
			for (String[] type : MESSAGE_TYPES) {
				int read = count(conn, "SELECT COUNT(*) FROM PF_INFO_MESSAGE WHERE USER_NAME = ? AND MESSAGE_TYPE = ? "
						+ "AND IS_DELETED = '0' AND IS_READ = '1'", userName, type[0]);
				int total = count(conn, "SELECT COUNT(*) FROM PF_INFO_MESSAGE WHERE USER_NAME = ? AND MESSAGE_TYPE = ? "
						+ "AND IS_DELETED = '0'", userName, type[0]);
				counts.add(new Object[] { type[0], type[1], Integer.valueOf(read), Integer.valueOf(total) });
			}
			return result("0", null, counts, null);
		}
	}

	/**
	 * 系统消息: 用户某类未删除的消息, 新的在前, 按页返回, 每条带其类型的明细(工单、日志、客户、业务员/保单、录音、续优宝);
	 * 回访即将到期(011)以 {id, is_read, content, createDate} 的Map返回
	 */
	public ResultBO getSysMessageList(String userName, String messageType, PageInfo pageInfo) throws SQLException {
		if (isBlank(userName) || isBlank(messageType)) {
			return result("-1", "缺少用户或消息类型", new ArrayList<Object>(), null);
		}
		if (!validPage(pageInfo)) {
			return result("-1", "分页参数错误", new ArrayList<Object>(), null);
		}
		try (Connection conn = DBUtil.getConnection()) {
			int total = count(conn, "SELECT COUNT(*) FROM PF_INFO_MESSAGE WHERE USER_NAME = ? AND MESSAGE_TYPE = ? AND IS_DELETED = '0'",
					userName, messageType);
			List<RmPcMessageBO> messages = new ArrayList<RmPcMessageBO>();
			List<String> contents = new ArrayList<String>();
			try (PreparedStatement pst = conn.prepareStatement("SELECT ID, MESSAGE_TYPE, REMIND_TYPE, CONTENT, IS_READ, CREATE_DATE "
					+ "FROM PF_INFO_MESSAGE WHERE USER_NAME = ? AND MESSAGE_TYPE = ? AND IS_DELETED = '0' "
					+ "ORDER BY CREATE_DATE DESC, ID DESC LIMIT ? OFFSET ?")) {
				bind(pst, userName, messageType, pageInfo.getPageSize(),
						(pageInfo.getCurrentPageIndex() - 1) * pageInfo.getPageSize());
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						RmPcMessageBO message = new RmPcMessageBO();
						message.setId(rs.getLong("ID"));
						message.setMessageType(rs.getString("MESSAGE_TYPE"));
						message.setRemindType(rs.getString("REMIND_TYPE"));
						message.setIsRead(rs.getString("IS_READ"));
						message.setCreateDate(rs.getTimestamp("CREATE_DATE"));
						message.setCreateUser(userName);
						messages.add(message);
						contents.add(rs.getString("CONTENT"));
					}
				}
			}
			PageInfo page = new PageInfo(pageInfo.getCurrentPageIndex(), total, pageInfo.getPageSize());
			if ("011".equals(messageType)) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				ArrayList<Map<String, Object>> visits = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < messages.size(); i++) {
					Map<String, Object> visit = new HashMap<String, Object>();
					visit.put("id", messages.get(i).getId());
					visit.put("is_read", messages.get(i).getIsRead());
					visit.put("content", contents.get(i));
					visit.put("createDate", sdf.format(messages.get(i).getCreateDate()));
					visits.add(visit);
				}
				return result("0", null, visits, page);
			}
			for (RmPcMessageBO message : messages) {
				fillDetail(conn, message);
			}
			return result("0", null, new ArrayList<RmPcMessageBO>(messages), page);
		}
	}

	/**
	 * 消息状态变更: type not_read 标为未读, is_read 标为已读, delete 删除; 只改该用户自己的消息
	 */
	public ResultBO updateMessageStatus(String userName, Map<String, Object> condition) throws SQLException {
		Object messageId = condition == null ? null : condition.get("messageId");
		String type = condition == null ? null : (String) condition.get("type");
		String sql;
		if ("not_read".equals(type)) {
			sql = "UPDATE PF_INFO_MESSAGE SET IS_READ = '0' WHERE ID = ? AND USER_NAME = ? AND IS_DELETED = '0'";
		} else if ("is_read".equals(type)) {
			sql = "UPDATE PF_INFO_MESSAGE SET IS_READ = '1' WHERE ID = ? AND USER_NAME = ? AND IS_DELETED = '0'";
		} else if ("delete".equals(type)) {
			sql = "UPDATE PF_INFO_MESSAGE SET IS_DELETED = '1' WHERE ID = ? AND USER_NAME = ? AND IS_DELETED = '0'";
		} else {
			return result("-1", "不支持的状态变更", null, null);
		}
		if (isBlank(userName) || messageId == null) {
			return result("-1", "缺少用户或消息", null, null);
		}
		try (Connection conn = DBUtil.getConnection()) {
			int rows = update(conn, sql, Long.parseLong(messageId.toString()), userName);
			return rows > 0 ? result("0", null, null, null) : result("-1", "消息不存在或已删除", null, null);
		}
	}

	/**
	 * 续优宝提醒: 用户未删除的续优宝消息(新的在前), 以 RETURN_FLAG "0" 及 RECORDINFO 返回;
	 * 缺少用户或消息类型时 RETURN_FLAG "1" 及 RETURN_MESSAGE
	 */
	public HashMap<String, Object> getXybMessageInfo(Map<String, Object> condition) throws SQLException {
		HashMap<String, Object> answer = new HashMap<String, Object>();
		String userName = condition == null ? null : (String) condition.get("USERNAME");
		String messageType = condition == null ? null : (String) condition.get("MESSAGETYPE");
		if (isBlank(userName) || isBlank(messageType)) {
			answer.put("RETURN_FLAG", "1");
			answer.put("RETURN_MESSAGE", "缺少用户或消息类型");
			return answer;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		ArrayList<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT M.ID, M.IS_READ, M.CREATE_DATE, X.POLICY_CODE, X.XYB_STATUS, "
						+ "X.BANK_DESC, X.APPLICANT_ID, X.LIABILITY_STATE, X.RENEWAL_TYPE FROM PF_INFO_MESSAGE M "
						+ "JOIN PF_INFO_MSG_XYB X ON X.MESSAGE_ID = M.ID WHERE M.USER_NAME = ? AND M.MESSAGE_TYPE = ? "
						+ "AND M.IS_DELETED = '0' ORDER BY M.CREATE_DATE DESC, M.ID DESC")) {
			bind(pst, userName, messageType);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					HashMap<String, Object> record = new HashMap<String, Object>();
					record.put("ID", Long.valueOf(rs.getLong("ID")));
					record.put("POLICYCODE", rs.getString("POLICY_CODE"));
					record.put("XYBSTATUS", name(XYB_STATUS, rs.getString("XYB_STATUS")));
					record.put("BANKDESC", rs.getString("BANK_DESC"));
					record.put("APPLICANTID", rs.getString("APPLICANT_ID"));
					record.put("LIABILITYSTATE", rs.getString("LIABILITY_STATE"));
					record.put("RENEWALTYPE", rs.getString("RENEWAL_TYPE"));
					record.put("CREATEDATE", sdf.format(rs.getTimestamp("CREATE_DATE")));
					record.put("ISREAD", "1".equals(rs.getString("IS_READ")) ? "已读" : "未读");
					records.add(record);
				}
			}
		}
		answer.put("RETURN_FLAG", "0");
		answer.put("RECORDINFO", records);
		return answer;
	}

	/**
	 * 失效保单查询接口: 用户名下失效保单的投保人、渠道、应缴日期及保费; 缴次为已成功转账的期数加一,
	 * 失败原因取最近一次失败的转账
	 */
	public ResultBO getInvalidPolicyInfo(Map<String, Object> condition, String userName) throws SQLException {
		String policyCode = condition == null ? null : (String) condition.get("value");
		List<InterviewRCBo> list = new ArrayList<InterviewRCBo>();
		if (isBlank(policyCode) || isBlank(userName)) {
			return result("-1", "缺少保单号或用户", list, null);
		}
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT APPLICANT_NAME, SELL_CHANNEL, PERIOD_PREM, DUE_MONTH, "
						+ "(SELECT COUNT(*) FROM PF_INFO_TRANSFER T WHERE T.POLICY_CODE = P.POLICY_CODE AND T.SUCCESS_FLAG = '1') AS PAID, "
						+ "(SELECT T.FAIL_REASON FROM PF_INFO_TRANSFER T WHERE T.POLICY_CODE = P.POLICY_CODE AND T.SUCCESS_FLAG = '0' "
						+ "ORDER BY T.TRANSFER_DATE DESC LIMIT 1) AS FAIL_REASON "
						+ "FROM PF_INFO_LAPSE_POLICY P WHERE P.POLICY_CODE = ? AND P.USER_NAME = ?")) {
			bind(pst, policyCode, userName);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					InterviewRCBo policy = new InterviewRCBo();
					policy.setPolicyCode(policyCode);
					policy.setApplicant_name(rs.getString("APPLICANT_NAME"));
					policy.setSell_channel(rs.getString("SELL_CHANNEL"));
					policy.setPeriod_prem(rs.getBigDecimal("PERIOD_PREM").setScale(2, RoundingMode.HALF_UP).toPlainString());
					policy.setDue_month(rs.getString("DUE_MONTH"));
					policy.setPolicy_period(String.valueOf(rs.getInt("PAID") + 1));
					policy.setUnsuccess_name(rs.getString("FAIL_REASON") == null ? "" : rs.getString("FAIL_REASON"));
					list.add(policy);
				}
			}
		}
		return result("0", null, list, null);
	}

	/** 各类型消息的明细 */
	private void fillDetail(Connection conn, RmPcMessageBO message) throws SQLException {
		long id = message.getId().longValue();
		String type = message.getMessageType();
		if ("001".equals(type)) {
			List<OrderPrimaryBO> orders = new ArrayList<OrderPrimaryBO>();
			try (PreparedStatement pst = conn.prepareStatement("SELECT ORDER_ID, FLOW_ID, ORDER_STATUS, ORDER_TYPE "
					+ "FROM PF_INFO_MSG_ORDER WHERE MESSAGE_ID = ? ORDER BY SEQ_NO")) {
				bind(pst, id);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						OrderPrimaryBO order = new OrderPrimaryBO();
						order.setOrderId(rs.getLong("ORDER_ID"));
						order.setFlowId(rs.getString("FLOW_ID"));
						order.setOrderStatus(rs.getString("ORDER_STATUS"));
						order.setOrderType(rs.getString("ORDER_TYPE"));
						orders.add(order);
					}
				}
			}
			message.setOrderList(orders);
		} else if ("002".equals(type)) {
			try (PreparedStatement pst = conn.prepareStatement("SELECT AGENT_ID, AGENT_NAME, LOG_DATE FROM PF_INFO_MSG_LOG WHERE MESSAGE_ID = ?")) {
				bind(pst, id);
				try (ResultSet rs = pst.executeQuery()) {
					if (rs.next()) {
						LogBO log = new LogBO();
						log.setAgentId(rs.getString("AGENT_ID"));
						log.setAgentName(rs.getString("AGENT_NAME"));
						log.setLogDate(rs.getTimestamp("LOG_DATE"));
						message.setLogBO(log);
					}
				}
			}
		} else if ("005".equals(type)) {
			List<CustomerBO> customers = new ArrayList<CustomerBO>();
			try (PreparedStatement pst = conn.prepareStatement("SELECT CUSTOMER_ID, CUSTOMER_NAME, GENDER, BIRTHDAY, CERTI_TYPE, "
					+ "CERTI_CODE, JOB_CODE, JOB_NAME FROM PF_INFO_MSG_CUSTOMER WHERE MESSAGE_ID = ? ORDER BY SEQ_NO")) {
				bind(pst, id);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						CustomerBO customer = new CustomerBO();
						customer.setCustomerId(rs.getString("CUSTOMER_ID"));
						customer.setCustomerName(rs.getString("CUSTOMER_NAME"));
						customer.setGender(rs.getString("GENDER"));
						customer.setCustomerBirDay(rs.getTimestamp("BIRTHDAY"));
						customer.setCertiType(rs.getString("CERTI_TYPE"));
						customer.setCertiCode(rs.getString("CERTI_CODE"));
						customer.setJobCode(rs.getString("JOB_CODE"));
						customer.setJobName(rs.getString("JOB_NAME"));
						customers.add(customer);
					}
				}
			}
			message.setCustomerList(customers);
		} else if ("006".equals(type) || "009".equals(type) || "010".equals(type)) {
			List<AgentBO> agents = new ArrayList<AgentBO>();
			try (PreparedStatement pst = conn.prepareStatement("SELECT AGENT_ID, AGENT_NAME, AGENT_BIRTHDAY, WORK_YEAR, DEPART_NAME, "
					+ "MENT_NAME, POLICY_CODE, INVALID_DAY, APPLICANT_ID, RENEWAL_TYPE, LIABILITY_STATE "
					+ "FROM PF_INFO_MSG_AGENT WHERE MESSAGE_ID = ? ORDER BY SEQ_NO")) {
				bind(pst, id);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						AgentBO agent = new AgentBO();
						agent.setAgentId(rs.getString("AGENT_ID"));
						agent.setAgentName(rs.getString("AGENT_NAME"));
						agent.setAgentBirDay(rs.getTimestamp("AGENT_BIRTHDAY"));
						agent.setWorkYear(rs.getTimestamp("WORK_YEAR"));
						agent.setDepartName(rs.getString("DEPART_NAME"));
						agent.setMentName(rs.getString("MENT_NAME"));
						agent.setPolicyCode(rs.getString("POLICY_CODE"));
						agent.setInvalidDay(rs.getString("INVALID_DAY"));
						agent.setApplicantId(rs.getString("APPLICANT_ID"));
						agent.setRenewalType(rs.getString("RENEWAL_TYPE"));
						agent.setLiabilityState(rs.getString("LIABILITY_STATE"));
						agents.add(agent);
					}
				}
			}
			message.setAgentList(agents);
		} else if ("007".equals(type)) {
			List<TelBO> tels = new ArrayList<TelBO>();
			try (PreparedStatement pst = conn.prepareStatement("SELECT POLICY_CODE, CREATE_TIME, CALL_OUT_TIME, IS_VISIT, "
					+ "LIABILITY_STATE, RENEWAL_TYPE, FILE_DURATION FROM PF_INFO_MSG_TEL WHERE MESSAGE_ID = ? ORDER BY SEQ_NO")) {
				bind(pst, id);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						TelBO tel = new TelBO();
						tel.setPolicyCode(rs.getString("POLICY_CODE"));
						tel.setCreateTime(rs.getTimestamp("CREATE_TIME"));
						tel.setCallOutTime(rs.getTimestamp("CALL_OUT_TIME"));
						tel.setIsVisit(rs.getString("IS_VISIT"));
						tel.setLiabilityState(rs.getString("LIABILITY_STATE"));
						tel.setRenewalType(rs.getString("RENEWAL_TYPE"));
						tel.setFileDuration(rs.getLong("FILE_DURATION"));
						tels.add(tel);
					}
				}
			}
			message.setTelBOs(tels);
		} else if ("008".equals(type)) {
			try (PreparedStatement pst = conn.prepareStatement("SELECT POLICY_CODE, XYB_STATUS, DUE_TIME FROM PF_INFO_MSG_XYB WHERE MESSAGE_ID = ?")) {
				bind(pst, id);
				try (ResultSet rs = pst.executeQuery()) {
					if (rs.next()) {
						XuYouBaoBO xyb = new XuYouBaoBO();
						xyb.setPolicyCode(rs.getString("POLICY_CODE"));
						xyb.setXfbStatus(rs.getString("XYB_STATUS"));
						xyb.setDueTime(rs.getTimestamp("DUE_TIME"));
						message.setXuYouBaoBO(xyb);
					}
				}
			}
		}
	}

	/** 用户名本身, 或该用户类别下的全部用户 */
	private List<String> usersOf(Connection conn, String code) throws SQLException {
		List<String> users = new ArrayList<String>();
		try (PreparedStatement pst = conn.prepareStatement("SELECT USER_NAME FROM PF_INFO_USER WHERE USER_CATE = ? ORDER BY USER_NAME")) {
			bind(pst, code);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					users.add(rs.getString(1));
				}
			}
		}
		if (users.isEmpty()) {
			users.add(code);
		}
		return users;
	}

	private static boolean validPage(PageInfo pageInfo) {
		return pageInfo != null && pageInfo.getCurrentPageIndex() != null && pageInfo.getCurrentPageIndex().intValue() > 0
				&& pageInfo.getPageSize() != null && pageInfo.getPageSize().intValue() > 0;
	}

	private static String name(String[][] codes, String code) {
		for (String[] c : codes) {
			if (c[0].equals(code)) {
				return c[1];
			}
		}
		return code;
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static ResultBO result(String errCode, String message, Object resultObj, PageInfo pageInfo) {
		ResultBO result = new ResultBO();
		result.setError(new Error(errCode, message, message));
		result.setResultObj(resultObj);
		result.setPageInfo(pageInfo);
		return result;
	}

	private static void bind(PreparedStatement pst, Object... params) throws SQLException {
		for (int i = 0; i < params.length; i++) {
			if (params[i] instanceof Date && !(params[i] instanceof Timestamp)) {
				pst.setTimestamp(i + 1, new Timestamp(((Date) params[i]).getTime()));
			} else {
				pst.setObject(i + 1, params[i]);
			}
		}
	}

	private static int count(Connection conn, String sql, Object... params) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement(sql)) {
			bind(pst, params);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getInt(1) : 0;
			}
		}
	}

	private static int update(Connection conn, String sql, Object... params) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement(sql)) {
			bind(pst, params);
			return pst.executeUpdate();
		}
	}
}
