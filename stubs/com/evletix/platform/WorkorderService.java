/*
 * Stands in for the business platform's work-order service (/platform/workorder; not in this code):
 * work orders, their visit records, service history and customers' policies, and the daily logs,
 * answered from its data set stubs/platform/workorder.sql and the records the app saves.
 */
package com.evletix.platform;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bo.LogEoBo;
import bo.OrderHisBO;
import bo.OrderPolicysBO;
import bo.OrderPriBO;
import bo.OrderVisitBO;
import bo.ServiceItemBO;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.mobile.basic.Error;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;

public class WorkorderService {

	private static final String ORDER_COLUMNS = "ORDER_ID, FLOW_ID, TYPE, ORDER_TYPE, ORDER_STATUS, ORDER_CHANNEL, ORG_ID, CREATE_DATE,"
			+ " HANDLE_DATE, TIME_LIMIT, CUSTOMER_ID, LAST_UPDATE, HANDLER_NAME, FLOWIN_TIME, URGENT_DEGREE, SERVICE_NAME,"
			+ " IS_RENEWAL_SUPER, IS_SERVICE_ALLOWANCE, OPERATOR";

	/** 工单查询列表: orders matching every given criterion (org and its sub-orgs), newest first, one page. */
	public ResultBO getOrderQueryList(Map<String, Object> param, String userName, PageInfo pageInfo) throws Exception {
		return orders(param, pageInfo, false);
	}

	/** 工单列表: the orders still to handle (待响应, 正在处理) matching the criteria, newest first, one page. */
	public ResultBO getOrderList(Map<String, Object> param, String userName, PageInfo pageInfo) throws Exception {
		return orders(param, pageInfo, true);
	}

