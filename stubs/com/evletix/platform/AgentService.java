/*
 * Stands in for the business platform's agent service (/platform/agent; not in this code): agent search,
 * profile, avatar, the agent's policies, continuation-rate assessment and trend, the uncollected list, the
 * return-visit searches of applications and the application's details and visit history, answered from its
 * data set stubs/platform/agent.sql and the records the app saves.
 */
package com.evletix.platform;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bo.AgentInfoBO;
import bo.AgentMessageBO;
import bo.AgentNamePolicyBo;
import bo.AgentQueryBO;
import bo.AgentRateAllBO;
import bo.AgentWsqdBO;
import bo.ApplyProductBO;
import bo.BeneficiaryListBO;
import bo.CastPolicyInfoBO;
import bo.CastPolicyInsuredBO;
import bo.ClientPolicyBO;
import bo.PredictVisitBO;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.mobile.basic.Error;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;

public class AgentService {

	private static final String[] STATES = { "", "有效", "失效", "终止" };

	/** 业务员信息查询: by employee number (exact) and/or name (contains), paged. */
	public ResultBO queryAgentList(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		Where w = new Where();
		w.eq("EMP_NO", str(param, "serviceCode"));
		w.like("NAME", str(param, "serviceName"));
		List<AgentQueryBO> list = new ArrayList<AgentQueryBO>();
		try (Connection conn = DBUtil.getConnection()) {
			PageInfo out = page(conn, "PF_AGENT_INFO", w, page);
			try (ResultSet rs = w.query(conn, "SELECT * FROM PF_AGENT_INFO" + w + " ORDER BY EMP_NO" + limit(out))) {
				while (rs.next()) {
					AgentQueryBO bo = new AgentQueryBO();
					bo.setEmpNo(rs.getString("EMP_NO"));
					bo.setName(rs.getString("NAME"));
					bo.setTelephoneNo(rs.getString("TELEPHONE_NO"));
					bo.setMobileNo(rs.getString("MOBILE_NO"));
					bo.setJobCode(rs.getString("JOB_CODE"));
					bo.setOrgName(rs.getString("ORG_NAME"));
					bo.setUsuallyAddress(rs.getString("USUALLY_ADDRESS"));
					bo.setIdType(rs.getString("ID_TYPE"));
					bo.setInCompanyDate(rs.getTimestamp("IN_COMPANY_DATE"));
					bo.setDepartCate(rs.getString("DEPART_CATE"));
					bo.setOrgId(rs.getString("ORG_ID"));
					bo.setGender(rs.getString("GENDER"));
					bo.setBirthday(rs.getTimestamp("BIRTHDAY"));
					bo.setMarriage(rs.getString("MARRIAGE"));
					bo.setNation(rs.getString("NATION"));
					bo.setPolitics(rs.getString("POLITICS"));
					bo.setEducation(rs.getString("EDUCATION"));
					bo.setStatus(rs.getString("STATUS"));
					bo.setSpouseName(rs.getString("SPOUSE_NAME"));
					bo.setSpouseCertiCode(rs.getString("SPOUSE_CERTI_CODE"));
					bo.setAgentTypeSrc(rs.getString("AGENT_TYPE_SRC"));
					list.add(bo);
				}
			}
			return result(list, out);
		}
	}

