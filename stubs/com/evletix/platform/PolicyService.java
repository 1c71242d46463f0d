/*
 * Stands in for the business platform's policy service (/platform/policy; not in this code): policy search and
 * details, insured and customer lookups, cash values, visit registration (full, short and batch forms), the
 * electronic interview registration card (made as a PDF here), visit history with its attachments and recordings,
 * attachments of a visit (list, download, delete, upload) and the 续优宝 lookups. Answers come from its data set
 * stubs/platform/policy.sql and from what the app saved.
 */
package com.evletix.platform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bo.AttachBO;
import bo.ClientInfoBO;
import bo.ClientPolicyBO;
import bo.InsuredListBO;
import bo.InterviewRCBo;
import bo.OrderVisitBO;
import bo.PolicyInfoBO;
import bo.PolicyQueryBO;
import bo.PolicyRegistrationBO;
import bo.PolicyVerificationBO;
import bo.PolicyVisitAddBO;
import bo.PolicyVisitInfoBO;
import personal.bo.message.TelBO;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.mobile.basic.Error;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

public class PolicyService {

	private static final String[] LIABILITY = { "", "有效", "失效", "终止" };

	/** 阶段: the stage codes RENEWAL_TYPE holds, as the 拜访登记 list names them */
	private static final Map<String, String> STAGES = Map.of("1", "应缴期", "2", "应缴前", "4", "前置性", "sx", "失效件", "0", "随访");

	private static final String POLICY_COLUMNS = "P.POLICY_ID, P.POLICY_CODE, P.SELL_CHANNEL, P.APPLY_DATE, P.VALIDATE_DATE, P.LIABILITY_STATE,"
			+ " P.APPLICANT_ID, C.REAL_NAME, C.CERTI_CODE, C.CELLER, P.AGENT_MOBILE, P.SERVICE_MOBILE, P.CONTRACT_BENE, P.PREMIUM_YEAR,"
			+ " P.TASK_ID, P.RENEWAL_TYPE, P.DUE_TIME, P.CHARGE_YEAR, P.XYB_STATUS_SEC";