	/** 工单拜访记录: the order's customer and order details with the visit record last saved for it. */
	public ResultBO getOrderVisit(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			return result(visit(conn, number(param, "orderId")));
		}
	}

	/**
	 * 工单拜访记录保存: busiType 1 saves (order becomes 正在处理), 2 submits (已处理, a history entry is added), 3 sends
	 * the order back (待分配). Only orders still to handle can be saved. errCode 0 with the saved record, or -1.
	 */
	public ResultBO saveOrderVisit(OrderVisitBO visit, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Long orderId = visit == null ? null : visit.getOrderId();
			String status = null;
			String serviceName = null;
			if (orderId != null) {
				try (PreparedStatement pst = conn.prepareStatement("SELECT ORDER_STATUS, SERVICE_NAME FROM PF_WORKORDER_ORDER WHERE ORDER_ID = ?")) {
					pst.setLong(1, orderId);
					try (ResultSet rs = pst.executeQuery()) {
						if (rs.next()) {
							status = rs.getString(1);
							serviceName = rs.getString(2);
						}
					}
				}
			}
			if (status == null) {
				return error("-1", "工单不存在");
			}
			if (!"0".equals(status) && !"1".equals(status)) {
				return error("-1", "工单已办理完毕，不能再次保存");
			}
			String busiType = visit.getBusiType();
			String newStatus;
			String message;
			if ("2".equals(busiType)) {
				newStatus = "2";
				message = "提交成功";
			} else if ("3".equals(busiType)) {
				newStatus = "4";
				message = "退回成功";
			} else if ("1".equals(busiType)) {
				newStatus = "1";
				message = "保存成功";
			} else {
				return error("-1", "未知的业务类型");
			}
			Timestamp now = new Timestamp(System.currentTimeMillis());
			try (PreparedStatement pst = conn.prepareStatement("UPDATE PF_WORKORDER_ORDER SET ORDER_STATUS = ?, CALL_CHANNEL = ?, IS_WORK = ?,"
					+ " LAST_UPDATE = ?, HANDLE_DATE = CASE WHEN ? = '2' THEN ? ELSE HANDLE_DATE END,"
					+ " HANDLER_NAME = CASE WHEN ? = '2' THEN ? ELSE HANDLER_NAME END WHERE ORDER_ID = ?")) {
				pst.setString(1, newStatus);
				pst.setString(2, visit.getCallChannel());
				pst.setString(3, visit.getIsWork());
				pst.setTimestamp(4, now);
				pst.setString(5, newStatus);
				pst.setTimestamp(6, now);
				pst.setString(7, newStatus);
				pst.setString(8, serviceName != null ? serviceName : userName);
				pst.setLong(9, orderId);
				pst.executeUpdate();
			}
			update(conn, "DELETE FROM PF_WORKORDER_VISIT WHERE ORDER_ID = ?", orderId);
			update(conn, "INSERT INTO PF_WORKORDER_VISIT (ORDER_ID, SERVICE_WAY, SERVICE_DATE, SERVICE_RESULT, ORDER_SERVICE_RESULT, SERVICE_ADDRESS,"
					+ " NEXT_SERVICE_WAY, NEXT_LINK_TIME, ADR_XY, UPDATED_BY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", orderId, visit.getServiceWay(),
					visit.getServiceDate(), visit.getServiceResult(), visit.getOrderServiceResult(), visit.getServiceAddress(),
					visit.getNextServiceWay(), visit.getNextLinkTime(), visit.getAdrXy(), userName);
			update(conn, "DELETE FROM PF_WORKORDER_VISIT_ITEM WHERE ORDER_ID = ?", orderId);
			if (visit.getServiceItem() != null) {
				for (ServiceItemBO item : visit.getServiceItem()) {
					update(conn, "INSERT INTO PF_WORKORDER_VISIT_ITEM (ORDER_ID, ITEM_ID) VALUES (?, ?)", orderId, item.getItemId());
				}
			}
			if ("2".equals(newStatus)) {
				update(conn, "INSERT INTO PF_WORKORDER_HIS (HIS_ID, ORDER_ID, SERVICE_WAY, CREATOR, SERVICE_DATE, SERVICE_RESULT)"
						+ " SELECT COALESCE(MAX(HIS_ID), 0) + 1, ?, ?, ?, ?, ? FROM PF_WORKORDER_HIS", orderId, serviceWayCode(visit.getServiceWay()),
						serviceName != null ? serviceName : userName, visit.getServiceDate() != null ? visit.getServiceDate() : now,
						visit.getOrderServiceResult());
			}
			ResultBO result = result(visit(conn, orderId));
			result.setError(new Error("0", message, null));
			return result;
		}
	}

	/** 工单历史记录: the order's service history, latest first, one page. */
	public ResultBO getOrderHisList(Map<String, Object> param, String userName, PageInfo pageInfo) throws Exception {
		Long orderId = number(param, "orderId");
		int page = page(pageInfo);
		int size = size(pageInfo);
		List<OrderHisBO> list = new ArrayList<OrderHisBO>();
		int total = 0;
		try (Connection conn = DBUtil.getConnection()) {
			try (PreparedStatement pst = conn.prepareStatement("SELECT COUNT(*) FROM PF_WORKORDER_HIS WHERE ORDER_ID = ?")) {
				pst.setObject(1, orderId);
				try (ResultSet rs = pst.executeQuery()) {
					rs.next();
					total = rs.getInt(1);
				}
			}
			try (PreparedStatement pst = conn.prepareStatement("SELECT SERVICE_WAY, CREATOR, SERVICE_DATE, SERVICE_RESULT FROM PF_WORKORDER_HIS"
					+ " WHERE ORDER_ID = ? ORDER BY SERVICE_DATE DESC, HIS_ID DESC LIMIT ? OFFSET ?")) {
				pst.setObject(1, orderId);
				pst.setInt(2, size);
				pst.setInt(3, (page - 1) * size);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						OrderHisBO bo = new OrderHisBO();
						bo.setServiceWay(rs.getString(1));
						bo.setCreator(rs.getString(2));
						bo.setServiceDate(date(rs.getTimestamp(3)));
						bo.setServiceResult(rs.getString(4));
						list.add(bo);
					}
				}
			}
		}
		ResultBO result = result(list);
		result.setPageInfo(new PageInfo(page, total, size));
		return result;
	}

	/** 工单客户保单: the policies of the order's customer as holder (insuType 1) or as insured (insuType 2). */
	public ResultBO getOrderPolicys(Map<String, Object> param, String userName) throws Exception {
		List<OrderPolicysBO> list = new ArrayList<OrderPolicysBO>();
		String insuType = string(param, "insuType");
		String column = "1".equals(insuType) ? "APPLICANT_ID" : "2".equals(insuType) ? "INSURED_ID" : null;
		if (column != null) {
			try (Connection conn = DBUtil.getConnection();
					PreparedStatement pst = conn.prepareStatement("SELECT p.POLICY_CODE, p.SELL_CHANNEL, p.APPLICANT_ID, p.GENDER, p.FIRST_PRODUCT,"
							+ " p.LIABILITY_STATE, p.AGENT_ID, p.TELEPHONE_NO, p.SERVICE_DEPT, p.LAST_VISIT_DATE, p.NEED_SERVICE"
							+ " FROM PF_WORKORDER_POLICY p JOIN PF_WORKORDER_ORDER o ON o.CUSTOMER_ID = p." + column
							+ " WHERE o.ORDER_ID = ? ORDER BY p.POLICY_CODE")) {
				pst.setObject(1, number(param, "orderId"));
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						OrderPolicysBO bo = new OrderPolicysBO();
						bo.setPolicyCode(rs.getString(1));
						bo.setSellChannel(rs.getString(2));
						bo.setApplicantId(rs.getLong(3));
						bo.setGender(rs.getString(4));
						bo.setFirstProduct(rs.getString(5));
						bo.setLiabilityState(rs.getString(6));
						bo.setAgentId(rs.getObject(7, Long.class));
						bo.setTelephoneNo(rs.getString(8));
						bo.setServiceDept(rs.getString(9));
						bo.setLastVisitDate(date(rs.getTimestamp(10)));
						bo.setNeedService(rs.getString(11));
						list.add(bo);
					}
				}
			}
		}
		return result(list);
	}

	/**
	 * 日志管理查询: for the commissioners (agentIds) and days (logDates, yyyy-MM-dd; both comma lists) within the org,
	 * listLog1 the customer-service rows, listLog2 the day's policy plan rows, listLog3 the other matters and remarks.
	 */
	public ResultBO getLogManagementInfo(Map<String, Object> param, String userName) throws Exception {
		List<String> agents = list(string(param, "agentIds"));
		List<Date> days = days(string(param, "logDates"));
		String orgId = string(param, "orgId");
		HashMap<String, Object> map = new HashMap<String, Object>();
		List<LogEoBo> log1 = new ArrayList<LogEoBo>();
		List<LogEoBo> log2 = new ArrayList<LogEoBo>();
		List<LogEoBo> log3 = new ArrayList<LogEoBo>();
		if (!agents.isEmpty() && days != null && !days.isEmpty()) {
			try (Connection conn = DBUtil.getConnection()) {
				List<Object> args = new ArrayList<Object>();
				String where = " WHERE AGENT_ID IN (" + marks(agents, args) + ") AND LOG_DATE IN (" + marks(days, args) + ")";
				try (PreparedStatement pst = conn.prepareStatement("SELECT LOG_ID, KIND, ORG_NAME, POLICY_TYPE, POLICY_CODE, POLICY_PERIOD,"
						+ " LIABILITY_STATE, APPLICANT_ID, APPLICANT_NAME, PERIOD_PREM, DUE_TIME, SELL_CHANNEL, IS_SPECIAL, CONNECT_TYPE,"
						+ " PLAN_CONNECT_TYPE FROM PF_WORKORDER_LOG_ITEM" + where + " AND (? IS NULL OR ORG_ID LIKE ?) ORDER BY LOG_DATE, LOG_ID")) {
					int i = bind(pst, args);
					pst.setString(i, orgId);
					pst.setString(i + 1, orgId + "%");
					try (ResultSet rs = pst.executeQuery()) {
						while (rs.next()) {
							LogEoBo bo = new LogEoBo();
							bo.setId(rs.getLong(1));
							bo.setOrgName(rs.getString(3));
							bo.setPolicyType(rs.getString(4));
							bo.setPolicyCode(rs.getString(5));
							bo.setPolicyPeriod(rs.getObject(6, Integer.class));
							bo.setLiabilityState(rs.getObject(7, Integer.class));
							bo.setApplicantId(rs.getObject(8, Long.class));
							bo.setApplicantName(rs.getString(9));
							bo.setPeriodPrem(rs.getString(10));
							bo.setDueTime(date(rs.getTimestamp(11)));
							bo.setSellChannel(rs.getString(12));
							bo.setIsSpecial(rs.getString(13));
							bo.setConnectType(rs.getString(14));
							bo.setPlanConnectType(rs.getString(15));
							("1".equals(rs.getString(2)) ? log1 : log2).add(bo);
						}
					}
				}
				try (PreparedStatement pst = conn.prepareStatement("SELECT OTHER_CONTENT, MANAGER_TIPS FROM PF_WORKORDER_LOG_NOTE" + where
						+ " ORDER BY LOG_DATE, AGENT_ID")) {
					bind(pst, args);
					try (ResultSet rs = pst.executeQuery()) {
						while (rs.next()) {
							LogEoBo bo = new LogEoBo();
							bo.setOtherContent(rs.getString(1));
							bo.setManagerTips(rs.getString(2));
							log3.add(bo);
						}
					}
				}
			}
		}
		map.put("listLog1", log1);
		map.put("listLog2", log2);
		map.put("listLog3", log3);
		return result(map);
	}

	/** 保存其他事项和专管批示: stores both texts for each commissioner and day; message 1 saved, 2 not (no commissioner or day). */
	public ResultBO saveManagementLog(Map<String, Object> param, String userName) throws Exception {
		List<String> agents = list(string(param, "agentIds"));
		List<Date> days = days(string(param, "logDates"));
		Map<String, Object> answer = new HashMap<String, Object>();
		if (agents.isEmpty() || days == null || days.isEmpty()) {
			answer.put("message", "2");
			return result(answer);
		}
		String other = string(param, "otherContent");
		String tips = string(param, "managerTips");
		try (Connection conn = DBUtil.getConnection()) {
			for (String agent : agents) {
				for (Date day : days) {
					if (update(conn, "UPDATE PF_WORKORDER_LOG_NOTE SET OTHER_CONTENT = ?, MANAGER_TIPS = ? WHERE AGENT_ID = ? AND LOG_DATE = ?",
							other, tips, agent, day) == 0) {
						update(conn, "INSERT INTO PF_WORKORDER_LOG_NOTE (AGENT_ID, LOG_DATE, OTHER_CONTENT, MANAGER_TIPS) VALUES (?, ?, ?, ?)",
								agent, day, other, tips);
					}
				}
			}
		}
		answer.put("message", "1");
		return result(answer);
	}

	private ResultBO orders(Map<String, Object> p, PageInfo pageInfo, boolean open) throws Exception {
		StringBuilder where = new StringBuilder(" WHERE 1 = 1");
		List<Object> args = new ArrayList<Object>();
		equal(where, args, "SEND_CODE", string(p, "sendCode"));
		equal(where, args, "POLICY_CODE", string(p, "policyCode"));
		equal(where, args, "SERVICE_ID", string(p, "serviceId"));
		String orgId = string(p, "orgId");
		if (orgId != null) {
			where.append(" AND ORG_ID LIKE ?");
			args.add(orgId + "%");
		}
		List<String> types = list(string(p, "orderType"));
		if (!types.isEmpty()) {
			where.append(" AND ORDER_TYPE IN (").append(marks(types, args)).append(")");
		}
		String status = string(p, "orderStatus");
		if (status != null) {
			equal(where, args, "ORDER_STATUS", status);
		} else if (open) {
			where.append(" AND ORDER_STATUS IN ('0', '1')");
		}
		List<String> sources = list(string(p, "type"));
		if (!sources.isEmpty()) {
			where.append(" AND TYPE IN (").append(marks(sources, args)).append(")");
		}
		Object begin = p == null ? null : p.get("beginDate");
		if (begin instanceof Date) {
			where.append(" AND CREATE_DATE >= ?");
			args.add(begin);
		}
		Object end = p == null ? null : p.get("endDate");
		if (end instanceof Date) {
			Calendar c = Calendar.getInstance();
			c.setTime((Date) end);
			c.add(Calendar.DAY_OF_MONTH, 1);
			where.append(" AND CREATE_DATE < ?");
			args.add(c.getTime());
		}
		int page = page(pageInfo);
		int size = size(pageInfo);
		int total;
		List<OrderPriBO> list = new ArrayList<OrderPriBO>();
		try (Connection conn = DBUtil.getConnection()) {
			try (PreparedStatement pst = conn.prepareStatement("SELECT COUNT(*) FROM PF_WORKORDER_ORDER" + where)) {
				bind(pst, args);
				try (ResultSet rs = pst.executeQuery()) {
					rs.next();
					total = rs.getInt(1);
				}
			}
			try (PreparedStatement pst = conn.prepareStatement("SELECT " + ORDER_COLUMNS + " FROM PF_WORKORDER_ORDER" + where
					+ " ORDER BY CREATE_DATE DESC, ORDER_ID DESC LIMIT ? OFFSET ?")) {
				int i = bind(pst, args);
				pst.setInt(i, size);
				pst.setInt(i + 1, (page - 1) * size);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						OrderPriBO bo = new OrderPriBO();
						bo.setOrderId(rs.getLong("ORDER_ID"));
						bo.setFlowId(rs.getString("FLOW_ID"));
						bo.setType(rs.getString("TYPE"));
						bo.setOrderType(rs.getString("ORDER_TYPE"));
						bo.setOrderStatus(rs.getString("ORDER_STATUS"));
						bo.setOrderChannel(rs.getString("ORDER_CHANNEL"));
						bo.setOrgId(rs.getString("ORG_ID"));
						bo.setCreateDate(date(rs.getTimestamp("CREATE_DATE")));
						bo.setHandleDate(date(rs.getTimestamp("HANDLE_DATE")));
						bo.setTimeLimit(rs.getString("TIME_LIMIT"));
						bo.setLastUpdate(date(rs.getTimestamp("LAST_UPDATE")));
						bo.setHandlerName(rs.getString("HANDLER_NAME"));
						bo.setFlowinTime(date(rs.getTimestamp("FLOWIN_TIME")));
						bo.setUrgentDegree(rs.getString("URGENT_DEGREE"));
						bo.setServiceName(rs.getString("SERVICE_NAME"));
						bo.setIsRenewalSuper(rs.getString("IS_RENEWAL_SUPER"));
						bo.setIsServiceAllowance(rs.getString("IS_SERVICE_ALLOWANCE"));
						bo.setUser(rs.getString("OPERATOR"));
						list.add(bo);
					}
				}
				// 联系人: the order's customer
				try (PreparedStatement name = conn.prepareStatement("SELECT c.CUSTOMER_NAME FROM PF_WORKORDER_CUSTOMER c"
						+ " JOIN PF_WORKORDER_ORDER o ON o.CUSTOMER_ID = c.CUSTOMER_ID WHERE o.ORDER_ID = ?")) {
					for (OrderPriBO bo : list) {
						name.setLong(1, bo.getOrderId());
						try (ResultSet rs = name.executeQuery()) {
							if (rs.next()) {
								bo.setCustomerName(rs.getString(1));
							}
						}
					}
				}
			}
		}
		ResultBO result = result(list);
		result.setPageInfo(new PageInfo(page, total, size));
		return result;
	}

	private static OrderVisitBO visit(Connection conn, Long orderId) throws Exception {
		if (orderId == null) {
			return null;
		}
		OrderVisitBO bo = null;
		try (PreparedStatement pst = conn.prepareStatement("SELECT o.TYPE, c.CUSTOMER_NAME, c.SEX, c.HOME_TEL, c.OFFICE_TEL, c.FAX, c.MOBILE,"
				+ " c.EMAIL, c.ADDRESS, c.ZIP, o.CALL_CHANNEL, o.URGENT_DEGREE, o.TIME_LIMIT, o.SERVICE_NAME, o.IS_WORK, o.REMARK, o.CONTENT,"
				+ " v.SERVICE_WAY, v.SERVICE_DATE, v.SERVICE_RESULT, v.ORDER_SERVICE_RESULT, v.SERVICE_ADDRESS, v.NEXT_SERVICE_WAY,"
				+ " v.NEXT_LINK_TIME, v.ADR_XY FROM PF_WORKORDER_ORDER o JOIN PF_WORKORDER_CUSTOMER c ON c.CUSTOMER_ID = o.CUSTOMER_ID"
				+ " LEFT JOIN PF_WORKORDER_VISIT v ON v.ORDER_ID = o.ORDER_ID WHERE o.ORDER_ID = ?")) {
			pst.setLong(1, orderId);
			try (ResultSet rs = pst.executeQuery()) {
				if (rs.next()) {
					bo = new OrderVisitBO();
					bo.setOrderId(orderId);
					bo.setType(rs.getString(1));
					bo.setCustomerName(rs.getString(2));
					bo.setSex(rs.getString(3));
					bo.setHomeTel(rs.getString(4));
					bo.setOfficeTel(rs.getString(5));
					bo.setFax(rs.getString(6));
					bo.setMobile(rs.getString(7));
					bo.setEmail(rs.getString(8));
					bo.setAddress(rs.getString(9));
					bo.setZip(rs.getString(10));
					bo.setCallChannel(rs.getString(11));
					bo.setUrgentDegree(rs.getString(12));
					bo.setTimeLimit(rs.getString(13));
					bo.setServiceName(rs.getString(14));
					bo.setIsWork(rs.getString(15));
					bo.setRemark(rs.getString(16));
					bo.setContent(rs.getString(17));
					bo.setServiceWay(rs.getString(18));
					bo.setServiceDate(date(rs.getTimestamp(19)));
					bo.setServiceResult(rs.getString(20));
					bo.setOrderServiceResult(rs.getString(21));
					bo.setServiceAddress(rs.getString(22));
					bo.setNextServiceWay(rs.getString(23));
					bo.setNextLinkTime(date(rs.getTimestamp(24)));
					bo.setAdrXy(rs.getString(25));
				}
			}
		}
		if (bo != null) {
			List<ServiceItemBO> items = new ArrayList<ServiceItemBO>();
			try (PreparedStatement pst = conn.prepareStatement("SELECT ITEM_ID FROM PF_WORKORDER_VISIT_ITEM WHERE ORDER_ID = ? ORDER BY ITEM_ID")) {
				pst.setLong(1, orderId);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						ServiceItemBO item = new ServiceItemBO();
						item.setItemId(rs.getString(1));
						items.add(item);
					}
				}
			}
			bo.setServiceItem(items);
		}
		return bo;
	}

	/** 服务方式: 面访 0, 电访 1 (the history's codes). */
	private static String serviceWayCode(String way) {
		return "面访".equals(way) ? "0" : "电访".equals(way) ? "1" : way;
	}

	private static void equal(StringBuilder where, List<Object> args, String column, String value) {
		if (value != null) {
			where.append(" AND ").append(column).append(" = ?");
			args.add(value);
		}
	}

	private static String marks(List<?> values, List<Object> args) {
		StringBuilder marks = new StringBuilder();
		for (Object v : values) {
			marks.append(marks.length() == 0 ? "?" : ", ?");
			args.add(v);
		}
		return marks.toString();
	}

	private static int bind(PreparedStatement pst, List<Object> args) throws Exception {
		int i = 1;
		for (Object a : args) {
			pst.setObject(i++, a instanceof Date ? new Timestamp(((Date) a).getTime()) : a);
		}
		return i;
	}

	private static int update(Connection conn, String sql, Object... args) throws Exception {
		try (PreparedStatement pst = conn.prepareStatement(sql)) {
			List<Object> list = new ArrayList<Object>();
			for (Object a : args) {
				list.add(a);
			}
			bind(pst, list);
			return pst.executeUpdate();
		}
	}

	/** Non-blank text of a request value, else null. */
	private static String string(Map<String, Object> p, String key) {
		Object v = p == null ? null : p.get(key);
		return v == null || v.toString().trim().isEmpty() ? null : v.toString().trim();
	}

	private static Long number(Map<String, Object> p, String key) {
		Object v = p == null ? null : p.get(key);
		return v instanceof Number ? Long.valueOf(((Number) v).longValue()) : v == null ? null : Long.valueOf(v.toString().trim());
	}

	private static List<String> list(String commaList) {
		List<String> list = new ArrayList<String>();
		if (commaList != null) {
			for (String s : commaList.split(",")) {
				if (!s.trim().isEmpty()) {
					list.add(s.trim());
				}
			}
		}
		return list;
	}

	/** The days of a comma list of yyyy-MM-dd dates; null when one does not parse. */
	private static List<Date> days(String commaList) {
		List<Date> days = new ArrayList<Date>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		for (String s : list(commaList)) {
			try {
				days.add(format.parse(s));
			} catch (ParseException e) {
				return null;
			}
		}
		return days;
	}

	private static int page(PageInfo pageInfo) {
		Integer page = pageInfo == null ? null : pageInfo.getCurrentPageIndex();
		return page == null || page < 1 ? 1 : page;
	}

	private static int size(PageInfo pageInfo) {
		Integer size = pageInfo == null ? null : pageInfo.getPageSize();
		return size == null || size < 1 ? 10 : size;
	}

	private static Date date(Timestamp t) {
		return t == null ? null : new Date(t.getTime());
	}

	private static ResultBO error(String code, String message) {
		ResultBO result = new ResultBO();
		result.setError(new Error(code, message, message));
		return result;
	}

	private static ResultBO result(Object obj) {
		ResultBO result = new ResultBO();
		result.setResultObj(obj);
		return result;
	}
}
