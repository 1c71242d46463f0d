/*
 * Stands in for the business platform's common service (/platform/business; not in this code):
 * the login chain's lookups, answered from its data set stubs/platform/business.sql.
 */
package com.evletix.platform;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bo.OrgInfo;
import bo.ServiceAgentBO;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.renew.payment.renewbo.AreaCodeBO;
import com.evletix.mobile.basic.ResultBO;

public class BusinessService {

	/** 机构部组同步: the org named by orginId first, then its parents up to the head office, then its sub-orgs, level by level. */
	public ResultBO getOrgInfoList(Map<String, Object> param, String userName) throws Exception {
		List<OrgInfo> list = new ArrayList<OrgInfo>();
		Object orginId = param == null ? null : param.get("orginId");
		if (orginId != null) {
			try (Connection conn = DBUtil.getConnection()) {
				List<OrgInfo> tree = subtree(conn, orginId.toString());
				if (!tree.isEmpty()) {
					list.add(tree.get(0));
					// 上级机构直至总公司(机构选择从总公司一级开始)
					for (String parent = tree.get(0).getParentId(); parent != null;) {
						List<OrgInfo> up = orgs(conn, "SELECT ORG_ID, ORG_CODE, ORG_NAME, ORG_LEVEL, PARENT_ID, PARENT_CODE FROM PF_BUSINESS_ORG WHERE ORG_ID = ?", parent);
						list.addAll(up);
						parent = up.isEmpty() ? null : up.get(0).getParentId();
					}
					list.addAll(tree.subList(1, tree.size()));
				}
			}
		}
		return result(list);
	}

	/** The org named by orgId first, then its sub-orgs, level by level. */
	private static List<OrgInfo> subtree(Connection conn, String orgId) throws Exception {
		List<OrgInfo> list = orgs(conn, "SELECT ORG_ID, ORG_CODE, ORG_NAME, ORG_LEVEL, PARENT_ID, PARENT_CODE FROM PF_BUSINESS_ORG WHERE ORG_ID = ?", orgId);
		for (int i = 0; i < list.size(); i++) {
			list.addAll(orgs(conn, "SELECT ORG_ID, ORG_CODE, ORG_NAME, ORG_LEVEL, PARENT_ID, PARENT_CODE FROM PF_BUSINESS_ORG WHERE PARENT_ID = ? ORDER BY ORG_ID",
					list.get(i).getOrgId()));
		}
		return list;
	}

	/** 专员查询: the commissioners of the org and of the orgs in its subtree. */
	public ResultBO getServiceAgentList(Map<String, Object> param, String userName) throws Exception {
		List<ServiceAgentBO> list = new ArrayList<ServiceAgentBO>();
		Object orgId = param == null ? null : param.get("orgId");
		if (orgId != null) {
			try (Connection conn = DBUtil.getConnection();
					PreparedStatement pst = conn.prepareStatement(
							"SELECT MONITOR_ID, MONITOR_NAME, MONITOR_CODE FROM PF_BUSINESS_SERVICE_AGENT WHERE ORG_ID = ? ORDER BY MONITOR_ID")) {
				for (OrgInfo o : subtree(conn, orgId.toString())) {
					pst.setString(1, o.getOrgId());
					try (ResultSet rs = pst.executeQuery()) {
						while (rs.next()) {
							ServiceAgentBO bo = new ServiceAgentBO();
							bo.setMonitorId(rs.getLong(1));
							bo.setMonitorName(rs.getString(2));
							bo.setMonitorCode(rs.getString(3));
							list.add(bo);
						}
					}
				}
			}
		}
		return result(list);
	}

	/** 获取省市信息: rows updated at or after startTime (all when null), of the given flag (all when null). */
	public ResultBO getAreaCodeList(String startTime, String flag) throws Exception {
		List<AreaCodeBO> list = new ArrayList<AreaCodeBO>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT AREA_CODE, AREA_NAME, GRADE, PARENT_CODE, UPDATE_TIME, FLAG FROM PF_BUSINESS_AREA"
						+ " WHERE (? IS NULL OR UPDATE_TIME >= ?) AND (? IS NULL OR FLAG = ?) ORDER BY AREA_CODE")) {
			pst.setString(1, startTime);
			pst.setString(2, startTime);
			pst.setString(3, flag);
			pst.setString(4, flag);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					AreaCodeBO bo = new AreaCodeBO();
					bo.setAreaCode(rs.getString(1));
					bo.setAreaName(rs.getString(2));
					bo.setGrade(rs.getString(3));
					bo.setParentCode(rs.getString(4));
					bo.setUpdateTime(rs.getString(5));
					bo.setFlag(rs.getString(6));
					list.add(bo);
				}
			}
		}
		return result(list);
	}

	/** 获取当月第三个工作日: weekdays count unless the calendar marks a holiday; weekend days the calendar marks count too. */
	public ResultBO getThirdWorkingDay() throws Exception {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.DAY_OF_MONTH, 1);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		Map<String, String> exceptions = new HashMap<String, String>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement(
						"SELECT DATE_FORMAT(CAL_DATE, '%Y-%m-%d'), DAY_TYPE FROM PF_BUSINESS_CALENDAR WHERE YEAR(CAL_DATE) = ? AND MONTH(CAL_DATE) = ?")) {
			pst.setInt(1, day.get(Calendar.YEAR));
			pst.setInt(2, day.get(Calendar.MONTH) + 1);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					exceptions.put(rs.getString(1), rs.getString(2));
				}
			}
		}
		int working = 0;
		while (true) {
			String key = String.format("%1$tY-%1$tm-%1$td", day);
			int dow = day.get(Calendar.DAY_OF_WEEK);
			boolean weekday = dow != Calendar.SATURDAY && dow != Calendar.SUNDAY;
			if (exceptions.containsKey(key) ? "1".equals(exceptions.get(key)) : weekday) {
				working++;
				if (working == 3) {
					return result(day.getTime());
				}
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	private static List<OrgInfo> orgs(Connection conn, String sql, String id) throws Exception {
		List<OrgInfo> list = new ArrayList<OrgInfo>();
		try (PreparedStatement pst = conn.prepareStatement(sql)) {
			pst.setString(1, id);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					OrgInfo o = new OrgInfo();
					o.setOrgId(rs.getString(1));
					o.setOrgCode(rs.getString(2));
					o.setOrgName(rs.getString(3));
					o.setOrgLevel(rs.getString(4));
					o.setParentId(rs.getString(5));
					o.setParentCode(rs.getString(6));
					list.add(o);
				}
			}
		}
		return list;
	}

	private static ResultBO result(Object obj) {
		ResultBO result = new ResultBO();
		result.setResultObj(obj);
		return result;
	}
}