	/** 保单信息查询: the user's policies matching every given condition, one page. */
	public ResultBO queryPolicyList(Map<String, Object> param, String userName, PageInfo pageInfo) throws Exception {
		StringBuilder where = new StringBuilder(" FROM PF_POLICY_POLICY P JOIN PF_POLICY_CUSTOMER C ON C.CUSTOMER_ID = P.APPLICANT_ID WHERE P.AGENT_USER = ?");
		List<Object> args = new ArrayList<Object>();
		args.add(userName);
		if (!blank(param.get("policyCode"))) {
			where.append(" AND P.POLICY_CODE = ?");
			args.add(str(param.get("policyCode")));
		}
		if (!blank(param.get("applicantCode"))) {
			where.append(" AND C.CERTI_CODE = ?");
			args.add(str(param.get("applicantCode")));
		}
		if (!blank(param.get("applicantName"))) {
			where.append(" AND C.REAL_NAME = ?");
			args.add(str(param.get("applicantName")));
		}
		if (!blank(param.get("tel1"))) {
			where.append(" AND C.TEL = ?");
			args.add(str(param.get("tel1")));
		}
		if (!blank(param.get("celler"))) {
			where.append(" AND C.CELLER = ?");
			args.add(str(param.get("celler")));
		}
		if (!blank(param.get("insuredName")) || !blank(param.get("insuredPhone")) || !blank(param.get("insuredCard"))) {
			where.append(" AND EXISTS (SELECT 1 FROM PF_POLICY_ITEM I JOIN PF_POLICY_CUSTOMER D ON D.CUSTOMER_ID IN (I.INSURED1_ID, I.INSURED2_ID)"
					+ " WHERE I.POLICY_ID = P.POLICY_ID AND (? IS NULL OR D.REAL_NAME = ?) AND (? IS NULL OR D.CELLER = ? OR D.TEL = ?)"
					+ " AND (? IS NULL OR D.CERTI_CODE = ?))");
			String name = blank(param.get("insuredName")) ? null : str(param.get("insuredName"));
			String phone = blank(param.get("insuredPhone")) ? null : str(param.get("insuredPhone"));
			String card = blank(param.get("insuredCard")) ? null : str(param.get("insuredCard"));
			args.add(name);
			args.add(name);
			args.add(phone);
			args.add(phone);
			args.add(phone);
			args.add(card);
			args.add(card);
		}
		in(where, args, "P.LIABILITY_STATE", param.get("liabilityState"));
		in(where, args, "P.FEE_STATUS", param.get("feeStatus"));
		List<PolicyQueryBO> list = new ArrayList<PolicyQueryBO>();
		int total;
		int size = pageInfo == null || pageInfo.getPageSize() == null ? 10 : pageInfo.getPageSize();
		int page = pageInfo == null || pageInfo.getCurrentPageIndex() == null ? 1 : Math.max(1, pageInfo.getCurrentPageIndex());
		try (Connection conn = DBUtil.getConnection()) {
			total = Integer.parseInt(scalar(conn, "SELECT COUNT(*)" + where, args.toArray()));
			List<Object> pageArgs = new ArrayList<Object>(args);
			pageArgs.add(size);
			pageArgs.add((page - 1) * size);
			try (PreparedStatement pst = prepare(conn, "SELECT " + POLICY_COLUMNS + where + " ORDER BY P.POLICY_CODE LIMIT ? OFFSET ?", pageArgs.toArray());
					ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					PolicyQueryBO bo = new PolicyQueryBO();
					bo.setPolicyId(rs.getLong("POLICY_ID"));
					bo.setPolicyCode(rs.getString("POLICY_CODE"));
					bo.setSellChannel(rs.getString("SELL_CHANNEL"));
					bo.setApplyDate(rs.getTimestamp("APPLY_DATE"));
					bo.setValidateDate(rs.getTimestamp("VALIDATE_DATE"));
					bo.setLiabilityState(LIABILITY[rs.getInt("LIABILITY_STATE")]);
					bo.setApplicantId(rs.getLong("APPLICANT_ID"));
					bo.setRealName(rs.getString("REAL_NAME"));
					bo.setCertiCode(rs.getString("CERTI_CODE"));
					bo.setCeller(rs.getString("CELLER"));
					bo.setAgentMobile(rs.getString("AGENT_MOBILE"));
					bo.setServiceMobile(rs.getString("SERVICE_MOBILE"));
					bo.setContractBene(rs.getString("CONTRACT_BENE"));
					bo.setPremiumYear(rs.getString("PREMIUM_YEAR"));
					bo.setTaskId(rs.getLong("TASK_ID"));
					bo.setRenewalType(rs.getString("RENEWAL_TYPE"));
					bo.setDueTime(rs.getString("CHARGE_YEAR"));
					bo.setXybStatusSec(rs.getString("XYB_STATUS_SEC"));
					list.add(bo);
				}
			}
		}
		ResultBO result = result(list);
		result.setPageInfo(new PageInfo(page, total, size));
		return result;
	}

	/** 保单被保人信息: one row per product item of the policy, with its two insured. */
	public ResultBO getInsuredList(Map<String, Object> param, String userName) throws Exception {
		List<InsuredListBO> list = new ArrayList<InsuredListBO>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = prepare(conn, "SELECT I.POLICY_ID, I.INS_TYPE, I.PRODUCT_ABBR, I.INSURED1_ID, A.REAL_NAME, A.CELLER, A.CERTI_CODE,"
						+ " I.INSURED2_ID, B.REAL_NAME, B.CELLER, B.CERTI_CODE FROM PF_POLICY_ITEM I"
						+ " LEFT JOIN PF_POLICY_CUSTOMER A ON A.CUSTOMER_ID = I.INSURED1_ID LEFT JOIN PF_POLICY_CUSTOMER B ON B.CUSTOMER_ID = I.INSURED2_ID"
						+ " WHERE I.POLICY_ID = ? ORDER BY I.INS_TYPE, I.ITEM_ID", num(param.get("policyId")));
				ResultSet rs = pst.executeQuery()) {
			while (rs.next()) {
				InsuredListBO bo = new InsuredListBO();
				bo.setPolicyId(rs.getLong(1));
				bo.setInsType(rs.getString(2));
				bo.setProductAbbr(rs.getString(3));
				bo.setInsured1_id(rs.getLong(4));
				bo.setInsured1(rs.getString(5));
				bo.setInsured_1_phone(rs.getString(6));
				bo.setInsured_1_card(rs.getString(7));
				bo.setInsured2_id(rs.getLong(8));
				bo.setInsured2(rs.getString(9));
				bo.setInsured_2_phone(rs.getString(10));
				bo.setInsured_2_card(rs.getString(11));
				list.add(bo);
			}
		}
		return result(list);
	}

	/** 客户详情及名下保单: the customer and one page of the policies where the customer is applicant or insured. */
	public ResultBO getClientInfo(Map<String, Object> param, String userName, PageInfo pageInfo) throws Exception {
		long customerId = num(param.get("customerId"));
		int size = pageInfo == null || pageInfo.getPageSize() == null ? 10 : pageInfo.getPageSize();
		int page = pageInfo == null || pageInfo.getCurrentPageIndex() == null ? 1 : Math.max(1, pageInfo.getCurrentPageIndex());
		ClientInfoBO info = null;
		int total = 0;
		try (Connection conn = DBUtil.getConnection()) {
			try (PreparedStatement pst = prepare(conn, "SELECT * FROM PF_POLICY_CUSTOMER WHERE CUSTOMER_ID = ?", customerId);
					ResultSet rs = pst.executeQuery()) {
				if (rs.next()) {
					info = new ClientInfoBO();
					info.setCustomerId(rs.getLong("CUSTOMER_ID"));
					info.setRealName(rs.getString("REAL_NAME"));
					info.setGender(rs.getString("GENDER"));
					info.setBirthday(rs.getTimestamp("BIRTHDAY"));
					info.setCertiType(rs.getString("CERTI_TYPE"));
					info.setCertiCode(rs.getString("CERTI_CODE"));
					info.setAddress(rs.getString("ADDRESS"));
					info.setJobAddress(rs.getString("JOB_ADDRESS"));
					info.setJobCom(rs.getString("JOB_COM"));
					info.setJobZip(rs.getString("JOB_ZIP"));
					info.setTel(rs.getString("TEL"));
					info.setCeller(rs.getString("CELLER"));
					info.setZip(rs.getString("ZIP"));
					info.setNationCode(rs.getString("NATION_CODE"));
					info.setMarriageId(rs.getString("MARRIAGE_ID"));
					info.setEducationId(rs.getString("EDUCATION_ID"));
					info.setInCome(rs.getBigDecimal("IN_COME"));
					info.setJobCode(rs.getString("JOB_CODE"));
					info.setJob(rs.getString("JOB"));
					info.setEmail(rs.getString("EMAIL"));
				}
			}
			if (info != null) {
				String from = " FROM PF_POLICY_POLICY P LEFT JOIN PF_POLICY_ITEM I ON I.POLICY_ID = P.POLICY_ID AND I.INS_TYPE = '1'"
						+ " WHERE P.APPLICANT_ID = ? OR EXISTS (SELECT 1 FROM PF_POLICY_ITEM J WHERE J.POLICY_ID = P.POLICY_ID AND ? IN (J.INSURED1_ID, J.INSURED2_ID))";
				total = Integer.parseInt(scalar(conn, "SELECT COUNT(*)" + from, customerId, customerId));
				List<ClientPolicyBO> policies = new ArrayList<ClientPolicyBO>();
				try (PreparedStatement pst = prepare(conn, "SELECT P.POLICY_CODE, I.PRODUCT_ID, I.PRODUCT_NAME, P.DUE_TIME, P.PERIOD_PREM, P.AGENT_ID, P.AGENT_NAME,"
						+ " P.LIABILITY_STATE, P.VALIDATE_DATE, P.APPLICANT_ID, P.SELL_CHANNEL, P.SERVICE_ID, P.SERVICE_NAME" + from
						+ " ORDER BY P.POLICY_CODE LIMIT ? OFFSET ?", customerId, customerId, size, (page - 1) * size);
						ResultSet rs = pst.executeQuery()) {
					int no = 1;
					while (rs.next()) {
						ClientPolicyBO bo = new ClientPolicyBO();
						bo.setNo(no++);
						bo.setCustomerID(customerId);
						bo.setPolicyCode(rs.getString(1));
						bo.setPrimProductCode(rs.getString(2));
						bo.setPrimProduct(rs.getString(3));
						bo.setDueTime(rs.getTimestamp(4));
						bo.setNextPeriodPrem(rs.getBigDecimal(5));
						bo.setAgentCode(rs.getString(6));
						bo.setAgentName(rs.getString(7));
						bo.setLiabilityState(LIABILITY[rs.getInt(8)]);
						bo.setValidateDate(rs.getTimestamp(9));
						bo.setRole(rs.getLong(10) == customerId ? "投保人" : "被保人");
						bo.setSellChannel(rs.getString(11));
						bo.setServicePersonCode(rs.getString(12));
						bo.setServicePersonName(rs.getString(13));
						policies.add(bo);
					}
				}
				info.setClientPolicyList(policies);
			}
		}
		ResultBO result = result(info);
		result.setPageInfo(new PageInfo(page, total, size));
		return result;
	}

	/**
	 * 现金价值信息: for each policy year of the product item, the cash value (amount × the product's rate per 1000 for
	 * that year) and the premium paid by the end of that year (the item's premium × paid years, at most the charge years).
	 */
	public ResultBO getCashValue(Map<String, Object> param, String userName) throws Exception {
		HashMap<String, Object> value = new HashMap<String, Object>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = prepare(conn, "SELECT P.POLICY_CODE, I.PRODUCT_NAME, I.AMOUNT, I.PREM, P.CHARGE_YEAR, P.MONEY_NAME, I.PRODUCT_ID"
						+ " FROM PF_POLICY_POLICY P JOIN PF_POLICY_ITEM I ON I.POLICY_ID = P.POLICY_ID WHERE P.POLICY_CODE = ? AND I.PRODUCT_ID = ?",
						str(param.get("policy_code")), str(param.get("product_id")));
				ResultSet rs = pst.executeQuery()) {
			if (!rs.next()) {
				return result(null);
			}
			BigDecimal amount = rs.getBigDecimal(3);
			BigDecimal prem = rs.getBigDecimal(4);
			int chargeYear = rs.getInt(5);
			value.put("policy_code", rs.getString(1));
			value.put("product_name", rs.getString(2));
			value.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			value.put("money_name", rs.getString(6));
			value.put("money_unit", "元");
			ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
			try (PreparedStatement rates = prepare(conn, "SELECT POLICY_YEAR, RATE FROM PF_POLICY_CASH_RATE WHERE PRODUCT_ID = ? ORDER BY POLICY_YEAR", rs.getString(7));
					ResultSet r = rates.executeQuery()) {
				while (r.next()) {
					int year = r.getInt(1);
					HashMap<String, String> row = new HashMap<String, String>();
					row.put("left_year", String.valueOf(year));
					row.put("cash_value", amount.multiply(r.getBigDecimal(2)).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).toPlainString());
					row.put("amount", prem.multiply(new BigDecimal(Math.min(year, chargeYear))).setScale(2).toPlainString());
					rows.add(row);
				}
			}
			value.put("cash_amount_list", rows);
		}
		return result(value);
	}

	/** 续优宝购买历史: the 续优宝 records of the policy, newest due date first. */
	public HashMap<String, Object> getXybPurchaseHistory(Map<String, Object> param) throws Exception {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = prepare(conn, "SELECT DATE_FORMAT(DUETIME, '%Y-%m-%d') DUETIME, XYBNAME ISXYB2, XYBSTATUS, XYBAPPLYMONEY,"
						+ " DATE_FORMAT(XYBAPPLYTIME, '%Y-%m-%d') XYBAPPLYTIME, DATE_FORMAT(REDEEMTIME, '%Y-%m-%d') REDEEMTIME, REDEEMFEE,"
						+ " DATE_FORMAT(XYBRESISTTIME, '%Y-%m-%d') XYBRESISTTIME, XYBRESISTMONEY FROM PF_POLICY_XYB X"
						+ " WHERE POLICY_CODE = ? AND EXISTS (SELECT 1 FROM PF_POLICY_POLICY P WHERE P.POLICY_CODE = X.POLICY_CODE AND P.AGENT_USER = ?)"
						+ " ORDER BY DUETIME DESC", str(param.get("POLICYCODE")), str(param.get("USERNAME")));
				ResultSet rs = pst.executeQuery()) {
			while (rs.next()) {
				HashMap<String, Object> row = row(rs);
				row.put("XYBSTATUS", XYB_STATUS[Integer.parseInt(rs.getString("XYBSTATUS"))]);
				rows.add(row);
			}
		}
		return flagged(rows, "该保单没有续优宝购买记录");
	}

	/** 投保人id详情: the applicant (customer id) of the policy, null when there is no such policy. */
	public ResultBO getApplicantId(String policyCode, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			return result(scalar(conn, "SELECT APPLICANT_ID FROM PF_POLICY_POLICY WHERE POLICY_CODE = ?", policyCode));
		}
	}

	/** 查询拜访登记保单: the user's policies of the applicant, the given one first. */
	public ResultBO getVisitPolicyList(Map<String, Object> param, String userName) throws Exception {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = prepare(conn, "SELECT POLICY_CODE, SELL_CHANNEL, POLICY_YEAR, LIABILITY_STATE, DUE_TIME, PERIOD_PREM, MONEY_NAME,"
						+ " APPLICANT_ID, SERVICE_NAME, RENEWAL_TYPE, MONITOR_NAME, VISIT_BASE_ID, AGENT_USER FROM PF_POLICY_POLICY"
						+ " WHERE APPLICANT_ID = ? AND AGENT_USER = ? ORDER BY CASE WHEN POLICY_CODE = ? THEN 0 ELSE 1 END, POLICY_CODE",
						num(param.get("applicantid")), userName, str(param.get("policyCode")));
				ResultSet rs = pst.executeQuery()) {
			while (rs.next()) {
				HashMap<String, Object> row = new HashMap<String, Object>();
				row.put("policyCode", rs.getString(1));
				row.put("channel", rs.getString(2));
				row.put("policyYear", rs.getInt(3));
				row.put("liabilitystatue", LIABILITY[rs.getInt(4)]);
				row.put("payToDate", date(rs.getTimestamp(5)));
				row.put("periodprem", rs.getBigDecimal(6).toPlainString());
				row.put("moneyName", rs.getString(7));
				row.put("applicant_id", rs.getString(8));
				row.put("serviceid", rs.getString(9));
				row.put("renewaltype", STAGES.get(rs.getString(10)));
				row.put("monitor_id", rs.getString(11));
				row.put("visitBaseId", rs.getLong(12));
				row.put("isoperaPolicy", "是");
				list.add(row);
			}
		}
		return result(list);
	}

	/** 拜访登记查询: the policy's visit details (the first of comma-joined codes) and its visits so far. */
	public ResultBO getPolicyRegistration(Map<String, Object> param, String userName) throws Exception {
		String policyCode = str(param.get("policyCode")).split(",")[0].trim();
		PolicyRegistrationBO bo = new PolicyRegistrationBO();
		try (Connection conn = DBUtil.getConnection()) {
			bo.setPolicyInfo(policyInfo(conn, policyCode));
			if (bo.getPolicyInfo() == null) {
				return error(null, "1", "没有该保单: " + policyCode);
			}
			bo.setPolicyVisitInfoLsit(visits(conn, policyCode, null, null, null));
		}
		return result(bo);
	}

	/**
	 * 拜访登记录入: saves one visit record per policy (batch entry sends comma-joined policy codes and visit base ids
	 * in the same order).
	 */
	public ResultBO saveVisit(PolicyVisitAddBO visit, String userName) throws Exception {
		String[] codes = str(visit.getPolicyCode()).split(",");
		String[] bases = blank(visit.getVisitBaseIdBatch()) ? null : visit.getVisitBaseIdBatch().split(",");
		List<Long> ids = new ArrayList<Long>();
		try (Connection conn = DBUtil.getConnection()) {
			for (int i = 0; i < codes.length; i++) {
				String code = codes[i].trim();
				String dueMonth = scalar(conn, "SELECT DATE_FORMAT(DUE_TIME, '%Y-%m') FROM PF_POLICY_POLICY WHERE POLICY_CODE = ?", code);
				String base = bases != null && i < bases.length ? bases[i].trim()
						: visit.getVisitBaseId() != null ? visit.getVisitBaseId().toString()
								: scalar(conn, "SELECT VISIT_BASE_ID FROM PF_POLICY_POLICY WHERE POLICY_CODE = ?", code);
				if (base == null) {
					return error(null, "1", "没有该保单: " + code);
				}
				try (PreparedStatement pst = prepare(conn, "INSERT INTO PF_POLICY_VISIT (VISIT_BASE_ID, POLICY_CODE, LINK_TIME, LINK_TYPE, IS_LINK_SUCCESSFUL,"
						+ " VISIT_FAIL_REASON, PRE_PAY, PAY_DATE, NOT_PAY_REASON, IS_SIGN, IS_CHANGE, CHANGE_MEMO, PRE_PAY_DATE, NEXT_LINK_TIME, NEXT_LINK_TYPE,"
						+ " NEXT_LINK_ADDRESS, MEMO, IS_XYB, ISSIGN_PROMISE, CALL_RESULT, BUSI_TYPE, RENEW_TYPE, TASK_ID, CREATER, CREATE_TIME, DUE_MONTH)"
						+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						Long.valueOf(base), code, ts(visit.getLinkTime()), visit.getLinkType(), visit.getIsLinkSuccessful(), emptyToNull(visit.getVisitFailReason()),
						emptyToNull(visit.getPrePay()), ts(visit.getPayDate()), emptyToNull(visit.getNotPayReason()), visit.getIsSign(), visit.getIsChange(),
						emptyToNull(visit.getChangeMemo()), ts(visit.getPrePayDate()), ts(visit.getNextLinkTime()), visit.getNextLinkType(),
						visit.getNextLinkAddress(), visit.getMemo(), visit.getIsXyb(), emptyToNull(visit.getIssignPromise()),
						emptyToNull(visit.getCallResult()), visit.getBusiType(), visit.getRenewType(), visit.getTaskId(), userName,
						new Timestamp(System.currentTimeMillis()), dueMonth)) {
					pst.executeUpdate();
				}
				ids.add(Long.valueOf(scalar(conn, "SELECT MAX(VISIT_ID) FROM PF_POLICY_VISIT WHERE VISIT_BASE_ID = ?", Long.valueOf(base))));
			}
		}
		return error(ids, "0", "保存成功");
	}

	/**
	 * 投保单拜访录入 (short form; the visit records screen sends the application number as applyCode): saves the record
	 * and answers error code -1 (saved); a visit already submitted (isOK "2") takes no more entries. For an application of
	 * the agent service's data set, a visit that reached the customer sets its pre-collection (type b) or hesitation (type
	 * c) visit state to visited, and a pass (isOK "2") or reject ("3") its management result (2 passed and visited, 5
	 * passed while the visit is due, 3 rejected); an application no longer pending takes no pass or reject.
	 */
	public ResultBO saveCastVisit(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Object base = param.get("visitBaseId");
			if (base != null && scalar(conn, "SELECT COUNT(*) FROM PF_POLICY_CAST_VISIT WHERE VISIT_BASE_ID = ? AND IS_OK = '2'", num(base)).equals("1")) {
				return error(null, "2", "该投保单拜访已提交");
			}
			String code = blank(param.get("policyCode")) ? str(param.get("applyCode")) : str(param.get("policyCode"));
			boolean decided = "2".equals(param.get("isOK")) || "3".equals(param.get("isOK"));
			if (decided && scalar(conn, "SELECT COUNT(*) FROM PF_AGENT_APPLY WHERE APPLY_CODE = ? AND MANAGE_RESULT <> '1'", code).equals("1")) {
				return error(null, "2", "该投保单已处理");
			}
			try (PreparedStatement pst = prepare(conn, "INSERT INTO PF_POLICY_CAST_VISIT (VISIT_BASE_ID, POLICY_CODE, LINK_TIME, LINK_TYPE, IS_LINK_SUCCESSFUL,"
					+ " VISIT_FAIL_REASON, IS_CUSTOMER, ANNUAL_INCOME, RELATIONSHIP, IS_UNDERSTAND_RIGHTS, IS_REAL, CALL_RESULT, ISSIGN_PROMISE,"
					+ " IS_DUE_ANOTHER_VISIT, OTHER_SITUATIONS, IS_OK, TYPE, CREATER, CREATE_TIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					base == null ? null : num(base), code, ts((Date) param.get("linkTime")), param.get("linkType"),
					param.get("isLinkSuccessful"), emptyToNull(param.get("visitFailReason")), param.get("isCustomer"), emptyToNull(param.get("annualIncome")),
					emptyToNull(param.get("relationship")), param.get("isUnderstandRights"), param.get("isReal"), emptyToNull(param.get("callResult")),
					emptyToNull(param.get("issignPromise")), param.get("isDueAnotherVisit"), param.get("otherSituations"), param.get("isOK"),
					param.get("type"), userName, new Timestamp(System.currentTimeMillis()))) {
				pst.executeUpdate();
			}
			String reached = "1".equals(param.get("isLinkSuccessful")) ? "1" : null;
			boolean hesitation = "c".equals(param.get("type"));
			try (PreparedStatement pst = prepare(conn, "UPDATE PF_AGENT_APPLY SET MANAGE_RESULT = COALESCE(?, MANAGE_RESULT), BEFORE_STATUS = COALESCE(?, BEFORE_STATUS),"
					+ " RETURN_STATUS = COALESCE(?, RETURN_STATUS) WHERE APPLY_CODE = ?",
					!decided ? null : "3".equals(param.get("isOK")) ? "3" : reached != null ? "2" : "5", hesitation ? null : reached, hesitation ? reached : null, code)) {
				pst.executeUpdate();
			}
		}
		return error(null, "-1", "保存成功");
	}

	/** 面访登记卡信息查询: the card of the visit base: the policy, its service person and the latest visit, earlier visits as services. */
	public ResultBO getInterviewCard(Map<String, Object> param, String userName) throws Exception {
		long base = num(param.get("visitBaseId"));
		try (Connection conn = DBUtil.getConnection()) {
			String policyCode = scalar(conn, "SELECT POLICY_CODE FROM PF_POLICY_POLICY WHERE VISIT_BASE_ID = ?", base);
			if (policyCode == null) {
				return error(null, "1", "没有该拜访任务");
			}
			List<PolicyVisitInfoBO> visits = visits(conn, policyCode, null, null, null);
			if (visits.isEmpty()) {
				return error(null, "1", "该保单尚无拜访记录");
			}
			InterviewRCBo card = new InterviewRCBo();
			try (PreparedStatement pst = prepare(conn, "SELECT P.POLICY_CODE, C.REAL_NAME, P.SERVICE_ID, P.SERVICE_NAME, P.SERVICE_MOBILE, P.DUE_TIME,"
					+ " P.PERIOD_PREM, P.POLICY_YEAR, P.ADDRESS_FEE, P.SELL_CHANNEL FROM PF_POLICY_POLICY P JOIN PF_POLICY_CUSTOMER C ON C.CUSTOMER_ID = P.APPLICANT_ID"
					+ " WHERE P.VISIT_BASE_ID = ?", base); ResultSet rs = pst.executeQuery()) {
				rs.next();
				card.setVisitBaseId(base);
				card.setPolicyCode(rs.getString(1));
				card.setApplicant(rs.getString(2));
				card.setApplicant_name(rs.getString(2));
				card.setServiceCode(rs.getString(3));
				card.setServiceName(rs.getString(4));
				card.setServiceTel(rs.getString(5));
				card.setDueTime(new SimpleDateFormat("yyyy-MM-dd").format(rs.getTimestamp(6)));
				card.setDueMoney(rs.getBigDecimal(7).toPlainString());
				card.setPeriod_prem(card.getDueMoney());
				card.setPolicyPeriod(rs.getString(8));
				card.setPolicy_period(rs.getString(8));
				card.setLinkAdress(rs.getString(9));
				card.setSell_channel(rs.getString(10));
			}
			PolicyVisitInfoBO latest = visits.get(0);
			card.setIsLinkSuccessful(latest.getIsLinkSuccessful());
			if ("1".equals(latest.getIsLinkSuccessful())) {
				card.setMemo(latest.getMemo());
			} else {
				card.setUnLinkMemo(latest.getMemo());
			}
			card.setNotPayReason(NOT_PAY_REASONS.get(latest.getNotPayReason()));
			card.setTime(latest.getLinkTime());
			ArrayList<HashMap<String, Object>> services = new ArrayList<HashMap<String, Object>>();
			for (int i = 1; i < visits.size(); i++) {
				HashMap<String, Object> service = new HashMap<String, Object>();
				service.put("time", visits.get(i).getLinkTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(visits.get(i).getLinkTime()));
				service.put("content", visits.get(i).getMemo());
				services.add(service);
			}
			card.setServiceList(services);
			return error(card, "0", "");
		}
	}

	/**
	 * 生成电子面访登记卡: makes the card a PDF (the card's fields, then the signature or the visit photos), keeps it as
	 * an attachment of the visit base and marks the latest visit with it.
	 */
	@SuppressWarnings("unchecked")
	public ResultBO createInterviewCard(Map<String, Object> param, String userName) throws Exception {
		InterviewRCBo card = (InterviewRCBo) param.get("interviewRCBo");
		if (card == null || card.getVisitBaseId() == null) {
			return error(null, "-1", "登记卡信息为空");
		}
		List<byte[]> images = new ArrayList<byte[]>();
		if (param.get("signName") != null) {
			images.add((byte[]) param.get("signName"));
		} else if (param.get("visitPhotos") != null) {
			images.addAll((List<byte[]>) param.get("visitPhotos"));
		}
		if (images.isEmpty()) {
			return error(null, "-1", "请签名或拍照");
		}
		byte[] pdf = cardPdf(card, param.get("signName") != null, images);
		long fileId;
		try (Connection conn = DBUtil.getConnection()) {
			fileId = insertAttach(conn, card.getVisitBaseId(), "card", card.getPolicyCode() + "_登记卡.pdf", null, pdf, userName);
			try (PreparedStatement pst = prepare(conn, "UPDATE PF_POLICY_VISIT SET INTERVIEW_RC_FILE_ID = ? WHERE VISIT_ID = (SELECT MAX(VISIT_ID) FROM"
					+ " PF_POLICY_VISIT WHERE VISIT_BASE_ID = ?)", fileId, card.getVisitBaseId())) {
				pst.executeUpdate();
			}
		}
		return error(fileId, "0", "生成电子登记卡成功");
	}

	/** 拜访登记信息: the policy's visits (by contact date range and due month when given), work-order visits and checks. */
	public ResultBO getVisitHistory(Map<String, Object> param, String userName) throws Exception {
		String policyCode = str(param.get("policyCode"));
		Date start = param.get("startTime") instanceof Date ? (Date) param.get("startTime") : null;
		Date end = param.get("endTime") instanceof Date ? (Date) param.get("endTime") : null;
		if (start != null && end != null && start.after(end)) {
			return error(null, "2", "开始日期不能晚于结束日期");
		}
		// 应缴月份: 年月的数字, 如"202505"
		String payMonth = blank(param.get("payMonth")) ? null : str(param.get("payMonth")).replaceAll("\\D+", "");
		PolicyRegistrationBO bo = new PolicyRegistrationBO();
		try (Connection conn = DBUtil.getConnection()) {
			bo.setPolicyInfo(policyInfo(conn, policyCode));
			bo.setPolicyVisitInfoLsit(visits(conn, policyCode, start, end, payMonth));
			List<OrderVisitBO> orders = new ArrayList<OrderVisitBO>();
			try (PreparedStatement pst = prepare(conn, "SELECT * FROM PF_POLICY_ORDER_VISIT WHERE POLICY_CODE = ? AND (? IS NULL OR SERVICE_DATE >= ?)"
					+ " AND (? IS NULL OR SERVICE_DATE < ?) ORDER BY SERVICE_DATE DESC", policyCode, ts(start), ts(start), ts(end), ts(nextDay(end)));
					ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					OrderVisitBO o = new OrderVisitBO();
					o.setOrderId(rs.getLong("ORDER_ID"));
					o.setType(rs.getString("TYPE"));
					o.setBusiType(rs.getString("BUSI_TYPE"));
					o.setCustomerName(rs.getString("CUSTOMER_NAME"));
					o.setMobile(rs.getString("MOBILE"));
					o.setServiceName(rs.getString("SERVICE_NAME"));
					o.setContent(rs.getString("CONTENT"));
					o.setServiceWay(rs.getString("SERVICE_WAY"));
					o.setServiceDate(rs.getTimestamp("SERVICE_DATE"));
					o.setServiceResult(rs.getString("SERVICE_RESULT"));
					orders.add(o);
				}
			}
			bo.setOrderVisitList(orders);
			List<PolicyVerificationBO> checks = new ArrayList<PolicyVerificationBO>();
			try (PreparedStatement pst = prepare(conn, "SELECT NAME, ABBR_NAME, MESSAGE, CHECK_DATE FROM PF_POLICY_VERIFICATION WHERE POLICY_CODE = ?"
					+ " AND (? IS NULL OR CHECK_DATE >= ?) AND (? IS NULL OR CHECK_DATE < ?) ORDER BY CHECK_DATE DESC", policyCode, ts(start), ts(start), ts(end),
					ts(nextDay(end))); ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					PolicyVerificationBO v = new PolicyVerificationBO();
					v.setName(rs.getString(1));
					v.setAbbrName(rs.getString(2));
					v.setMessage(rs.getString(3));
					v.setCheckDate(rs.getTimestamp(4));
					checks.add(v);
				}
			}
			bo.setPolicyVerificationList(checks);
		}
		return error(bo, "0", "");
	}

	/** 历史明细附件列表: the attachments of the visit (names, no content). */
	public ResultBO getHistoryAttachList(Map<String, Object> param, String userName) throws Exception {
		return result(attaches(num(param.get("visitId")), "visitinfo"));
	}

	/** 历史明细录音列表: the call recordings of the visit (names, no content). */
	public ResultBO getHistoryRecordList(Map<String, Object> param, String userName) throws Exception {
		return result(attaches(num(param.get("visitId")), "call"));
	}

	/** 历史明细附件下载: one attachment ("file") or recording ("call") with its content. */
	public ResultBO downloadHistoryAttach(Map<String, Object> param, String userName) throws Exception {
		AttachBO bo = attach(num(param.get("fileId")), "call".equals(param.get("type")) ? "call" : null);
		return bo == null ? error(null, "3", "附件不存在") : error(bo, "0", "");
	}

	/** 电子面访登记卡PDF下载: the registration card's PDF. */
	public ResultBO downloadCardPdf(Map<String, Object> param, String userName) throws Exception {
		AttachBO bo = attach(num(param.get("fileId")), "card");
		return bo == null ? error(null, "3", "登记卡不存在") : error(bo, "0", "");
	}

	/** 工单附件列表: the attachments kept under the business id (names, no content). */
	public ResultBO getOrderFileList(Map<String, Object> param, String userName) throws Exception {
		return result(attaches(num(param.get("attId")), blank(param.get("attType")) ? "visitinfo" : str(param.get("attType"))));
	}

	/** 工单附件下载: one attachment of the business id with its content. */
	public ResultBO downloadOrderFile(Map<String, Object> param, String userName) throws Exception {
		AttachBO bo = attach(num(param.get("fileId")), null);
		return bo == null ? error(null, "3", "附件不存在") : error(bo, "0", "");
	}

	/** 工单附件删除 */
	public ResultBO deleteOrderFile(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = prepare(conn, "DELETE FROM PF_POLICY_ATTACH WHERE FILE_ID = ? AND ATT_TYPE <> 'card'", num(param.get("fileId")))) {
			return pst.executeUpdate() == 1 ? error(null, "0", "删除成功") : error(null, "3", "附件不存在");
		}
	}

	/** 工单附件上传: keeps the file under the business id. */
	public ResultBO uploadOrderFile(Map<String, Object> param, String userName) throws Exception {
		byte[] stream = (byte[]) param.get("attStream");
		if (stream == null || stream.length == 0 || blank(param.get("attName"))) {
			return error(null, "3", "附件为空");
		}
		try (Connection conn = DBUtil.getConnection()) {
			long fileId = insertAttach(conn, num(param.get("busiId")), blank(param.get("attType")) ? "visitinfo" : str(param.get("attType")),
					str(param.get("attName")), emptyToNull(param.get("attFcu")), stream, userName);
			return error(fileId, "0", "上传成功");
		}
	}

	/** 代理人类别: the category of the policy's agent, kept by the agent data set. */
	private static final String AGENT_TYPE = "(SELECT A.AGENT_TYPE FROM PF_AGENT_INFO A WHERE A.AGENT_ID = P.AGENT_ID)";

	/** 续优宝保单查询: the 续优宝 records due in the range of policies of the org (and its sub-orgs) matching every given condition. */
	public HashMap<String, Object> getXybPolicyList(Map<String, Object> param) throws Exception {
		StringBuilder sql = new StringBuilder("SELECT P.POLICY_CODE POLICYCODE, DATE_FORMAT(X.DUETIME, '%Y-%m-%d') DUETIME, X.XYBSTATUS, X.XYBNAME,"
				+ " DATE_FORMAT(X.XYBAPPLYTIME, '%Y-%m-%d') XYBAPPLYTIME, X.XYBAPPLYMONEY, P.LIABILITY_STATE LIABILITYSTATE, P.PERIOD_PREM NEXTPERIODPREM,"
				+ " P.PREMIUM_YEAR GUARANTEEYEAR, B.BANKNAME, X.ISADVANCEREDEEM, X.FAILREASON, P.ORG_CODE ABBRNAME, P.ADDRESS_FEE ADDRESSFEE,"
				+ " P.MONEY_NAME MONEYNAME, P.POLICY_YEAR RENEWALPOLICYYEAR, P.CHARGE_YEAR CHARGEYEAR, X.REDEEMFEE, DATE_FORMAT(X.XYBUPDATETIME, '%Y-%m-%d') XYBUPDATETIME,"
				+ " P.AGENT_ID DEPTID, P.AGENT_NAME DEPARTNAME, P.SELL_CHANNEL SALENAME, " + AGENT_TYPE + " SOURCEAGENTTYPE, P.SERVICE_NAME SERVICENAME,"
				+ " P.MONITOR_NAME MONITORNAME, X.ISSUPERVISE, X.SERVICETYPE POLICYSERVICETYPE, P.RENEWAL_TYPE RENEWALTYPE, P.APPLICANT_ID APPLICANTID"
				+ " FROM PF_POLICY_XYB X JOIN PF_POLICY_POLICY P ON P.POLICY_CODE = X.POLICY_CODE LEFT JOIN PF_POLICY_BANK B ON B.BANKCODE = X.BANKCODE"
				+ " WHERE P.ORG_CODE LIKE ? AND X.DUETIME >= ? AND X.DUETIME <= ?");
		List<Object> args = new ArrayList<Object>();
		args.add(str(param.get("ORGCODE")) + "%");
		args.add(str(param.get("DUETIMESTART")));
		args.add(str(param.get("DUETIMEEND")));
		// 服务人员: the commissioners picked, each name after a space
		in(sql, args, "P.MONITOR_NAME", str(param.get("SERVICENAME")).trim().replace(' ', ','));
		eq(sql, args, "P.POLICY_CODE", param.get("POLICYCODE"));
		eq(sql, args, "X.XYBSTATUS", param.get("XYBSTATUS"));
		eq(sql, args, "X.ISSUPERVISE", param.get("ISSUPERVISE"));
		eq(sql, args, "X.SERVICETYPE", param.get("SERVICETYPE"));
		eq(sql, args, "X.XYBNAME", param.get("XYBNAME"));
		eq(sql, args, "P.SERVICE_ID", param.get("SERVICECODE"));
		eq(sql, args, "P.MONITOR_NAME", param.get("MONITORNAME"));
		if (!blank(param.get("BANKNAME"))) {
			in(sql, args, "B.BANKNAME", param.get("BANKNAME"));
		}
		if ("1".equals(param.get("SALENAME"))) {
			sql.append(" AND P.SELL_CHANNEL = '个险'");
		} else if ("3".equals(param.get("SALENAME"))) {
			sql.append(" AND P.SELL_CHANNEL = '银行代理'");
		}
		if (!blank(param.get("PAYTIME"))) {
			// 缴费次数: 2, 3 or 4 (four and more), comma-joined
			sql.append(" AND (1 = 0");
			for (String t : str(param.get("PAYTIME")).split(",")) {
				sql.append("4".equals(t.trim()) ? " OR P.POLICY_YEAR >= ?" : " OR P.POLICY_YEAR = ?");
				args.add(Integer.valueOf(t.trim()));
			}
			sql.append(")");
		}
		if (!blank(param.get("PERIODPREMSTART"))) {
			sql.append(" AND P.PERIOD_PREM >= ?");
			args.add(new BigDecimal(str(param.get("PERIODPREMSTART"))));
		}
		if (!blank(param.get("PERIODPREMEND"))) {
			sql.append(" AND P.PERIOD_PREM <= ?");
			args.add(new BigDecimal(str(param.get("PERIODPREMEND"))));
		}
		sql.append(" ORDER BY X.DUETIME, P.POLICY_CODE");
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		try (Connection conn = DBUtil.getConnection(); PreparedStatement pst = prepare(conn, sql.toString(), args.toArray());
				ResultSet rs = pst.executeQuery()) {
			while (rs.next()) {
				HashMap<String, Object> row = row(rs);
				row.put("XYBSTATUS", XYB_STATUS[Integer.parseInt(rs.getString("XYBSTATUS"))]);
				row.put("LIABILITYSTATE", LIABILITY[rs.getInt("LIABILITYSTATE")]);
				row.put("ISSUPERVISE", "Y".equals(rs.getString("ISSUPERVISE")) ? "是" : "否");
				row.put("POLICYSERVICETYPE", "Y".equals(rs.getString("POLICYSERVICETYPE")) ? "专收件" : "督导件");
				rows.add(row);
			}
		}
		HashMap<String, Object> answer = new HashMap<String, Object>();
		answer.put("RETURN_FLAG", "0");
		answer.put("RECORDINFO", rows);
		return answer;
	}

	/** 银行名称: the banks 续优宝 records are kept with. */
	public HashMap<String, Object> getBankNameList() throws Exception {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = prepare(conn, "SELECT BANKCODE, BANKNAME FROM PF_POLICY_BANK ORDER BY BANKCODE"); ResultSet rs = pst.executeQuery()) {
			while (rs.next()) {
				rows.add(row(rs));
			}
		}
		return flagged(rows, "没有银行信息");
	}

	private static final String[] XYB_STATUS = { "", "待申购", "申购中", "已申购", "申购失败", "赎回中", "已赎回待抵缴", "赎回失败", "抵缴中", "抵缴成功", "抵缴失败" };

	private static final Map<String, String> NOT_PAY_REASONS = new HashMap<String, String>();
	static {
		String[][] reasons = { { "1", "经济恶化" }, { "2", "自保件" }, { "3", "捆绑件" }, { "4", "无缴费能力" }, { "5", "对产品或收益不满" }, { "8", "无法联系" },
				{ "21", "销售误导" }, { "22", "其他" } };
		for (String[] r : reasons) {
			NOT_PAY_REASONS.put(r[0], r[1]);
		}
	}

	private static PolicyInfoBO policyInfo(Connection conn, String policyCode) throws Exception {
		try (PreparedStatement pst = prepare(conn, "SELECT P.VISIT_BASE_ID, P.POLICY_CODE, P.POLICY_ADDRESS, P.DUE_TIME, P.PERIOD_PREM, P.POLICY_YEAR,"
				+ " P.ADDRESS_FEE, C.CELLER, C.TEL, P.APPLICANT_ID, C.REAL_NAME, I.INSURED1_ID, D.REAL_NAME, P.AGENT_ID, P.AGENT_NAME"
				+ " FROM PF_POLICY_POLICY P JOIN PF_POLICY_CUSTOMER C ON C.CUSTOMER_ID = P.APPLICANT_ID"
				+ " LEFT JOIN PF_POLICY_ITEM I ON I.POLICY_ID = P.POLICY_ID AND I.INS_TYPE = '1' LEFT JOIN PF_POLICY_CUSTOMER D ON D.CUSTOMER_ID = I.INSURED1_ID"
				+ " WHERE P.POLICY_CODE = ?", policyCode); ResultSet rs = pst.executeQuery()) {
			if (!rs.next()) {
				return null;
			}
			PolicyInfoBO info = new PolicyInfoBO();
			info.setVisitBaseId(rs.getLong(1));
			info.setVisitAttachId(rs.getLong(1));
			info.setPolicyCode(rs.getString(2));
			info.setPolicyAddress(rs.getString(3));
			info.setDueTime(date(rs.getTimestamp(4)));
			info.setPeriodPrem(rs.getBigDecimal(5).toPlainString());
			info.setPolicyYear(rs.getString(6));
			info.setAddressFee(rs.getString(7));
			info.setLinkCeller(rs.getString(8));
			info.setLinkTel(rs.getString(9));
			info.setCustomerId(rs.getString(10));
			info.setCustomerName(rs.getString(11));
			info.setInsuredId(rs.getString(12));
			info.setInsuredName(rs.getString(13));
			info.setAgentId(rs.getString(14));
			info.setAgentName(rs.getString(15));
			String latestPay = scalar(conn, "SELECT DATE_FORMAT(MAX(PAY_DATE), '%Y-%m-%d') FROM PF_POLICY_VISIT WHERE POLICY_CODE = ?", policyCode);
			info.setLatestPayDate(latestPay);
			return info;
		}
	}

	/** The policy's visits, newest first, with whether each has attachments and recordings. */
	private static List<PolicyVisitInfoBO> visits(Connection conn, String policyCode, Date start, Date end, String dueMonth) throws Exception {
		List<PolicyVisitInfoBO> list = new ArrayList<PolicyVisitInfoBO>();
		try (PreparedStatement pst = prepare(conn, "SELECT V.*, (SELECT COUNT(*) FROM PF_POLICY_ATTACH A WHERE A.ATT_ID = V.VISIT_BASE_ID AND A.ATT_TYPE = 'visitinfo') FILES,"
				+ " (SELECT COUNT(*) FROM PF_POLICY_ATTACH A WHERE A.ATT_ID = V.VISIT_BASE_ID AND A.ATT_TYPE = 'call') CALLS FROM PF_POLICY_VISIT V"
				+ " WHERE V.POLICY_CODE = ? AND (? IS NULL OR V.LINK_TIME >= ?) AND (? IS NULL OR V.LINK_TIME < ?) AND (? IS NULL OR REPLACE(V.DUE_MONTH, '-', '') = ?)"
				+ " ORDER BY V.LINK_TIME DESC, V.VISIT_ID DESC", policyCode, ts(start), ts(start), ts(end), ts(nextDay(end)), dueMonth, dueMonth);
				ResultSet rs = pst.executeQuery()) {
			while (rs.next()) {
				PolicyVisitInfoBO v = new PolicyVisitInfoBO();
				v.setVisitBaseId(rs.getString("VISIT_BASE_ID"));
				v.setLinkTime(rs.getTimestamp("LINK_TIME"));
				v.setLinkType(rs.getString("LINK_TYPE"));
				v.setIsLinkSuccessful(rs.getString("IS_LINK_SUCCESSFUL"));
				// 回访结果: the pay estimate's code (1 当月缴费 … 6 当周缴费)
				v.setLinkResult(rs.getString("PRE_PAY"));
				v.setVisitFailReason(rs.getString("VISIT_FAIL_REASON"));
				v.setPrePay(rs.getString("PRE_PAY"));
				v.setPayDate(rs.getTimestamp("PAY_DATE"));
				v.setPayDateType(rs.getTimestamp("PAY_DATE"));
				v.setNotPayReason(rs.getString("NOT_PAY_REASON"));
				v.setIsSign(rs.getString("IS_SIGN"));
				v.setIsChange(rs.getString("IS_CHANGE"));
				v.setChangeMemo(rs.getString("CHANGE_MEMO"));
				v.setNextLinkTime(rs.getTimestamp("NEXT_LINK_TIME"));
				v.setNextLinkType(rs.getString("NEXT_LINK_TYPE"));
				v.setMemo(rs.getString("MEMO"));
				v.setRemark(rs.getString("MEMO"));
				v.setIsXyb(rs.getString("IS_XYB"));
				v.setIssignPromise(rs.getString("ISSIGN_PROMISE"));
				v.setCallResult(rs.getString("CALL_RESULT"));
				v.setRenewType(rs.getString("RENEW_TYPE"));
				v.setCreater(rs.getString("CREATER"));
				v.setCreateTime(rs.getTimestamp("CREATE_TIME"));
				v.setRecoverDate(rs.getTimestamp("PRE_PAY_DATE"));
				v.setDueMonth(rs.getString("DUE_MONTH"));
				long file = rs.getLong("INTERVIEW_RC_FILE_ID");
				v.setInterviewRCFileId(rs.wasNull() ? 0L : file);
				v.setIsAttachment(rs.getInt("FILES") > 0 ? "包含" : "不包含");
				v.setIsCall(rs.getInt("CALLS") > 0 ? "包含" : "不包含");
				list.add(v);
			}
		}
		return list;
	}

	private static List<AttachBO> attaches(long attId, String attType) throws Exception {
		List<AttachBO> list = new ArrayList<AttachBO>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = prepare(conn, "SELECT FILE_ID, ATT_NAME, CREATE_TIME, LENGTH(ATT_STREAM) FROM PF_POLICY_ATTACH WHERE ATT_ID = ? AND ATT_TYPE = ? ORDER BY FILE_ID", attId, attType);
				ResultSet rs = pst.executeQuery()) {
			while (rs.next()) {
				AttachBO bo = new AttachBO();
				bo.setFileId(rs.getLong(1));
				bo.setAttName(rs.getString(2));
				if ("call".equals(attType)) {
					// a recording carries its call: the time it was made and its length in seconds
					// (AMR 12.2 kbit/s: a 6-byte header, then 32 bytes per 20 ms frame)
					TelBO tel = new TelBO();
					tel.setCallOutTime(rs.getTimestamp(3));
					tel.setFileDuration(Math.max(0L, rs.getLong(4) - 6) / 1600);
					bo.setTelBO(tel);
				}
				list.add(bo);
			}
		}
		return list;
	}

	private static AttachBO attach(long fileId, String attType) throws Exception {
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = prepare(conn, "SELECT FILE_ID, ATT_NAME, ATT_STREAM FROM PF_POLICY_ATTACH WHERE FILE_ID = ? AND (? IS NULL OR ATT_TYPE = ?)",
						fileId, attType, attType);
				ResultSet rs = pst.executeQuery()) {
			if (!rs.next()) {
				return null;
			}
			AttachBO bo = new AttachBO();
			bo.setFileId(rs.getLong(1));
			bo.setAttName(rs.getString(2));
			bo.setAttStream(rs.getBytes(3));
			return bo;
		}
	}

	private static long insertAttach(Connection conn, long attId, String attType, String name, String fcu, byte[] stream, String userName) throws Exception {
		try (PreparedStatement pst = conn.prepareStatement("INSERT INTO PF_POLICY_ATTACH (ATT_ID, ATT_TYPE, ATT_NAME, ATT_FCU, ATT_STREAM, CREATER, CREATE_TIME)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
			pst.setLong(1, attId);
			pst.setString(2, attType);
			pst.setString(3, name);
			pst.setString(4, fcu);
			pst.setBytes(5, stream);
			pst.setString(6, userName);
			pst.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
			pst.executeUpdate();
			try (ResultSet keys = pst.getGeneratedKeys()) {
				keys.next();
				return keys.getLong(1);
			}
		}
	}

	/** The card as a PDF: its fields in order, then the signature or the photos. */
	private static byte[] cardPdf(InterviewRCBo card, boolean signed, List<byte[]> images) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document document = new Document();
		PdfWriter.getInstance(document, out);
		document.open();
		Font font = cardFont();
		document.add(new Paragraph("电子面访登记卡", font));
		String[][] lines = { { "保单号", card.getPolicyCode() }, { "投保人", card.getApplicant() }, { "服务人员", card.getServiceName() },
				{ "服务工号", card.getServiceCode() }, { "联系电话", card.getServiceTel() }, { "应缴日期", card.getDueTime() }, { "应缴保费", card.getDueMoney() },
				{ "缴费次数", card.getPolicyPeriod() }, { "联系地址", card.getLinkAdress() }, { "拜访详情", card.getMemo() }, { "未联系说明", card.getUnLinkMemo() },
				{ "未缴原因", card.getNotPayReason() } };
		for (String[] line : lines) {
			document.add(new Paragraph(line[0] + ": " + (line[1] == null ? "" : line[1]), font));
		}
		document.add(new Paragraph(signed ? "客户签名:" : "拜访拍照:", font));
		for (byte[] image : images) {
			Image img;
			try {
				img = Image.getInstance(image);
			} catch (Exception e) {
				// not a picture format the PDF library reads: the card notes it in place of the picture
				document.add(new Paragraph("(图片格式无法识别, " + image.length + "字节)", font));
				continue;
			}
			img.scaleToFit(400, 300);
			document.add(img);
		}
		document.close();
		return out.toByteArray();
	}

	/** A font with Chinese glyphs when this machine has one (system property policy.pdf.font, else WenQuanYi); else Helvetica. */
	private static Font cardFont() {
		String[] candidates = { System.getProperty("policy.pdf.font"), "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc,0",
				"/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc,0" };
		for (String candidate : candidates) {
			if (candidate != null && new File(candidate.replaceAll(",\\d+$", "")).exists()) {
				try {
					return new Font(BaseFont.createFont(candidate, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), 11);
				} catch (Exception e) {
					// next candidate
				}
			}
		}
		return new Font(Font.HELVETICA, 11);
	}

	private static HashMap<String, Object> flagged(ArrayList<HashMap<String, Object>> rows, String emptyMessage) {
		HashMap<String, Object> answer = new HashMap<String, Object>();
		if (rows.isEmpty()) {
			answer.put("RETURN_FLAG", "1");
			answer.put("RETURN_MESSAGE", emptyMessage);
		} else {
			answer.put("RETURN_FLAG", "0");
			answer.put("RECORDINFO", rows);
		}
		return answer;
	}

	private static HashMap<String, Object> row(ResultSet rs) throws Exception {
		HashMap<String, Object> row = new HashMap<String, Object>();
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			Object v = rs.getObject(i);
			row.put(md.getColumnLabel(i).toUpperCase(), v == null ? null : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString());
		}
		return row;
	}

	private static void in(StringBuilder where, List<Object> args, String column, Object codes) {
		if (blank(codes)) {
			return;
		}
		where.append(" AND ").append(column).append(" IN (");
		String[] parts = str(codes).split(",");
		for (int i = 0; i < parts.length; i++) {
			where.append(i == 0 ? "?" : ", ?");
			args.add(parts[i].trim());
		}
		where.append(")");
	}

	private static void eq(StringBuilder where, List<Object> args, String column, Object value) {
		if (!blank(value)) {
			where.append(" AND ").append(column).append(" = ?");
			args.add(str(value).trim());
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object... args) throws Exception {
		PreparedStatement pst = conn.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			pst.setObject(i + 1, args[i]);
		}
		return pst;
	}

	private static String scalar(Connection conn, String sql, Object... args) throws Exception {
		try (PreparedStatement pst = prepare(conn, sql, args); ResultSet rs = pst.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static ResultBO result(Object obj) {
		ResultBO result = new ResultBO();
		result.setResultObj(obj);
		return result;
	}

	private static ResultBO error(Object obj, String code, String message) {
		ResultBO result = result(obj);
		result.setError(new Error(code, message, message));
		return result;
	}

	private static boolean blank(Object o) {
		return o == null || o.toString().trim().isEmpty();
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	private static String emptyToNull(Object o) {
		return blank(o) ? null : o.toString();
	}

	private static long num(Object o) {
		return blank(o) ? 0L : Long.parseLong(o.toString().trim());
	}

	private static Timestamp ts(Date d) {
		return d == null ? null : new Timestamp(d.getTime());
	}

	private static Date date(Timestamp t) {
		return t == null ? null : new Date(t.getTime());
	}

	private static Date nextDay(Date d) {
		if (d == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}
}
