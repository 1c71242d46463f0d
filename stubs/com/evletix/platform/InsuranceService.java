/*
 * Stands in for the business platform's insurance service (/platform/insurance; not in this code):
 * the tabs of one policy (detail, items, images, fees, changes, benefits, income, special trial), its
 * customers' activities and value-added services, answered from the data set stubs/platform/insurance.sql.
 * Trials are computed from the stored figures: cash-value rates, annual premiums, premium rates,
 * occupation classes, loans and automatic premium loans.
 */
package com.evletix.platform;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bo.ActionCustomerServiceBO;
import bo.ActionCustomerServiceDetailBO;
import bo.ActivityDetailBO;
import bo.ActivityRecordBO;
import bo.ClientInfoBO;
import bo.ClientPolicyBO;
import bo.PolicyAuthorizePlanBO;
import bo.PolicyBenefitDetailBO;
import bo.PolicyBenefitPlanBO;
import bo.PolicyBeneficiaryInfoBO;
import bo.PolicyBonusInfoBO;
import bo.PolicyChangeHistoryBO;
import bo.PolicyCountOneBO;
import bo.PolicyCountTwoBO;
import bo.PolicyDetailBO;
import bo.PolicyFeeHistoryBO;
import bo.PolicyImageBO;
import bo.PolicyImageInfoBO;
import bo.PolicyInsuranceBO;
import bo.PolicyItemsDetailBO;
import bo.PolicyPlanReceiveBO;
import bo.PolicyPreservationBO;
import bo.PolicySpecialCountBO;
import bo.PolicyTransferInfoBO;
import personal.bo.message.CustomerBO;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;

/**
 * Answers each policy-tab request with SQL against the PF_INSURANCE_* tables through DBUtil, and
 * every public method wraps its answer in a ResultBO via result. Rows become the bo beans through
 * the reflective rows mapper, which matches each column label to a setter with case and
 * underscores ignored, or become HashMaps built by hand. Paged queries first count the rows, then
 * build the PageInfo with page (page 1 of 10 when none is asked for) and fetch that page with
 * LIMIT/OFFSET from offset. The trial methods read the policy's items, joined with product and
 * insured data, through items. They derive doubles from cashRate, jobClass, years and yearsFrac,
 * scale them per payment mode with MODE_FACTOR and MODE_PERIODS, and write them as two-decimal
 * strings with money. Every query opens and closes its own connection, so calls share no state
 * beyond the two constant tables.
 */
public class InsuranceService {

	/** 缴费方式 → 每期保费占年缴保费的比例 (1 年缴, 2 半年缴, 3 季缴, 4 月缴) */
	private static final double[] MODE_FACTOR = { 0, 1.0, 0.52, 0.265, 0.09 };
	/** 每期数 */
	private static final int[] MODE_PERIODS = { 0, 1, 2, 4, 12 };

	// ---------------------------------------------------------------- 保单详情 / 保项 / 红利 / 收益

	/** 保单详情: the policy with its beneficiaries. */
	public ResultBO getPolicyDetail(Map<String, Object> param, String userName) throws Exception {
		List<PolicyDetailBO> list = rows(PolicyDetailBO.class, "SELECT * FROM PF_INSURANCE_POLICY WHERE policyCode = ?", str(param, "policyCode"));
		PolicyDetailBO detail = list.isEmpty() ? null : list.get(0);
		if (detail != null) {
			detail.setBeneficiaryInfos(rows(PolicyBeneficiaryInfoBO.class,
					"SELECT * FROM PF_INSURANCE_BENEFICIARY WHERE POLICY_CODE = ? ORDER BY beneName", detail.getPolicyCode()));
		}
		return result(detail);
	}