	/**
	 * 代理人基本信息: the agent of the employee number (empty list when unknown); the entry date is sent as the
	 * length of service up to today (or the quit date), "3年" or "未满一年".
	 */
	public ResultBO getAgentMessage(Map<String, Object> param, String userName) throws Exception {
		ArrayList<AgentMessageBO> list = new ArrayList<AgentMessageBO>();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT * FROM PF_AGENT_INFO WHERE EMP_NO = ?")) {
			pst.setString(1, str(param, "empNo"));
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					AgentMessageBO bo = new AgentMessageBO();
					bo.setId(rs.getString("AGENT_ID"));
					bo.setEmpNo(rs.getString("EMP_NO"));
					bo.setName(rs.getString("NAME"));
					bo.setJobName(rs.getString("JOB_NAME"));
					bo.setGender(rs.getString("GENDER"));
					bo.setSourceAgentType(rs.getString("AGENT_TYPE"));
					bo.setIncompanydate(serviceYears(rs.getTimestamp("IN_COMPANY_DATE"), rs.getTimestamp("QUIT_DATE")));
					bo.setPayMarkDate(rs.getString("PAY_MARK_DATE"));
					bo.setJobstatus(rs.getString("JOB_STATUS"));
					bo.setDivName2(rs.getString("DIV_NAME2"));
					bo.setDeptName1(rs.getString("DEPT_NAME1"));
					bo.setDeptName2(rs.getString("DEPT_NAME2"));
					bo.setDeptName3(rs.getString("DEPT_NAME3"));
					bo.setBirthday(fmt(f, rs.getTimestamp("BIRTHDAY")));
					bo.setEmail(rs.getString("EMAIL"));
					bo.setMobileNo(rs.getString("MOBILE_NO"));
					bo.setUsuallyAddress(rs.getString("USUALLY_ADDRESS"));
					bo.setQuitdate(fmt(f, rs.getTimestamp("QUIT_DATE")));
					list.add(bo);
				}
			}
		}
		return result(list);
	}

	/** 业务员详情: the agent's details; the error message is empty when found, else says so. */
	public ResultBO getAgentInfo(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		AgentInfoBO bo = null;
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT * FROM PF_AGENT_INFO WHERE EMP_NO = ?")) {
			pst.setString(1, str(param, "empNo"));
			try (ResultSet rs = pst.executeQuery()) {
				if (rs.next()) {
					bo = new AgentInfoBO();
					bo.setId(rs.getString("AGENT_ID"));
					bo.setName(rs.getString("NAME"));
					bo.setEmpNo(rs.getString("EMP_NO"));
					bo.setGender(rs.getString("GENDER"));
					bo.setIdType(rs.getString("ID_TYPE"));
					bo.setCertificateNo(rs.getString("CERT_NO"));
					bo.setBirthday(rs.getTimestamp("BIRTHDAY"));
					bo.setMobileNo(rs.getString("MOBILE_NO"));
					bo.setNation(rs.getString("NATION"));
					bo.setEducation(rs.getString("EDUCATION"));
					bo.setJobCode(rs.getString("JOB_CODE"));
					bo.setFgs(rs.getString("FGS"));
					bo.setZzgs(rs.getString("ZZGS"));
					bo.setDepartNum(rs.getString("DEPART_NUM"));
					bo.setCautioner1Name(rs.getString("CAUTIONER1_NAME"));
					bo.setAgentType(rs.getString("AGENT_TYPE"));
					bo.setJobStatus(rs.getString("STATUS"));
					bo.setInCompanyDate(rs.getTimestamp("IN_COMPANY_DATE"));
					bo.setFormalDate(rs.getTimestamp("FORMAL_DATE"));
					bo.setQuitDate(rs.getTimestamp("QUIT_DATE"));
				}
			}
		}
		ResultBO result = result(bo);
		result.setError(bo == null ? new Error("1", "未找到该业务员", null) : new Error("0", "", null));
		return result;
	}

	/** 代理人头像获取: "headStream" holds the stored image; error code 1 when the agent has none. */
	public ResultBO getAgentHead(Map<String, Object> param, String userName) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT HEAD_NAME, HEAD_STREAM FROM PF_AGENT_INFO WHERE EMP_NO = ?")) {
			pst.setString(1, str(param, "empNo"));
			try (ResultSet rs = pst.executeQuery()) {
				if (rs.next() && rs.getBytes(2) != null) {
					map.put("headName", rs.getString(1));
					map.put("headStream", rs.getBytes(2));
				}
			}
		}
		ResultBO result = result(map);
		result.setError(map.isEmpty() ? new Error("1", "无头像", null) : new Error("0", "", null));
		return result;
	}

	/** 代理人头像上传: stores the image as the agent's avatar. */
	public ResultBO uploadAgentHead(Map<String, Object> param, String userName) throws Exception {
		int n;
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("UPDATE PF_AGENT_INFO SET HEAD_NAME = ?, HEAD_STREAM = ? WHERE EMP_NO = ?")) {
			pst.setString(1, str(param, "attName"));
			pst.setBytes(2, (byte[]) param.get("attStream"));
			pst.setString(3, str(param, "empNo"));
			n = pst.executeUpdate();
		}
		ResultBO result = result(null);
		result.setError(n == 1 ? new Error("0", "上传成功", null) : new Error("1", "未找到该业务员", null));
		return result;
	}

	/**
	 * 业务员名下保单: by employee number the agent's policies as ClientPolicyBO; by agent id the policies
	 * (HashMap "listAgent") filtered by holder name, state, current affect, policy number and effective dates.
	 */
	public ResultBO getAgentPolicyList(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		String empNo = str(param, "empNo");
		try (Connection conn = DBUtil.getConnection()) {
			if (empNo != null) {
				Where w = new Where();
				w.eq("a.EMP_NO", empNo);
				String from = "PF_AGENT_POLICY p JOIN PF_AGENT_INFO a ON a.AGENT_ID = p.AGENT_ID";
				PageInfo out = page(conn, from, w, page);
				List<ClientPolicyBO> list = new ArrayList<ClientPolicyBO>();
				try (ResultSet rs = w.query(conn, "SELECT p.*, a.EMP_NO, a.NAME FROM " + from + w + " ORDER BY p.POLICY_CODE" + limit(out))) {
					int no = 1;
					while (rs.next()) {
						ClientPolicyBO bo = new ClientPolicyBO();
						bo.setNo(no++);
						bo.setCustomerID(rs.getLong("APPLICANT_ID"));
						bo.setIsPolicyEffect(rs.getString("IS_POLICY_EFFECT"));
						bo.setPolicyCode(rs.getString("POLICY_CODE"));
						bo.setPrimProductCode(rs.getString("PRIM_PRODUCT_CODE"));
						bo.setPrimProduct(rs.getString("PRIM_PRODUCT"));
						bo.setDueTime(rs.getTimestamp("DUE_TIME"));
						bo.setNextPeriodPrem(rs.getBigDecimal("NEXT_PERIOD_PREM"));
						bo.setAgentCode(rs.getString("EMP_NO"));
						bo.setAgentName(rs.getString("NAME"));
						bo.setLiabilityState(STATES[Integer.parseInt(rs.getString("LIABILITY_STATE"))]);
						bo.setValidateDate(rs.getTimestamp("VALIDATE_DATE"));
						bo.setRole(rs.getString("ROLE_NAME"));
						bo.setSellChannel(rs.getString("SELL_CHANNEL"));
						bo.setServicePersonCode(rs.getString("SERVICE_PERSON_CODE"));
						bo.setServicePersonName(rs.getString("SERVICE_PERSON_NAME"));
						list.add(bo);
					}
				}
				return result(list, out);
			}
			Where w = policyFilter(param);
			return namePolicies(conn, "PF_AGENT_POLICY p JOIN PF_AGENT_INFO a ON a.AGENT_ID = p.AGENT_ID", w, page);
		}
	}

	/**
	 * 饼图条形图明细接口: the agent's policies due in the month that fall in the chart part B_flag
	 * (13/25 + yxbd/sxbd/zzbd state, wtjbd/fwtjbd/wbfbd uncollected problem/non-problem/not visited,
	 * yys/yss/yws due/collected/uncollected), with the same filters as 业务员名下保单.
	 */
	public ResultBO getChartPolicyList(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		Where w = policyFilter(param);
		w.eq("d.DUE_MONTH", month(str(param, "dueMonth")));
		String flag = str(param, "B_flag");
		if (flag == null || flag.length() < 3) {
			flag = "13yys";
		}
		w.eq("d.RATE_TYPE", flag.substring(0, 2));
		String part = flag.substring(2);
		if ("yxbd".equals(part)) {
			w.eq("p.LIABILITY_STATE", "1");
		} else if ("sxbd".equals(part)) {
			w.eq("p.LIABILITY_STATE", "2");
		} else if ("zzbd".equals(part)) {
			w.eq("p.LIABILITY_STATE", "3");
		} else if ("wtjbd".equals(part)) {
			w.cond("d.PAY_STATE <> '1' AND d.PROBLEM_FLAG = '1'");
		} else if ("fwtjbd".equals(part)) {
			w.cond("d.PAY_STATE <> '1' AND d.PROBLEM_FLAG = '0'");
		} else if ("wbfbd".equals(part)) {
			w.cond("d.PAY_STATE <> '1' AND d.VISIT_FLAG = '0'");
		} else if ("yss".equals(part)) {
			w.eq("d.PAY_STATE", "1");
		} else if ("yws".equals(part)) {
			w.cond("d.PAY_STATE <> '1'");
		}
		try (Connection conn = DBUtil.getConnection()) {
			return namePolicies(conn, "PF_AGENT_POLICY p JOIN PF_AGENT_INFO a ON a.AGENT_ID = p.AGENT_ID JOIN PF_AGENT_DUE d ON d.POLICY_ID = p.POLICY_ID",
					w, page);
		}
	}

	/** 业务员考核保单: the month's assessment of the agent, one record per rate type (13, 25) with dues. */
	public ResultBO getAgentRateCheck(Map<String, Object> param, String userName) throws Exception {
		return result(rates(str(param, "empNo"), month(str(param, "dueMonth"))));
	}

	/** 继续率测算明细: the month's due, collected and deferred premiums and counts per rate type. */
	public ResultBO getRateMeasureDetail(Map<String, Object> param, String userName) throws Exception {
		return result(rates(str(param, "empNo"), month(str(param, "dueMonth"))));
	}

	/**
	 * 代理人继续率轨迹图: per month from beginDate to endDate (yyyyMM; without them the months the agent
	 * has dues in) the 13- and 25-month rates, collected over due premium in percent.
	 */
	public ResultBO getAgentRateTrend(Map<String, Object> param, String userName) throws Exception {
		String empNo = str(param, "empNo");
		String begin = month(str(param, "beginDate"));
		String end = month(str(param, "endDate"));
		List<String> months = new ArrayList<String>();
		if (begin != null && end != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyyMM").parse(begin));
			SimpleDateFormat f = new SimpleDateFormat("yyyyMM");
			while (f.format(c.getTime()).compareTo(end) <= 0) {
				months.add(f.format(c.getTime()));
				c.add(Calendar.MONTH, 1);
			}
		} else {
			try (Connection conn = DBUtil.getConnection();
					PreparedStatement pst = conn.prepareStatement("SELECT DISTINCT d.DUE_MONTH FROM PF_AGENT_DUE d"
							+ " JOIN PF_AGENT_POLICY p ON p.POLICY_ID = d.POLICY_ID JOIN PF_AGENT_INFO a ON a.AGENT_ID = p.AGENT_ID"
							+ " WHERE a.EMP_NO = ? ORDER BY d.DUE_MONTH")) {
				pst.setString(1, empNo);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						months.add(rs.getString(1));
					}
				}
			}
		}
		ArrayList<BigDecimal> rate13 = new ArrayList<BigDecimal>();
		ArrayList<BigDecimal> rate25 = new ArrayList<BigDecimal>();
		ArrayList<String> labels = new ArrayList<String>();
		for (String m : months) {
			BigDecimal r13 = BigDecimal.ZERO, r25 = BigDecimal.ZERO;
			for (AgentRateAllBO bo : rates(empNo, m)) {
				BigDecimal rate = new BigDecimal(bo.getSsbf()).multiply(new BigDecimal(100))
						.divide(new BigDecimal(bo.getYsbf()), 2, RoundingMode.HALF_UP);
				if ("13".equals(bo.getRateType())) {
					r13 = rate;
				} else {
					r25 = rate;
				}
			}
			rate13.add(r13);
			rate25.add(r25);
			labels.add(m.substring(0, 4) + "-" + m.substring(4));
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("rate13Vale", rate13);
		map.put("rate25Vale", rate25);
		map.put("rateYearMonth", labels);
		return result(map);
	}

	/**
	 * 代理人继续率未收清单: the agent's uncollected dues of the month and rate type (leixing), by holder
	 * name, effective-date range and policy number when given.
	 */
	public ResultBO getUncollectedList(Map<String, Object> param, String userName) throws Exception {
		Where w = new Where();
		w.eq("a.EMP_NO", str(param, "empNo"));
		w.eq("d.DUE_MONTH", month(str(param, "yearMonth")));
		w.eq("d.RATE_TYPE", str(param, "leixing"));
		w.cond("d.PAY_STATE <> '1'");
		w.like("p.APPLICANT_NAME", str(param, "TbrName"));
		w.eq("p.POLICY_CODE", str(param, "policyCode"));
		w.ge("p.VALIDATE_DATE", (Date) param.get("beginDate"));
		w.le("p.VALIDATE_DATE", (Date) param.get("endDate"));
		List<AgentWsqdBO> list = new ArrayList<AgentWsqdBO>();
		try (Connection conn = DBUtil.getConnection();
				ResultSet rs = w.query(conn, "SELECT p.*, d.PREM, d.PAY_STATE FROM PF_AGENT_DUE d"
						+ " JOIN PF_AGENT_POLICY p ON p.POLICY_ID = d.POLICY_ID JOIN PF_AGENT_INFO a ON a.AGENT_ID = p.AGENT_ID"
						+ w + " ORDER BY p.POLICY_CODE")) {
			while (rs.next()) {
				AgentWsqdBO bo = new AgentWsqdBO();
				bo.setPolicyCode(rs.getString("POLICY_CODE"));
				bo.setChannel(rs.getString("SELL_CHANNEL"));
				bo.setPolicyPeriod(rs.getString("POLICY_PERIOD"));
				bo.setTbrName(rs.getString("APPLICANT_NAME"));
				bo.setCbDate(rs.getTimestamp("VALIDATE_DATE"));
				bo.setFeeState("2".equals(rs.getString("PAY_STATE")) ? "延交" : "未收");
				bo.setBdYear(rs.getString("POLICY_PERIOD"));
				bo.setPeriodPrem(rs.getBigDecimal("PREM").toPlainString());
				list.add(bo);
			}
		}
		return result(list);
	}

	/**
	 * 预收前回访查询: applications of the org (and its sub-orgs) applied in the date range, by
	 * distribution (1 assigned, 2 not), commissioners (comma list), unit, agent, application number,
	 * visit state (1 all, 2 visited, 3 not) and management results (comma list), paged.
	 */
	public ResultBO queryPredictVisit(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		Where w = new Where();
		w.prefix("ORG_ID", str(param, "orgId"));
		w.ge("APPLY_DATE", (Date) param.get("insuredDateBegan"));
		w.le("APPLY_DATE", (Date) param.get("insuredDateEnd"));
		String distribution = str(param, "distribution");
		w.eq("ASSIGNMENT_STATUS", "2".equals(distribution) ? "0" : distribution);
		w.in("MONITOR_ID", str(param, "steeringCommissionerId"));
		w.eq("UNIT_CODE", str(param, "businessUnitsCode"));
		w.eq("SALES_CODE", str(param, "salesmanCode"));
		w.eq("APPLY_CODE", str(param, "applyCode"));
		String review = str(param, "reviewStatus");
		w.eq("BEFORE_STATUS", "2".equals(review) ? "1" : "3".equals(review) ? "0" : null);
		w.in("MANAGE_RESULT", str(param, "manageStatus"));
		List<PredictVisitBO> list = new ArrayList<PredictVisitBO>();
		try (Connection conn = DBUtil.getConnection()) {
			PageInfo out = page(conn, "PF_AGENT_APPLY", w, page);
			try (ResultSet rs = w.query(conn, "SELECT * FROM PF_AGENT_APPLY" + w + " ORDER BY APPLY_CODE" + limit(out))) {
				while (rs.next()) {
					PredictVisitBO bo = new PredictVisitBO();
					bo.setApplyCode(rs.getString("APPLY_CODE"));
					bo.setAgentName(rs.getString("SALES_NAME"));
					bo.setApplyDate(rs.getTimestamp("APPLY_DATE"));
					bo.setPremium(rs.getBigDecimal("PREMIUM").toPlainString());
					bo.setBackfeedManageResult(rs.getString("MANAGE_RESULT"));
					bo.setBackfeedSituation("1".equals(rs.getString("BEFORE_STATUS")) ? "2" : "3");
					list.add(bo);
				}
			}
			return result(list, out);
		}
	}

	/**
	 * 犹豫期内回访管理查询: applications of the org accepted in the date range, by assignment
	 * (1 assigned, 2 not), commissioners, unit, agent, policy number, pre-collection and hesitation visit
	 * states (0 all, 1 visited, 2 not), management results and whether a hesitation visit is due (0 all,
	 * 1 yes, 2 no), paged.
	 */
	public ResultBO queryHesitateVisit(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		Where w = visitFilter(param);
		String assignment = str(param, "assignmentStatus");
		w.eq("ASSIGNMENT_STATUS", "2".equals(assignment) ? "0" : assignment);
		w.in("MANAGE_RESULT", str(param, "managerStatus"));
		String isReturn = str(param, "isReturn");
		w.eq("IS_RETURN", "0".equals(isReturn) ? null : isReturn);
		try (Connection conn = DBUtil.getConnection()) {
			return applyMaps(conn, w, page);
		}
	}

	/** 低代回访历史拜访记录查询: applications of the org by the search form's criteria, paged. */
	public ResultBO queryVisitHistoryRecord(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			return applyMaps(conn, visitFilter(param), page);
		}
	}

	/**
	 * 保单历史拜访记录信息: the visits of the policy, newest first, paged: those in the data set and those the app
	 * saved through 投保单拜访录入 for the policy's application (PF_POLICY_CAST_VISIT).
	 */
	public ResultBO getPolicyVisitHistory(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		Where w = new Where();
		w.eq("POLICY_ID", str(param, "policyId"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try (Connection conn = DBUtil.getConnection()) {
			String from = "(SELECT * FROM PF_AGENT_POLICY_VISIT UNION ALL SELECT v.ID, a.POLICY_ID, v.LINK_TIME, v.CREATER, v.ISSIGN_PROMISE, NULL, NULL,"
					+ " NULL, NULL, v.OTHER_SITUATIONS, NULL, v.LINK_TYPE, v.CALL_RESULT, v.VISIT_FAIL_REASON"
					+ " FROM PF_POLICY_CAST_VISIT v JOIN PF_AGENT_APPLY a ON a.APPLY_CODE = v.POLICY_CODE) h";
			PageInfo out = page(conn, from, w, page);
			try (ResultSet rs = w.query(conn, "SELECT * FROM " + from + w + " ORDER BY LINK_TIME DESC, ID DESC" + limit(out))) {
				while (rs.next()) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("id", rs.getLong("ID"));
					m.put("linkTime", date(rs.getTimestamp("LINK_TIME")));
					m.put("creator", rs.getString("CREATOR"));
					m.put("isSignPromise", rs.getString("IS_SIGN_PROMISE"));
					m.put("advancePayTime", date(rs.getTimestamp("ADVANCE_PAY_TIME")));
					m.put("advancePrem", rs.getString("ADVANCE_PREM"));
					m.put("isSelf", rs.getString("IS_SELF"));
					m.put("notPayReason", rs.getString("NOT_PAY_REASON"));
					m.put("otherSituations", rs.getString("OTHER_SITUATIONS"));
					m.put("isInterviewRC", rs.getString("IS_INTERVIEW_RC"));
					m.put("linkType", rs.getString("LINK_TYPE"));
					m.put("callResult", rs.getString("CALL_RESULT"));
					m.put("visitFailReason", rs.getString("VISIT_FAIL_REASON"));
					list.add(m);
				}
			}
			return result(list, out);
		}
	}

	/** 拜访登记: registers a visit by the user and returns its id. */
	public ResultBO getNextVisitBaseId(String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			long id;
			try (PreparedStatement pst = conn.prepareStatement("SELECT COALESCE(MAX(VISIT_BASE_ID), 8000) + 1 FROM PF_AGENT_VISIT_BASE");
					ResultSet rs = pst.executeQuery()) {
				rs.next();
				id = rs.getLong(1);
			}
			try (PreparedStatement pst = conn.prepareStatement("INSERT INTO PF_AGENT_VISIT_BASE (VISIT_BASE_ID, CREATOR, CREATE_TIME) VALUES (?, ?, ?)")) {
				pst.setLong(1, id);
				pst.setString(2, userName);
				pst.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
				pst.executeUpdate();
			}
			return result(Long.valueOf(id));
		}
	}

	/** 投保单信息查询: the application with its holder, insured, products and beneficiaries. */
	public ResultBO getCastPolicyInfo(Map<String, Object> param, String userName) throws Exception {
		String applyCode = str(param, "applyCode");
		CastPolicyInfoBO bo = null;
		try (Connection conn = DBUtil.getConnection()) {
			try (PreparedStatement pst = conn.prepareStatement("SELECT p.*, a.AGENT_TYPE_SRC FROM PF_AGENT_APPLY p"
					+ " LEFT JOIN PF_AGENT_INFO a ON a.EMP_NO = p.SALES_CODE WHERE p.APPLY_CODE = ?")) {
				pst.setString(1, applyCode);
				try (ResultSet rs = pst.executeQuery()) {
					if (rs.next()) {
						bo = new CastPolicyInfoBO();
						bo.setApplyCode(rs.getString("APPLY_CODE"));
						bo.setApplyId(rs.getString("APPLY_ID"));
						bo.setApplyDate(rs.getTimestamp("APPLY_DATE"));
						bo.setRiskName(rs.getString("INSURANCE_TYPE"));
						bo.setZkhPremium(rs.getBigDecimal("PREMIUM").toPlainString());
						bo.setOrgCode(rs.getString("DEPT_CODE"));
						bo.setOrgName(rs.getString("DEPT_NAME"));
						bo.setDepartName(rs.getString("ORG_NAME"));
						bo.setBsinessUnitsCode(rs.getString("UNIT_CODE"));
						bo.setBsinessUnitsName(rs.getString("UNIT_NAME"));
						bo.setServiceCode(rs.getString("MONITOR_ID"));
						bo.setServiceName(rs.getString("MONITOR_NAME"));
						bo.setAgentCode(rs.getString("SALES_CODE"));
						bo.setAgentName(rs.getString("SALES_NAME"));
						bo.setJobGrade(rs.getString("RANK_NAME"));
						bo.setChargeYear(rs.getString("PAYMENT_YEAR"));
						bo.setDistribution("1".equals(rs.getString("ASSIGNMENT_STATUS")) ? "1" : "2");
						bo.setIsChannel(rs.getString("AGENT_TYPE_SRC"));
						bo.setPolicyHolderName(rs.getString("APPLICANT"));
						bo.setHolderGender(rs.getString("HOLDER_GENDER"));
						bo.setHolderBirthday(rs.getTimestamp("HOLDER_BIRTHDAY"));
						bo.setHolderIdType(rs.getString("HOLDER_ID_TYPE"));
						bo.setHolderIdNO(rs.getString("HOLDER_ID_NO"));
						bo.setHolderLiveAddress1(rs.getString("HOLDER_ADDRESS"));
						bo.setHolderMobile(rs.getString("APPLICANT_PHONE"));
						bo.setHolderJobName(rs.getString("HOLDER_JOB"));
						CastPolicyInsuredBO insured = new CastPolicyInsuredBO();
						insured.setName(rs.getString("INSURED_NAME"));
						insured.setGgender(rs.getString("INSURED_GENDER"));
						insured.setBirthday(rs.getTimestamp("INSURED_BIRTHDAY"));
						insured.setIdNO(rs.getString("INSURED_ID_NO"));
						insured.setMobile(rs.getString("INSURED_MOBILE"));
						insured.setHoldreLaid(rs.getString("INSURED_RELATION"));
						bo.setCastPolicyInsuredBO(insured);
					}
				}
			}
			if (bo != null) {
				bo.setApplyProductBOs(products(conn, applyCode));
				List<BeneficiaryListBO> benes = new ArrayList<BeneficiaryListBO>();
				try (PreparedStatement pst = conn.prepareStatement("SELECT * FROM PF_AGENT_APPLY_BENE WHERE APPLY_CODE = ? ORDER BY BENE_ORDER, NAME")) {
					pst.setString(1, applyCode);
					try (ResultSet rs = pst.executeQuery()) {
						while (rs.next()) {
							BeneficiaryListBO b = new BeneficiaryListBO();
							b.setName(rs.getString("NAME"));
							b.setIdType(rs.getString("ID_TYPE"));
							b.setIdNo(rs.getString("ID_NO"));
							b.setBeneficiaryOrder(rs.getString("BENE_ORDER"));
							b.setBeneficiaryBL(rs.getDouble("BENE_RATE"));
							b.setValidDate(rs.getTimestamp("VALID_DATE"));
							b.setRelation(rs.getString("RELATION"));
							b.setGender(rs.getString("GENDER"));
							benes.add(b);
						}
					}
				}
				bo.setBeneficiaryListBOs(benes);
			}
		}
		return result(bo);
	}

	/** 投保单保项明细查询: the application's products. */
	public ResultBO getApplyProductList(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			return result(products(conn, str(param, "applyCode")));
		}
	}

	/**
	 * 投保单拜访历史查询: the visits of the application, newest first: those in the data set and those the
	 * app saved through 投保单拜访录入 (the policy service's PF_POLICY_CAST_VISIT), with the counts of their
	 * attachments and recordings (PF_POLICY_ATTACH).
	 */
	public ResultBO getApplyVisitHistory(Map<String, Object> param, String userName, PageInfo page) throws Exception {
		String applyCode = str(param, "applyCode");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try (Connection conn = DBUtil.getConnection()) {
			String files = "(SELECT COUNT(*) FROM PF_POLICY_ATTACH f WHERE f.ATT_ID = v.VISIT_BASE_ID AND f.ATT_TYPE <> 'call')";
			String calls = "(SELECT MAX(f.FILE_ID) FROM PF_POLICY_ATTACH f WHERE f.ATT_ID = v.VISIT_BASE_ID AND f.ATT_TYPE = 'call')";
			String sql = "SELECT VISIT_BASE_ID, RENEW_TYPE, LINK_TIME, LINK_TYPE, IS_LINK_SUCCESSFUL, VISIT_FAIL_REASON, IS_CUSTOMER,"
					+ " ANNUAL_INCOME, RELATIONSHIP, IS_UNDERSTAND_RIGHTS, IS_REAL, CALL_RESULT, OTHER_SITUATIONS, IS_SIGN_PROMISE,"
					+ " IS_DUE_ANOTHER_VISIT, CREATOR, CREATE_TIME, FILE_COUNT, RECORD_ID FROM PF_AGENT_VISIT WHERE APPLY_CODE = ?"
					+ " UNION ALL SELECT v.VISIT_BASE_ID, v.TYPE, v.LINK_TIME, v.LINK_TYPE, v.IS_LINK_SUCCESSFUL, v.VISIT_FAIL_REASON,"
					+ " v.IS_CUSTOMER, v.ANNUAL_INCOME, v.RELATIONSHIP, v.IS_UNDERSTAND_RIGHTS, v.IS_REAL, v.CALL_RESULT,"
					+ " v.OTHER_SITUATIONS, v.ISSIGN_PROMISE, v.IS_DUE_ANOTHER_VISIT, v.CREATER, v.CREATE_TIME, " + files + ", " + calls
					+ " FROM PF_POLICY_CAST_VISIT v WHERE v.POLICY_CODE = ?";
			Where w = new Where();
			w.param(applyCode);
			w.param(applyCode);
			int total;
			try (ResultSet rs = w.query(conn, "SELECT COUNT(*) FROM (" + sql + ") h")) {
				rs.next();
				total = rs.getInt(1);
			}
			PageInfo out = page == null ? new PageInfo(1, total, total) : new PageInfo(page.getCurrentPageIndex(), total, page.getPageSize());
			try (ResultSet rs = w.query(conn, "SELECT * FROM (" + sql + ") h ORDER BY CREATE_TIME DESC, VISIT_BASE_ID DESC"
					+ (page == null ? "" : limit(out)))) {
				while (rs.next()) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("visitBaseId", rs.getLong(1));
					m.put("renewType", rs.getString(2));
					m.put("linkTime", date(rs.getTimestamp(3)));
					m.put("linkType", rs.getString(4));
					m.put("isLinkSuccessful", rs.getString(5));
					m.put("visitFailReason", rs.getString(6));
					m.put("isCustomer", rs.getString(7));
					m.put("annualincome", rs.getString(8));
					m.put("relationship", rs.getString(9));
					m.put("isUnderstandRights", rs.getString(10));
					m.put("isReal", rs.getString(11));
					m.put("callResult", rs.getString(12));
					m.put("otherSituations", rs.getString(13));
					m.put("isSignPromise", rs.getString(14));
					m.put("isDueanotherVisit", rs.getString(15));
					m.put("creator", rs.getString(16));
					m.put("createTime", date(rs.getTimestamp(17)));
					m.put("fileStatus", new BigDecimal(rs.getInt(18)));
					m.put("recordId", rs.getString(19));
					m.put("recodeStatus", rs.getString(19) == null ? "0" : "1");
					list.add(m);
				}
			}
			return result(list, out);
		}
	}

	private static Where policyFilter(Map<String, Object> param) {
		Where w = new Where();
		w.eq("p.AGENT_ID", str(param, "id"));
		w.like("p.APPLICANT_NAME", str(param, "customerName"));
		w.eq("p.LIABILITY_STATE", str(param, "policyStatus"));
		w.eq("p.IS_POLICY_EFFECT", str(param, "isPolicyEffect"));
		w.eq("p.POLICY_CODE", str(param, "policyCode"));
		w.ge("p.VALIDATE_DATE", (Date) param.get("validateBegin"));
		w.le("p.VALIDATE_DATE", (Date) param.get("validateEnd"));
		return w;
	}

	private static ResultBO namePolicies(Connection conn, String from, Where w, PageInfo page) throws Exception {
		PageInfo out = page(conn, from, w, page);
		List<AgentNamePolicyBo> list = new ArrayList<AgentNamePolicyBo>();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try (ResultSet rs = w.query(conn, "SELECT p.*, a.NAME FROM " + from + w + " ORDER BY p.POLICY_CODE" + limit(out))) {
			int no = 1;
			while (rs.next()) {
				AgentNamePolicyBo bo = new AgentNamePolicyBo();
				bo.setPolicyId(no++);
				bo.setId(rs.getString("AGENT_ID"));
				bo.setNames(rs.getString("NAME"));
				bo.setPolicyCode(rs.getString("POLICY_CODE"));
				bo.setRealName(rs.getString("APPLICANT_NAME"));
				bo.setPrimProduct(rs.getString("PRIM_PRODUCT"));
				bo.setValidateDate(fmt(f, rs.getTimestamp("VALIDATE_DATE")));
				bo.setDeuTime(fmt(f, rs.getTimestamp("DUE_TIME")));
				bo.setNextPeriodPrem(rs.getBigDecimal("NEXT_PERIOD_PREM").toPlainString());
				bo.setLiabilityState(rs.getString("LIABILITY_STATE"));
				String channel = rs.getString("SELL_CHANNEL");
				bo.setSellChannel("个险".equals(channel) ? "1" : "银保".equals(channel) ? "3" : "多元".equals(channel) ? "5" : channel);
				bo.setServerNameOrNo(rs.getString("SERVICE_PERSON_NAME") + "/" + rs.getString("SERVICE_PERSON_CODE"));
				bo.setApplicantId(rs.getString("APPLICANT_ID"));
				bo.setIsPolicyEffect(rs.getString("IS_POLICY_EFFECT"));
				bo.setRenewalType(rs.getString("RENEWAL_TYPE"));
				bo.setWxStatus(rs.getString("WX_STATUS"));
				list.add(bo);
			}
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("listAgent", list);
		return result(map, out);
	}

	/** The assessment records of the agent's dues in the month, one per rate type that has dues. */
	private static ArrayList<AgentRateAllBO> rates(String empNo, String month) throws Exception {
		ArrayList<AgentRateAllBO> list = new ArrayList<AgentRateAllBO>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT d.RATE_TYPE,"
						+ " SUM(CASE WHEN p.LIABILITY_STATE = '1' THEN 1 ELSE 0 END),"
						+ " SUM(CASE WHEN p.LIABILITY_STATE = '2' THEN 1 ELSE 0 END),"
						+ " SUM(CASE WHEN p.LIABILITY_STATE = '3' THEN 1 ELSE 0 END),"
						+ " SUM(CASE WHEN d.PAY_STATE <> '1' AND d.PROBLEM_FLAG = '0' THEN 1 ELSE 0 END),"
						+ " SUM(CASE WHEN d.PAY_STATE <> '1' AND d.PROBLEM_FLAG = '1' THEN 1 ELSE 0 END),"
						+ " SUM(CASE WHEN d.PAY_STATE <> '1' AND d.VISIT_FLAG = '0' THEN 1 ELSE 0 END),"
						+ " SUM(d.PREM), COUNT(*),"
						+ " SUM(CASE WHEN d.PAY_STATE = '1' THEN d.PREM ELSE 0 END), SUM(CASE WHEN d.PAY_STATE = '1' THEN 1 ELSE 0 END),"
						+ " SUM(CASE WHEN d.PAY_STATE = '2' THEN d.PREM ELSE 0 END), SUM(CASE WHEN d.PAY_STATE = '2' THEN 1 ELSE 0 END)"
						+ " FROM PF_AGENT_DUE d JOIN PF_AGENT_POLICY p ON p.POLICY_ID = d.POLICY_ID"
						+ " JOIN PF_AGENT_INFO a ON a.AGENT_ID = p.AGENT_ID"
						+ " WHERE a.EMP_NO = ? AND d.DUE_MONTH = ? GROUP BY d.RATE_TYPE ORDER BY d.RATE_TYPE")) {
			pst.setString(1, empNo);
			pst.setString(2, month);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					AgentRateAllBO bo = new AgentRateAllBO();
					bo.setRateType(rs.getString(1));
					bo.setEffectivePolicy(rs.getString(2));
					bo.setLapsedPolicy(rs.getString(3));
					bo.setTerminationPolicy(rs.getString(4));
					bo.setNonProblemParts(rs.getString(5));
					bo.setProblemParts(rs.getString(6));
					bo.setNotVisit(rs.getString(7));
					bo.setYsbf(rs.getBigDecimal(8).toPlainString());
					bo.setYsjs(rs.getString(9));
					bo.setSsbf(rs.getBigDecimal(10).toPlainString());
					bo.setSsjs(rs.getString(11));
					bo.setYjksbf(rs.getBigDecimal(12).toPlainString());
					bo.setYjksjs(rs.getString(13));
					list.add(bo);
				}
			}
		}
		return list;
	}

	private static Where visitFilter(Map<String, Object> param) {
		Where w = new Where();
		w.prefix("ORG_ID", str(param, "orgId"));
		w.ge("ACCEPT_TIME", (Date) param.get("startAcceptTime"));
		w.le("ACCEPT_TIME", (Date) param.get("endAcceptTime"));
		w.in("MONITOR_ID", str(param, "monitorId"));
		w.eq("UNIT_CODE", str(param, "unitCode"));
		w.eq("SALES_CODE", str(param, "salesCode"));
		w.eq("POLICY_CODE", str(param, "policyCode"));
		String before = str(param, "beforeStatus");
		w.eq("BEFORE_STATUS", "1".equals(before) ? "1" : "2".equals(before) ? "0" : null);
		String ret = str(param, "returnStatus");
		w.eq("RETURN_STATUS", "1".equals(ret) ? "1" : "2".equals(ret) ? "0" : null);
		return w;
	}

	private static ResultBO applyMaps(Connection conn, Where w, PageInfo page) throws Exception {
		PageInfo out = page(conn, "PF_AGENT_APPLY", w, page);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try (ResultSet rs = w.query(conn, "SELECT * FROM PF_AGENT_APPLY" + w + " ORDER BY APPLY_CODE" + limit(out))) {
			while (rs.next()) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", rs.getString("APPLY_ID"));
				m.put("POLICY_ID", rs.getLong("POLICY_ID"));
				m.put("SEND_CODE", rs.getString("APPLY_CODE"));
				m.put("policyCode", rs.getString("POLICY_CODE"));
				m.put("orgId", rs.getString("ORG_ID"));
				m.put("orgName", rs.getString("ORG_NAME"));
				m.put("deptCode", rs.getString("DEPT_CODE"));
				m.put("deptName", rs.getString("DEPT_NAME"));
				m.put("applicant", rs.getString("APPLICANT"));
				m.put("applicantPhone", rs.getString("APPLICANT_PHONE"));
				m.put("insuredName", rs.getString("INSURED_NAME"));
				m.put("rank", rs.getString("RANK_NAME"));
				m.put("AcceptTime", date(rs.getTimestamp("ACCEPT_TIME")));
				m.put("insuranceType", rs.getString("INSURANCE_TYPE"));
				m.put("salesId", rs.getString("SALES_CODE"));
				m.put("salesCode", rs.getString("SALES_CODE"));
				m.put("salesName", rs.getString("SALES_NAME"));
				m.put("premium", rs.getBigDecimal("PREMIUM").toPlainString());
				m.put("paymentYear", rs.getString("PAYMENT_YEAR"));
				m.put("assignmentStatus", rs.getString("ASSIGNMENT_STATUS"));
				m.put("isReturn", rs.getString("IS_RETURN"));
				m.put("monitorId", rs.getString("MONITOR_ID"));
				m.put("monitorName", rs.getString("MONITOR_NAME"));
				m.put("beforeSituation", "1".equals(rs.getString("BEFORE_STATUS")) ? "已回访" : "未回访");
				m.put("returnSituation", "1".equals(rs.getString("RETURN_STATUS")) ? "已回访" : "未回访");
				m.put("beforeResult", rs.getString("MANAGE_RESULT"));
				list.add(m);
			}
		}
		return result(list, out);
	}

	private static List<ApplyProductBO> products(Connection conn, String applyCode) throws Exception {
		List<ApplyProductBO> list = new ArrayList<ApplyProductBO>();
		try (PreparedStatement pst = conn.prepareStatement("SELECT * FROM PF_AGENT_APPLY_PRODUCT WHERE APPLY_CODE = ? ORDER BY SEQ")) {
			pst.setString(1, applyCode);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					ApplyProductBO bo = new ApplyProductBO();
					bo.setProductName(rs.getString("PRODUCT_NAME"));
					bo.setAmount(rs.getString("AMOUNT"));
					bo.setDrawFstType(rs.getString("DRAW_FST_TYPE"));
					bo.setDrawFstYear(rs.getString("DRAW_FST_YEAR"));
					bo.setChargeYear(rs.getString("CHARGE_YEAR"));
					bo.setDiscountPrem(rs.getString("DISCOUNT_PREM"));
					bo.setChargeType(rs.getString("CHARGE_TYPE"));
					bo.setCoverageYear(rs.getString("COVERAGE_YEAR"));
					bo.setInsuType(rs.getString("INSU_TYPE"));
					list.add(bo);
				}
			}
		}
		return list;
	}

	/** The page asked for (first page of 10 when none) with the total count of the matching rows. */
	private static PageInfo page(Connection conn, String from, Where w, PageInfo page) throws Exception {
		int total;
		try (ResultSet rs = w.query(conn, "SELECT COUNT(*) FROM " + from + w)) {
			rs.next();
			total = rs.getInt(1);
		}
		int index = page == null || page.getCurrentPageIndex() == null || page.getCurrentPageIndex() < 1 ? 1
				: page.getCurrentPageIndex();
		int size = page == null || page.getPageSize() == null || page.getPageSize() < 1 ? 10 : page.getPageSize();
		return new PageInfo(index, total, size);
	}

	private static int offset(PageInfo page) {
		return (page.getCurrentPageIndex() - 1) * page.getPageSize();
	}

	private static String limit(PageInfo page) {
		return " LIMIT " + page.getPageSize() + " OFFSET " + offset(page);
	}

	/** A month as yyyyMM (from yyyy-MM or yyyyMM). */
	private static String month(String m) {
		return m == null ? null : m.replace("-", "");
	}

	private static String str(Map<String, Object> param, String key) {
		Object v = param == null ? null : param.get(key);
		return v == null || v.toString().trim().isEmpty() ? null : v.toString().trim();
	}

	private static Date date(Timestamp t) {
		return t == null ? null : new Date(t.getTime());
	}

	private static String serviceYears(Timestamp entry, Timestamp quit) {
		if (entry == null) {
			return null;
		}
		int years = Period.between(entry.toLocalDateTime().toLocalDate(),
				quit == null ? LocalDate.now() : quit.toLocalDateTime().toLocalDate()).getYears();
		return years < 1 ? "未满一年" : years + "年";
	}

	private static String fmt(SimpleDateFormat f, Timestamp t) {
		return t == null ? null : f.format(t);
	}

	private static ResultBO result(Object obj) {
		ResultBO result = new ResultBO();
		result.setResultObj(obj);
		return result;
	}

	private static ResultBO result(Object obj, PageInfo page) {
		ResultBO result = result(obj);
		result.setPageInfo(page);
		return result;
	}

	/** A WHERE clause built from the given criteria (those without a value are left out), with its parameters. */
	private static class Where {
		private final StringBuilder sql = new StringBuilder();
		private final List<Object> params = new ArrayList<Object>();

		void cond(String c, Object... values) {
			sql.append(sql.length() == 0 ? " WHERE " : " AND ").append(c);
			for (Object v : values) {
				params.add(v);
			}
		}

		/** a parameter of a statement that has its own WHERE */
		void param(Object v) {
			params.add(v);
		}

		void eq(String col, String v) {
			if (v != null) {
				cond(col + " = ?", v);
			}
		}

		void like(String col, String v) {
			if (v != null) {
				cond(col + " LIKE ?", "%" + v + "%");
			}
		}

		/** the org and the orgs below it (org codes extend their parent's) */
		void prefix(String col, String v) {
			if (v != null) {
				cond(col + " LIKE ?", v + "%");
			}
		}

		void in(String col, String commaList) {
			if (commaList != null) {
				String[] values = commaList.split(",");
				StringBuilder marks = new StringBuilder();
				for (int i = 0; i < values.length; i++) {
					marks.append(i == 0 ? "?" : ", ?");
				}
				cond(col + " IN (" + marks + ")", (Object[]) trim(values));
			}
		}

		void ge(String col, Date d) {
			if (d != null) {
				cond(col + " >= ?", new Timestamp(d.getTime()));
			}
		}

		void le(String col, Date d) {
			if (d != null) {
				cond(col + " <= ?", new Timestamp(d.getTime()));
			}
		}

		ResultSet query(Connection conn, String select) throws Exception {
			PreparedStatement pst = conn.prepareStatement(select);
			for (int i = 0; i < params.size(); i++) {
				pst.setObject(i + 1, params.get(i));
			}
			pst.closeOnCompletion();
			return pst.executeQuery();
		}

		private static String[] trim(String[] values) {
			for (int i = 0; i < values.length; i++) {
				values[i] = values[i].trim();
			}
			return values;
		}

		@Override
		public String toString() {
			return sql.toString();
		}
	}
}