	/** 保项详情: the policy's items. */
	public ResultBO getPolicyItemsDetails(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyItemsDetailBO.class, "SELECT * FROM PF_INSURANCE_ITEM WHERE POLICY_CODE = ? ORDER BY productNum",
				str(param, "policyCode")));
	}

	/** 保单红利详情: the bonus records of one product of the policy, oldest first. */
	public ResultBO getPolicyRiskBones(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyBonusInfoBO.class,
				"SELECT * FROM PF_INSURANCE_BONUS WHERE POLICY_ID = ? AND PRODUCT_ID = ? ORDER BY distriDate",
				str(param, "policyId"), str(param, "productId")));
	}

	/** 收益明细查询: per product of the policy, the accumulated bonus amount and the cash bonus paid, as JSON rows. */
	public ResultBO getProfitInfo(Map<String, Object> param, String userName) throws Exception {
		List<String> list = new ArrayList<String>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT i.policyId, i.PRODUCT_CODE,"
						+ " (SELECT SUM(CAST(b.bonusSa AS DECIMAL(14,2))) FROM PF_INSURANCE_BONUS b WHERE b.POLICY_ID = i.policyId AND b.PRODUCT_ID = i.PRODUCT_CODE),"
						+ " (SELECT SUM(CAST(b.distriAmount AS DECIMAL(14,2))) FROM PF_INSURANCE_BONUS b WHERE b.POLICY_ID = i.policyId AND b.PRODUCT_ID = i.PRODUCT_CODE),"
						+ " p.PRODUCT_NAME FROM PF_INSURANCE_ITEM i JOIN PF_INSURANCE_PRODUCT p ON p.PRODUCT_ID = i.PRODUCT_CODE"
						+ " WHERE i.POLICY_CODE = ? ORDER BY i.productNum")) {
			pst.setString(1, str(param, "policyCode"));
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					if (rs.getBigDecimal(3) == null) {
						continue; // 没有红利的险种不列出
					}
					list.add("{\"policyId\":\"" + rs.getString(1) + "\",\"productId\":\"" + rs.getString(2) + "\",\"productName\":\""
							+ rs.getString(5) + "\",\"bonusSa\":\"" + rs.getBigDecimal(3).setScale(2) + "\",\"distriAmount\":\""
							+ rs.getBigDecimal(4).setScale(2) + "\"}");
				}
			}
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("list", list);
		return result(map);
	}

	/** 产品资料查询: products whose name or id contains the (URL-encoded) keyword. */
	public ResultBO getProductInfo(Map<String, Object> param, String userName) throws Exception {
		String keyword = str(param, "keyword");
		keyword = keyword == null ? "" : URLDecoder.decode(keyword, "UTF-8");
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT PRODUCT_ID, PRODUCT_NAME, PRODUCT_TYPE, DESCRIPTION FROM PF_INSURANCE_PRODUCT"
						+ " WHERE INSTR(PRODUCT_NAME, ?) > 0 OR PRODUCT_ID = ? ORDER BY PRODUCT_ID")) {
			pst.setString(1, keyword);
			pst.setString(2, keyword);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					HashMap<String, Object> row = new HashMap<String, Object>();
					row.put("productId", rs.getString(1));
					row.put("productName", rs.getString(2));
					row.put("productType", rs.getString(3));
					row.put("description", rs.getString(4));
					list.add(row);
				}
			}
		}
		return result(list);
	}

	// ---------------------------------------------------------------- 投保人 / 活动 / 增值服务

	/** 投保人详情: the customer and one page of the policies in their name. */
	public ResultBO getInsuranceInfo(Map<String, Object> param, String userName, PageInfo pageInfo) throws Exception {
		Long customerId = lng(param, "customerId");
		List<ClientInfoBO> list = rows(ClientInfoBO.class, "SELECT * FROM PF_INSURANCE_CUSTOMER WHERE customerId = ?", customerId);
		ClientInfoBO client = list.isEmpty() ? null : list.get(0);
		PageInfo page = page(pageInfo, count("SELECT COUNT(*) FROM PF_INSURANCE_CLIENT_POLICY WHERE customerID = ?", customerId));
		if (client != null) {
			client.setClientPolicyList(rows(ClientPolicyBO.class,
					"SELECT * FROM PF_INSURANCE_CLIENT_POLICY WHERE customerID = ? ORDER BY no LIMIT ? OFFSET ?", customerId,
					page.getPageSize(), offset(page)));
			int no = 1;
			for (ClientPolicyBO bo : client.getClientPolicyList()) {
				bo.setNo(no++);
			}
		}
		ResultBO r = result(client);
		r.setPageInfo(page);
		return r;
	}

	/** 获取客户保单活动列表: one page of the customer's activities, newest first. */
	public ResultBO queryActiInfo(Map<String, Object> param, String userName, PageInfo pageInfo) throws Exception {
		Long customerId = lng(param, "customerId");
		PageInfo page = page(pageInfo, count("SELECT COUNT(*) FROM PF_INSURANCE_ACTIVITY WHERE CUSTOMER_ID = ?", customerId));
		ArrayList<ActivityRecordBO> list = new ArrayList<ActivityRecordBO>(rows(ActivityRecordBO.class,
				"SELECT * FROM PF_INSURANCE_ACTIVITY WHERE CUSTOMER_ID = ? ORDER BY actStart DESC LIMIT ? OFFSET ?", customerId,
				page.getPageSize(), offset(page)));
		ResultBO r = result(list);
		r.setPageInfo(page);
		return r;
	}

	/**
	 * 获取客户保单活动详情: the customer (age at today), the agent of their first policy, the first
	 * participation, the number of activities, and the activities in each of the three months from
	 * the first one.
	 */
	public ResultBO queryActiDetailInfo(Map<String, Object> param, String userName) throws Exception {
		Long customerId = lng(param, "customerId");
		Long activityId = lng(param, "activityId");
		List<ClientInfoBO> clients = rows(ClientInfoBO.class, "SELECT * FROM PF_INSURANCE_CUSTOMER WHERE customerId = ?", customerId);
		List<ActivityRecordBO> acts = rows(ActivityRecordBO.class,
				"SELECT * FROM PF_INSURANCE_ACTIVITY WHERE CUSTOMER_ID = ? ORDER BY actStart", customerId);
		if (clients.isEmpty() || acts.isEmpty()) {
			return result(null);
		}
		ClientInfoBO c = clients.get(0);
		ActivityDetailBO d = new ActivityDetailBO();
		d.setRealName(c.getRealName());
		d.setGender(c.getGender());
		d.setAge(years(c.getBirthday(), new Date()));
		d.setCustLevel(c.getCustomerLevel());
		d.setPolicyPointsGb(c.getCustomerCustPoints());
		d.setCertiType(c.getCertiType());
		d.setCertiCode(c.getCertiCode());
		d.setCellPhone(c.getActCellPhone());
		List<ClientPolicyBO> policies = rows(ClientPolicyBO.class,
				"SELECT * FROM PF_INSURANCE_CLIENT_POLICY WHERE customerID = ? ORDER BY validateDate", customerId);
		if (!policies.isEmpty()) {
			d.setAgentCode(policies.get(0).getAgentCode());
			d.setAgentName(policies.get(0).getAgentName());
		}
		Date first = acts.get(0).getActStart();
		d.setActivityDate(first);
		d.setActiTimes(acts.size());
		int[] months = new int[3];
		for (ActivityRecordBO a : acts) {
			int m = monthsBetween(first, a.getActStart());
			if (m >= 0 && m < 3) {
				months[m]++;
			}
		}
		d.setFirstCount(months[0]);
		d.setSecondCount(months[1]);
		d.setThirdCount(months[2]);
		String upload = null;
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT UPLOAD_TYPE FROM PF_INSURANCE_ACTIVITY WHERE CUSTOMER_ID = ? AND activityId = ?")) {
			pst.setObject(1, customerId);
			pst.setObject(2, activityId);
			try (ResultSet rs = pst.executeQuery()) {
				if (rs.next()) {
					upload = rs.getString(1);
				}
			}
		}
		d.setUploadType(upload);
		return result(d);
	}

	/** 客户增值服务记录: the services of the customer with this certificate; used = total - available. */
	public ResultBO getCustomerServices(Map<String, Object> param, PageInfo pageInfo) throws Exception {
		List<ActionCustomerServiceBO> list = rows(ActionCustomerServiceBO.class,
				"SELECT s.*, CAST(CAST(totalSercviceNum AS INT) - CAST(canServiceNum AS INT) AS CHAR) AS usedServiceNum"
						+ " FROM PF_INSURANCE_CUST_SERVICE s WHERE CERTI_TYPE = ? AND CERTI_CODE = ? AND realName = ? ORDER BY serviceId",
				str(param, "certiType"), str(param, "certiCode"), str(param, "realName"));
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("actionCustServiceList", list);
		ResultBO r = result(map);
		r.setPageInfo(page(pageInfo, list.size()));
		return r;
	}

	/** 客户增值服务资格明细: the grants behind one service of the customer. */
	public ResultBO getCustomerServiceDetails(Map<String, Object> param, Object none) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("actionCustServiceDetailList", rows(ActionCustomerServiceDetailBO.class,
				"SELECT * FROM PF_INSURANCE_CUST_SERVICE_DETAIL WHERE SOURCE_CUST_ID = ? AND SERVICE_ID = ? ORDER BY effDate",
				lng(param, "sourceCustId"), lng(param, "serviceId")));
		return result(map);
	}

	// ---------------------------------------------------------------- 影像 / 保费 / 保全 / 给付

	/** 影像列表 */
	public ResultBO getPolicyImageInfos(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyImageInfoBO.class, "SELECT * FROM PF_INSURANCE_IMAGE_INFO WHERE POLICY_CODE = ? ORDER BY scanTime",
				str(param, "policyCode")));
	}

	/** 影像pdf: the pages of one image file, with their sizes. */
	public ResultBO getPolicyImage(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyImageBO.class,
				"SELECT i.*, LENGTH(attStream) AS attSize FROM PF_INSURANCE_IMAGE i WHERE FILE_CODE = ? AND IMAGE_TYPE_ID = ? ORDER BY seqNumber",
				str(param, "fileCode"), lng(param, "imageTypeId")));
	}

	/** 保费历史详情: newest first. */
	public ResultBO getPolicyFeeHistorys(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyFeeHistoryBO.class, "SELECT * FROM PF_INSURANCE_FEE WHERE policyCode = ? ORDER BY recordTime DESC",
				str(param, "policyCode")));
	}

	/** 转账记录信息 */
	public ResultBO getPolicyTransferInfo(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyTransferInfoBO.class, "SELECT * FROM PF_INSURANCE_TRANSFER WHERE feeId = ? ORDER BY sendId",
				str(param, "feeId")));
	}

	/** 保全历史详情 */
	public ResultBO getPolicyChangeHistorys(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyChangeHistoryBO.class, "SELECT * FROM PF_INSURANCE_CHANGE WHERE policyCode = ? ORDER BY proposeTime DESC",
				str(param, "policyCode")));
	}

	/** 保全详细信息 */
	public ResultBO getPolicyPreservations(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyPreservationBO.class, "SELECT * FROM PF_INSURANCE_PRESERVATION WHERE CHANGE_ID = ? ORDER BY proposeTime",
				str(param, "changeId")));
	}

	/** 保单给付详情: the survival-benefit plans and the authorised accounts. */
	public ResultBO getPolicyBenefitDetails(Map<String, Object> param, String userName) throws Exception {
		String policyCode = str(param, "policyCode");
		PolicyBenefitDetailBO detail = new PolicyBenefitDetailBO();
		detail.setPolicyBenefitPlanList(rows(PolicyBenefitPlanBO.class,
				"SELECT * FROM PF_INSURANCE_BENEFIT_PLAN WHERE POLICY_CODE = ? ORDER BY beginDate", policyCode));
		detail.setPolicyAuthorizePlanList(rows(PolicyAuthorizePlanBO.class,
				"SELECT * FROM PF_INSURANCE_AUTHORIZE WHERE POLICY_CODE = ?", policyCode));
		return result(detail);
	}

	/** 生存给付应领信息 */
	public ResultBO getPolicyPlanReceives(Map<String, Object> param, String userName) throws Exception {
		return result(rows(PolicyPlanReceiveBO.class, "SELECT * FROM PF_INSURANCE_PLAN_RECEIVE WHERE PLAN_ID = ? ORDER BY payNum",
				lng(param, "planId")));
	}

	/** 保单被保人信息详情: the insured persons of the policy's items, gender as M/F and certificate type as its code 1-9. */
	public ResultBO getPolicyInsuredList(Map<String, Object> param, String userName) throws Exception {
		return result(rows(CustomerBO.class, "SELECT CAST(c.customerId AS CHAR) AS customerId, c.realName AS customerName,"
				+ " CASE c.gender WHEN '男' THEN 'M' WHEN '女' THEN 'F' END AS gender, c.birthday AS customerBirDay,"
				+ " CAST(FIELD(c.certiType, '身份证', '军人证', '护照', '出生证', '异常身份证', '回乡证', '士兵证', '警官证', '其他') AS CHAR) AS certiType,"
				+ " c.certiCode, c.jobCode, c.job AS jobName FROM PF_INSURANCE_CUSTOMER c"
				+ " WHERE c.customerId IN (SELECT INSURED_ID FROM PF_INSURANCE_ITEM WHERE POLICY_CODE = ?) ORDER BY c.customerId",
				str(param, "policy_code")));
	}

	// ---------------------------------------------------------------- 特殊试算

	/**
	 * 特殊试算. actionType 1: the policy's items; 2 (退保) at date param: per item the cash value
	 * (amount / 1000 x rate of the policy year reached), the bonus and the surrender amount, with the
	 * loan and automatic premium loan to clear; 3 (复效) at date param: per item the overdue premiums
	 * from the paid-to date with 5% simple interest a year.
	 */
	public ResultBO getPolicyCalculate(Map<String, Object> param, String userName) throws Exception {
		String policyCode = str(param, "policyCode");
		String actionType = str(param, "actionType");
		PolicySpecialCountBO bo = new PolicySpecialCountBO();
		List<Map<String, Object>> items = items(policyCode, null);
		if ("1".equals(actionType)) {
			bo.setPolicyInsuranceList(rows(PolicyInsuranceBO.class,
					"SELECT * FROM PF_INSURANCE_ITEM WHERE POLICY_CODE = ? ORDER BY productNum", policyCode));
			return result(bo);
		}
		Date date = date(param.get("param"));
		if ("2".equals(actionType)) {
			List<PolicyCountOneBO> list = new ArrayList<PolicyCountOneBO>();
			double total = 0, loan = 0, apl = 0;
			for (Map<String, Object> item : items) {
				double cash = cashValue(item, date);
				double bonus = dbl(item.get("bonusSa")) * cashRate(item, date) / 1000;
				PolicyCountOneBO one = new PolicyCountOneBO();
				one.setProductNumber(String.valueOf(item.get("productNum")));
				one.setSurrValue(money(cash));
				one.setBonusBalance(money(bonus));
				one.setRBBonusBalance(money(0));
				one.setTerminalBalance(money(0));
				// 减额缴清保额: 保额按已缴年数占缴费年数的比例
				int chargeYears = ((Number) item.get("CHARGE_YEARS")).intValue();
				int paidYears = Math.min(chargeYears, years(dateOf(item.get("validateDate")), dateOf(item.get("payToDate"))));
				one.setPeducePaidup(money(dbl(item.get("amount")) * paidYears / chargeYears));
				one.setCancelPremItem(money(cash + bonus));
				list.add(one);
				total += cash + bonus;
				loan += dbl(item.get("LOAN_BALANCE")) * (1 + dbl(item.get("LOAN_RATE")) * yearsFrac(dateOf(item.get("LOAN_DATE")), date));
				apl += dbl(item.get("APL_BALANCE"));
			}
			bo.setPolicyCountOneList(list);
			bo.setLoanDischarge(money(loan));
			bo.setFillUpPremDischarge(money(apl));
			bo.setCancelPremPolicy(money(total - loan - apl));
			return result(bo);
		}
		if ("3".equals(actionType)) {
			List<PolicyCountTwoBO> list = new ArrayList<PolicyCountTwoBO>();
			double total = 0, apl = 0;
			for (Map<String, Object> item : items) {
				Date paidTo = dateOf(item.get("payToDate"));
				Date paidUp = dateOf(item.get("paidupDate"));
				int missed = 0;
				double premium = 0;
				Calendar due = Calendar.getInstance();
				due.setTime(paidTo);
				while (!due.getTime().after(date) && (paidUp == null || due.getTime().before(paidUp))) {
					premium += dbl(item.get("PREM")) * (1 + 0.05 * yearsFrac(due.getTime(), date));
					missed++;
					due.add(Calendar.YEAR, 1);
				}
				PolicyCountTwoBO two = new PolicyCountTwoBO();
				two.setProductNumber(String.valueOf(item.get("productNum")));
				two.setNormalRevivelPremItem(money(premium));
				list.add(two);
				total += premium;
				apl += dbl(item.get("APL_BALANCE"));
			}
			bo.setPolicyCountTwoList(list);
			bo.setAutoPremRevivial(money(apl * 1.05));
			bo.setEndAutoPremPolicy(money(total + apl * 1.05));
			return result(bo);
		}
		return result(bo);
	}

	/** 缴别变更: each item's premium under the new payment mode (changed 1..4); the difference in one period. */
	public ResultBO getChangeInit(Map<String, Object> param, String userName) throws Exception {
		int mode = Integer.parseInt(str(param, "changed"));
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (Map<String, Object> item : items(str(param, "policycode"), null)) {
			int oldMode = Integer.parseInt(String.valueOf(item.get("CHARGE_MODE")));
			double annual = dbl(item.get("PREM"));
			HashMap<String, Object> row = trialRow(item);
			row.put("POST_PROD_CHARGE_MODE", String.valueOf(mode));
			row.put("POST_PROD_DISCOUNT_PREM", money(annual * MODE_FACTOR[mode]));
			row.put("POST_PROD_NEXT_DISCOUNT_PREM", money(annual * MODE_FACTOR[mode]));
			// 一年内按新方式比原方式多缴(或少缴)的保费
			fee(row, annual * MODE_FACTOR[mode] * MODE_PERIODS[mode] - annual * MODE_FACTOR[oldMode] * MODE_PERIODS[oldMode]);
			list.add(row);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("list", list);
		return result(map);
	}

	/** 贷款试算: per item the loanable amount (80% of the cash value at the date, less the loan already taken). */
	public ResultBO getPolicyLoanQuery(Map<String, Object> param, String userName) throws Exception {
		Date date = date(param.get("date"));
		List<HashMap<String, Object>> products = new ArrayList<HashMap<String, Object>>();
		double limit = 0, taken = 0;
		for (Map<String, Object> item : items(str(param, "policycode"), null)) {
			double cash = cashValue(item, date);
			double can = Math.max(0, cash * 0.8 - dbl(item.get("LOAN_BALANCE")));
			boolean allowed = "Y".equals(item.get("LOAN_ALLOWED")) && can > 0;
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("product_num", String.valueOf(item.get("productNum")));
			row.put("product_abbr", item.get("PRODUCT_ABBR"));
			Calendar end = Calendar.getInstance();
			end.setTime(date);
			end.add(Calendar.MONTH, 6);
			row.put("loan_extension_date", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
			row.put("product_loan_rate", item.get("LOAN_RATE") == null ? "0" : new BigDecimal(item.get("LOAN_RATE").toString()).stripTrailingZeros().toPlainString());
			row.put("product_loan_amount", money(allowed ? can : 0));
			row.put("product_loan_allowed", allowed ? "Y" : "N");
			products.add(row);
			limit += cash * 0.8;
			taken += dbl(item.get("LOAN_BALANCE"));
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (products.isEmpty()) {
			map.put("error_code", "1");
			map.put("errorDesc", "保单不存在");
			return result(map);
		}
		List<HashMap<String, Object>> loans = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> loan = new HashMap<String, Object>();
		loan.put("loan_type", "1");
		loan.put("loan_limit_amout", money(limit));
		loan.put("loan_amount", money(Math.max(0, limit - taken)));
		loans.add(loan);
		map.put("error_code", "0");
		map.put("errorDesc", "");
		map.put("policyloanlist", loans);
		map.put("productLoanList", products);
		return result(map);
	}

	/**
	 * 缴费期变更: charge_period 2 = pay for charge_year years, 3 = pay up to age charge_year. The same
	 * total premium (annual premium x years) is spread over the new number of years.
	 */
	public ResultBO getChargeAlterCalc(Map<String, Object> param, String userName) throws Exception {
		Date calc = date(param.get("charge_calc_date"));
		int value = Integer.parseInt(str(param, "charge_year").trim());
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (Map<String, Object> item : items(str(param, "policy_code"), null)) {
			int oldYears = ((Number) item.get("CHARGE_YEARS")).intValue();
			int newYears = value;
			if ("3".equals(str(param, "charge_period"))) {
				newYears = value - years(dateOf(item.get("INSURED_BIRTHDAY")), dateOf(item.get("validateDate")));
			}
			if (newYears <= 0) {
				continue;
			}
			double annual = dbl(item.get("PREM"));
			double newAnnual = annual * oldYears / newYears;
			int paid = Math.min(oldYears, years(dateOf(item.get("validateDate")), calc) + 1);
			HashMap<String, Object> row = trialRow(item);
			int mode = Integer.parseInt(String.valueOf(item.get("CHARGE_MODE")));
			row.put("POST_PROD_DISCOUNT_PREM", money(newAnnual * MODE_FACTOR[mode]));
			row.put("POST_PROD_NEXT_DISCOUNT_PREM", money(newAnnual * MODE_FACTOR[mode]));
			row.put("POST_PROD_PAIDUP_DATE", addYears(dateOf(item.get("validateDate")), newYears));
			fee(row, (newAnnual - annual) * paid);
			list.add(row);
		}
		return result(list);
	}

	/** 生日变更试算: the insured's items re-rated at the age from the new birthday (3% of premium per year of age). */
	public ResultBO getBirthAlterCalc(Map<String, Object> param, String userName) throws Exception {
		Date birthday = date(param.get("birthday"));
		Date calc = date(param.get("birthday_calc_date"));
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (Map<String, Object> item : items(str(param, "policy_code"), lng(param, "insured_id"))) {
			Date validate = dateOf(item.get("validateDate"));
			int oldAge = years(dateOf(item.get("INSURED_BIRTHDAY")), validate);
			int newAge = years(birthday, validate);
			double annual = dbl(item.get("PREM"));
			double newAnnual = annual * (1 + 0.03 * (newAge - oldAge));
			list.add(reRated(item, annual, newAnnual, calc));
		}
		return result(list);
	}

	/** 职业变更试算: the insured's items re-rated by occupation class (each class above 1 adds 25%). */
	public ResultBO getJobAlterCalc(Map<String, Object> param, String userName) throws Exception {
		Date calc = date(param.get("jobCode_calc_date"));
		int newClass = jobClass(str(param, "job_code"));
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (Map<String, Object> item : items(str(param, "policy_code"), lng(param, "insured_id"))) {
			int oldClass = jobClass((String) item.get("INSURED_JOB"));
			double annual = dbl(item.get("PREM"));
			double newAnnual = annual * (1 + 0.25 * (newClass - 1)) / (1 + 0.25 * (oldClass - 1));
			list.add(reRated(item, annual, newAnnual, calc));
		}
		return result(list);
	}

	// ---------------------------------------------------------------- helpers

	/** The policy's items (of one insured when given) with product terms and the insured's birthday and occupation. */
	private static List<Map<String, Object>> items(String policyCode, Long insuredId) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT i.*, p.PRODUCT_NAME, p.PRODUCT_ABBR, p.LOAN_ALLOWED, p.LOAN_RATE,"
						+ " c.birthday AS INSURED_BIRTHDAY, c.jobCode AS INSURED_JOB FROM PF_INSURANCE_ITEM i"
						+ " JOIN PF_INSURANCE_PRODUCT p ON p.PRODUCT_ID = i.PRODUCT_CODE LEFT JOIN PF_INSURANCE_CUSTOMER c ON c.customerId = i.INSURED_ID"
						+ " WHERE i.POLICY_CODE = ? AND (? IS NULL OR i.INSURED_ID = ?) ORDER BY i.productNum")) {
			pst.setString(1, policyCode);
			pst.setObject(2, insuredId);
			pst.setObject(3, insuredId);
			try (ResultSet rs = pst.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new HashMap<String, Object>();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						row.put(md.getColumnLabel(i), rs.getObject(i));
					}
					list.add(row);
				}
			}
		}
		return list;
	}

	/** A before/after row of the trial result with the item's present terms on both sides. */
	private static HashMap<String, Object> trialRow(Map<String, Object> item) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		int mode = Integer.parseInt(String.valueOf(item.get("CHARGE_MODE")));
		String premium = money(dbl(item.get("PREM")) * MODE_FACTOR[mode]);
		row.put("PRE_PRODUCT_NUM", String.valueOf(item.get("productNum")));
		row.put("FEE_PRODUCT_NUM", String.valueOf(item.get("productNum")));
		for (String side : new String[] { "PRE_", "POST_" }) {
			row.put(side + "INTERNAL_ID", item.get("PRODUCT_CODE"));
			row.put(side + "PROD_NAME", item.get("PRODUCT_NAME"));
			row.put(side + "PROD_LIABILITY", "有效".equals(item.get("liabilityState")) ? "1" : "2");
			row.put(side + "PROD_AMOUNT", money(dbl(item.get("amount"))));
			row.put(side + "PROD_UNIT", String.valueOf(item.get("unit")));
			row.put(side + "PROD_BENIFIT_LEV", String.valueOf(item.get("benefitLevel")));
			row.put(side + "PROD_CHARGE_MODE", String.valueOf(mode));
			row.put(side + "PROD_DISCOUNT_PREM", premium);
			row.put(side + "PROD_NEXT_DISCOUNT_PREM", premium);
			row.put(side + "PROD_COUNT_WAY", "1");
			row.put(side + "PROD_PAIDUP_DATE", format(dateOf(item.get("paidupDate"))));
			row.put(side + "PROD_END_DATE", format(dateOf(item.get("endDate"))));
		}
		row.put("FEE_INTERNAL_ID", item.get("PRODUCT_CODE"));
		row.put("FEE_PROD_NAME", item.get("PRODUCT_NAME"));
		return row;
	}

	/** The item re-rated from annual to newAnnual; the difference is owed for each year paid up to the calc date. */
	private static HashMap<String, Object> reRated(Map<String, Object> item, double annual, double newAnnual, Date calc) {
		HashMap<String, Object> row = trialRow(item);
		int mode = Integer.parseInt(String.valueOf(item.get("CHARGE_MODE")));
		row.put("POST_PROD_DISCOUNT_PREM", money(newAnnual * MODE_FACTOR[mode]));
		row.put("POST_PROD_NEXT_DISCOUNT_PREM", money(newAnnual * MODE_FACTOR[mode]));
		row.put("POST_PROD_COUNT_WAY", "2");
		int oldYears = ((Number) item.get("CHARGE_YEARS")).intValue();
		int paid = Math.min(oldYears, years(dateOf(item.get("validateDate")), calc) + 1);
		fee(row, (newAnnual - annual) * paid);
		return row;
	}

	/** Positive: the customer pays it; negative: the customer is refunded. */
	private static void fee(HashMap<String, Object> row, double diff) {
		row.put("PAY_FEE", money(diff > 0 ? diff : 0));
		row.put("RECEIVE_FEE", money(diff < 0 ? -diff : 0));
	}

	/** Cash value per 1000 of the amount for the policy year reached at the date (0 before the first). */
	private static double cashRate(Map<String, Object> item, Date date) throws Exception {
		int year = years(dateOf(item.get("validateDate")), date);
		if (year < 1) {
			return 0;
		}
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT CASH_RATE FROM PF_INSURANCE_CASH_RATE WHERE PRODUCT_ID = ?"
						+ " AND POLICY_YEAR = (SELECT MAX(POLICY_YEAR) FROM PF_INSURANCE_CASH_RATE WHERE PRODUCT_ID = ? AND POLICY_YEAR <= ?)")) {
			pst.setObject(1, item.get("PRODUCT_CODE"));
			pst.setObject(2, item.get("PRODUCT_CODE"));
			pst.setInt(3, year);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getDouble(1) : 0;
			}
		}
	}

	private static double cashValue(Map<String, Object> item, Date date) throws Exception {
		return dbl(item.get("amount")) * cashRate(item, date) / 1000;
	}

	private static int jobClass(String jobCode) throws Exception {
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement pst = conn.prepareStatement("SELECT JOB_CLASS FROM PF_INSURANCE_JOB WHERE JOB_CODE = ?")) {
			pst.setString(1, jobCode);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getInt(1) : 1;
			}
		}
	}

	/** Beans from a query: each column fills the property of the same name (case and '_' ignored). */
	static <T> List<T> rows(Class<T> cls, String sql, Object... params) throws Exception {
		List<T> list = new ArrayList<T>();
		try (Connection conn = DBUtil.getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				pst.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = pst.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				Map<String, Method> setters = new HashMap<String, Method>();
				for (Method m : cls.getMethods()) {
					if (m.getName().startsWith("set") && m.getParameterTypes().length == 1) {
						setters.put(m.getName().substring(3).replace("_", "").toLowerCase(), m);
					}
				}
				while (rs.next()) {
					T bean = cls.newInstance();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						Method m = setters.get(md.getColumnLabel(i).replace("_", "").toLowerCase());
						Object v = rs.getObject(i);
						if (m != null && v != null) {
							m.invoke(bean, convert(v, m.getParameterTypes()[0]));
						}
					}
					list.add(bean);
				}
			}
		}
		return list;
	}

	private static Object convert(Object v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		if (type == String.class) {
			return v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
		}
		if (type == Long.class || type == long.class) {
			return ((Number) v).longValue();
		}
		if (type == Integer.class || type == int.class) {
			return ((Number) v).intValue();
		}
		if (type == Double.class || type == double.class) {
			return ((Number) v).doubleValue();
		}
		if (type == BigDecimal.class) {
			return new BigDecimal(v.toString());
		}
		if (type == Date.class) {
			return v instanceof Timestamp ? new Date(((Timestamp) v).getTime()) : dateOf(v);
		}
		return v;
	}

	private static int count(String sql, Object param) throws Exception {
		try (Connection conn = DBUtil.getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			pst.setObject(1, param);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getInt(1) : 0;
			}
		}
	}

	/** The page asked for (page 1 of 10 when none) with the total count. */
	private static PageInfo page(PageInfo asked, int total) {
		int index = asked == null || asked.getCurrentPageIndex() == null ? 1 : Math.max(1, asked.getCurrentPageIndex());
		int size = asked == null || asked.getPageSize() == null || asked.getPageSize() <= 0 ? 10 : asked.getPageSize();
		return new PageInfo(index, total, size);
	}

	private static int offset(PageInfo page) {
		return (page.getCurrentPageIndex() - 1) * page.getPageSize();
	}

	private static ResultBO result(Object obj) {
		ResultBO r = new ResultBO();
		r.setResultObj(obj);
		return r;
	}

	private static String str(Map<String, Object> param, String key) {
		Object v = param == null ? null : param.get(key);
		return v == null ? null : v.toString();
	}

	private static Long lng(Map<String, Object> param, String key) {
		String v = str(param, key);
		return v == null || v.trim().isEmpty() ? null : Long.valueOf(v.trim());
	}

	private static double dbl(Object v) {
		return v == null ? 0 : Double.parseDouble(v.toString());
	}

	private static String money(double v) {
		return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** A date sent as a Date or as yyyy-MM-dd text. */
	private static Date date(Object v) throws Exception {
		if (v instanceof Date) {
			return (Date) v;
		}
		return new SimpleDateFormat("yyyy-MM-dd").parse(v.toString().trim());
	}

	private static Date dateOf(Object v) {
		if (v == null) {
			return null;
		}
		if (v instanceof Date) {
			return (Date) v;
		}
		if (v instanceof java.time.LocalDateTime) {
			return Timestamp.valueOf((java.time.LocalDateTime) v);
		}
		if (v instanceof java.time.LocalDate) {
			return java.sql.Date.valueOf((java.time.LocalDate) v);
		}
		return Timestamp.valueOf(v.toString());
	}

	private static String format(Date d) {
		return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	private static String addYears(Date d, int years) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(Calendar.YEAR, years);
		return format(c.getTime());
	}

	/** Whole years from one date to another (age, policy year). */
	private static int years(Date from, Date to) {
		if (from == null || to == null) {
			return 0;
		}
		Calendar f = Calendar.getInstance();
		f.setTime(from);
		Calendar t = Calendar.getInstance();
		t.setTime(to);
		int y = t.get(Calendar.YEAR) - f.get(Calendar.YEAR);
		if (t.get(Calendar.MONTH) < f.get(Calendar.MONTH)
				|| t.get(Calendar.MONTH) == f.get(Calendar.MONTH) && t.get(Calendar.DAY_OF_MONTH) < f.get(Calendar.DAY_OF_MONTH)) {
			y--;
		}
		return y;
	}

	/** Years as a fraction (for interest); 0 when to is not after from. */
	private static double yearsFrac(Date from, Date to) {
		if (from == null || to == null) {
			return 0;
		}
		return Math.max(0, (to.getTime() - from.getTime()) / (365.0 * 24 * 3600 * 1000));
	}

	private static int monthsBetween(Date from, Date to) {
		Calendar f = Calendar.getInstance();
		f.setTime(from);
		Calendar t = Calendar.getInstance();
		t.setTime(to);
		return (t.get(Calendar.YEAR) - f.get(Calendar.YEAR)) * 12 + t.get(Calendar.MONTH) - f.get(Calendar.MONTH);
	}
}
