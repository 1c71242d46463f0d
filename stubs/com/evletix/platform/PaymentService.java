/*
 * Stands in for the business platform's payment service (/platform/payment; not in this code): the
 * renewal (续期) and endorsement (复效/续优宝) premium lists, transfer status and history, pay
 * channels, banks and limits, SMS/voice codes, transfer applications and 逐单转实收, answered from
 * its data set stubs/platform/payment.sql and the transfers, codes and notices the app saves there.
 * The bank side is outside: a transfer the app applies for stays "sent, waiting" (status 2).
 */
package com.evletix.platform;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bo.OrgInfo;

import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayCostPolListBO;
import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayFeeListBO;
import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.endo.payment.endobo.EndoApplyBO;
import com.evletix.intserv.renew.payment.renewbo.RenewApplyBO;
import com.evletix.mobile.basic.Error;
import com.evletix.mobile.basic.ResultBO;

public class PaymentService {

	/** 续期 / 保全 转账 */
	private static final String RENEW = "R";
	private static final String ENDO = "E";
	/** 每天可发短信验证码的次数; 之后改发语音验证码, 再之后不能发送 */
	private static final int MSG_TIMES = 3;
	private static final int IVR_TIMES = 5;
	/** 验证码有效期(分钟) */
	private static final int AUTH_MINUTES = 10;
	/** 转账状态(TRANS_STATUS), 按App的取值: 已发送待返回, 支付成功, 失败可重发(转账历史行上显示重发) */
	private static final String TRANS_SENT = "1";
	private static final String TRANS_PAID = "0";
	private static final List<String> TRANS_RESENDABLE = Arrays.asList("2", "3", "10", "11", "12", "21", "88");

	private final SecureRandom random = new SecureRandom();

	// ------------------------------------------------------------------ 机构

	/** 获取分公司机构信息: the login org first (group), then its sub-orgs; all branches when the org is unknown. */
	public ResultBO getBranchOrgInfo(Map<String, Object> param, String userName) throws Exception {
		List<OrgInfo> list = new ArrayList<OrgInfo>();
		Object orginId = param == null ? null : param.get("orginId");
		String orgSql = "SELECT ORG_ID, ORG_NAME, ORG_LEVEL, PARENT_ID FROM PF_PAYMENT_ORG";
		List<Map<String, Object>> own = query(orgSql + " WHERE ORG_ID = ?", orginId == null ? null : orginId.toString());
		List<Map<String, Object>> groups = own.isEmpty() ? query(orgSql + " WHERE ORG_LEVEL = '1' ORDER BY ORG_ID") : own;
		for (Map<String, Object> g : groups) {
			list.add(org(g));
			for (Map<String, Object> c : query(orgSql + " WHERE PARENT_ID = ? ORDER BY ORG_ID", g.get("ORG_ID"))) {
				list.add(org(c));
			}
		}
		return result(list);
	}

	private static OrgInfo org(Map<String, Object> row) {
		OrgInfo o = new OrgInfo();
		o.setOrgId(str(row.get("ORG_ID")));
		o.setOrgName(str(row.get("ORG_NAME")));
		o.setOrgLevel(str(row.get("ORG_LEVEL")));
		o.setParentId(str(row.get("PARENT_ID")));
		return o;
	}

	// ------------------------------------------------------------------ 续期收费

	/** 获取缴费保单列表: premiums of the org's subtree matching every non-blank criterion. */
	public ResultBO getRenewPayList(String orginId, String insuId, String aplName, String certiCode, String celler)
			throws Exception {
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("SELECT * FROM PF_PAYMENT_PREM WHERE ORGAN_ID LIKE CONCAT(?, '%')");
		args.add(orginId == null ? "" : orginId);
		criteria(sql, args, "POLICY_CODE", insuId);
		criteria(sql, args, "APPLICANT_NAME", aplName);
		criteria(sql, args, "CERTI_CODE", certiCode);
		criteria(sql, args, "CELLER", celler);
		sql.append(" ORDER BY POLICY_CODE, DUE_TIME");
		List<RenewPayCostPolListBO> list = new ArrayList<RenewPayCostPolListBO>();
		for (Map<String, Object> r : query(sql.toString(), args.toArray())) {
			RenewPayCostPolListBO bo = new RenewPayCostPolListBO();
			bo.setPremId(dec(r.get("PREM_ID")));
			bo.setPolicyId(dec(r.get("POLICY_ID")));
			bo.setPolicyCode(str(r.get("POLICY_CODE")));
			bo.setOrganId(str(r.get("ORGAN_ID")));
			bo.setProductAbbr(str(r.get("PRODUCT_ABBR")));
			bo.setApplicantName(str(r.get("APPLICANT_NAME")));
			bo.setInsuredName(str(r.get("INSURED_NAME")));
			bo.setCertiType(str(r.get("CERTI_TYPE")));
			bo.setCertiCode(str(r.get("CERTI_CODE")));
			bo.setCeller(str(r.get("CELLER")));
			bo.setHolderCeller(str(r.get("HOLDER_CELLER")));
			bo.setValidateDate(str(r.get("VALIDATE_DATE")));
			bo.setPaidupDate(str(r.get("PAIDUP_DATE")));
			bo.setDueTime(str(r.get("DUE_TIME")));
			bo.setChargeDesc(str(r.get("CHARGE_DESC")));
			bo.setPeriodPrem(dec(r.get("PERIOD_PREM")));
			bo.setOffsetPrem(dec(r.get("OFFSET_PREM")));
			// 本次应缴 = 本期保费 - 保费账户可抵金额
			bo.setActualPrem(actualPrem(r));
			bo.setSellChannel(dec(r.get("SELL_CHANNEL")));
			bo.setBankCode(str(r.get("BANK_CODE")));
			bo.setBankAccount(str(r.get("BANK_ACCOUNT")));
			bo.setFeeStatus(str(r.get("FEE_STATUS")));
			bo.setStatusName(str(r.get("STATUS_NAME")));
			bo.setFeeStatusName(feeStatusName(str(r.get("FEE_STATUS"))));
			bo.setXybStatus(str(r.get("XYB_STATUS")));
			bo.setIsXybSecFlay(str(r.get("IS_XYB_SEC_FLAY")));
			bo.setIsAdvanceRedeem(str(r.get("IS_ADVANCE_REDEEM")));
			bo.setPlanRedeem(str(r.get("PLAN_REDEEM")));
			bo.setActualRedeem(str(r.get("ACTUAL_REDEEM")));
			bo.setConvertFlag(str(r.get("CONVERT_FLAG")));
			bo.setPremSource(str(r.get("PREM_SOURCE")));
			bo.setSourceDesc(str(r.get("SOURCE_DESC")));
			list.add(bo);
		}
		return result(list);
	}

	/** 查询转账请求状态: PREM_ID, STAMPS (NOT_PAY/PAYING/PAYED/OTHERS) and the fee status, per premium. */
	public ResultBO getTransferStatus(List<Object> premIds) throws Exception {
		return result(transferStatus(RENEW, "PREM_ID", premIds));
	}

	/** 查询缴费历史记录: the premium's transfers, newest first. */
	public ResultBO getRenewPayHis(String premId) throws Exception {
		List<RenewApplyBO> list = new ArrayList<RenewApplyBO>();
		for (Map<String, Object> r : applies(RENEW, premId)) {
			RenewApplyBO bo = new RenewApplyBO();
			bo.setApplyId(lng(r.get("APPLY_ID")));
			bo.setPremId(str(r.get("PREM_ID")));
			bo.setPolicyCode(str(r.get("POLICY_CODE")));
			bo.setOrganId(str(r.get("ORGAN_ID")));
			bo.setAmount(dec(r.get("AMOUNT")));
			bo.setAccNum(str(r.get("ACC_NUM")));
			bo.setAccName(str(r.get("ACC_NAME")));
			bo.setBankCode(str(r.get("BANK_CODE")));
			bo.setIssueBankName(str(r.get("ISSUE_BANK_NAME")));
			bo.setForwardWay(str(r.get("FORWARD_WAY")));
			bo.setMobileNum(str(r.get("MOBILE_NUM")));
			bo.setAuthType(str(r.get("AUTH_TYPE")));
			bo.setApplyUser(str(r.get("APPLY_USER")));
			bo.setOperateUser(str(r.get("OPERATE_USER")));
			bo.setStatus(str(r.get("STATUS")));
			bo.setTransStatus(str(r.get("TRANS_STATUS")));
			bo.setTransNo(str(r.get("TRANS_NO")));
			bo.setTrsDate((Date) r.get("TRS_DATE"));
			bo.setFcd((Date) r.get("TRS_DATE"));
			bo.setProcDesc(str(r.get("PROC_DESC")));
			list.add(bo);
		}
		return result(list);
	}

	/** 支付提示信息日志记录: stores the notice the user saw; answers how many notices the premium has. */
	public ResultBO logPayNotice(String premId, String userId, String msg) throws Exception {
		update("INSERT INTO PF_PAYMENT_NOTICE_LOG (PREM_ID, USER_ID, MSG, LOG_TIME) VALUES (?, ?, ?, ?)", premId, userId, msg,
				new Timestamp(System.currentTimeMillis()));
		return result(Integer.valueOf(query("SELECT LOG_ID FROM PF_PAYMENT_NOTICE_LOG WHERE PREM_ID = ?", premId).size()));
	}

	/** 查询保单可缴费状态: Y payable (not paid, or the last transfer failed), N paid, Z in transfer or unknown. */
	public ResultBO getPolicyPayable(String policyNo, String premId) throws Exception {
		List<Map<String, Object>> rows = query("SELECT FEE_STATUS FROM PF_PAYMENT_PREM WHERE PREM_ID = ? AND POLICY_CODE = ?", premId,
				policyNo);
		if (rows.isEmpty()) {
			return result("Z", new Error("Z", "保单不存在", "保单不存在"));
		}
		String status = str(rows.get(0).get("FEE_STATUS"));
		if (payable(status)) {
			return result("Y");
		}
		if ("1".equals(status) || "6".equals(status)) {
			return result("N", new Error("N", "保费已缴", "保费已缴"));
		}
		return result("Z", new Error("Z", "转账处理中", "转账处理中"));
	}

	/** 重发支付请求: a failed transfer is sent again as a new transfer of the same premium. */
	public ResultBO resendPay(String transNo) throws Exception {
		return resend(RENEW, transNo);
	}

	/** 发送短信按钮区分: SMS until today's codes reach 3, then voice until 5, then none. */
	public ResultBO getAuthSendMode(String premId, String policyCode) throws Exception {
		return result(sendMode(RENEW, premId));
	}

	/** 获取银行渠道 */
	public ResultBO getBankChannelList() throws Exception {
		return result(query("SELECT PARTNER_DESC, PAY_PARTNER, FORWARD_WAY FROM PF_PAYMENT_CHANNEL ORDER BY FORWARD_WAY"));
	}

	/** 获取银行信息 */
	public ResultBO getBankList() throws Exception {
		return result(query("SELECT BANK_CODE, BANK_NAME, CORE_BANK_CODE FROM PF_PAYMENT_BANK ORDER BY BANK_CODE"));
	}

	/** 实时支付限额: the banks and limits of every channel open to the policy's sell channel. */
	public ResultBO getRenewPayLimit(RenewApplyBO apply) throws Exception {
		return result(limits(apply == null ? null : apply.getSellChannel()));
	}

	/** 获取验证码: a new 6-digit code for the premium, sent by SMS or voice; applyId names it. */
	public ResultBO getAuthCode(RenewApplyBO apply) throws Exception {
		Map<String, Object> code = newAuthCode(RENEW, apply.getPremId(), apply.getMobileNum());
		RenewApplyBO bo = new RenewApplyBO();
		bo.setPremId(apply.getPremId());
		bo.setApplyId((Long) code.get("AUTH_ID"));
		bo.setAuthCode((String) code.get("AUTH_CODE"));
		bo.setAuthType((String) code.get("SEND_MODE"));
		bo.setSendMode((String) code.get("SEND_MODE"));
		return result(bo);
	}

	/** 缴费状态查询: the premium's fee status (0 not paid, 3 transfer failed, 4 in transfer, 1/6 paid). */
	public ResultBO getFeeStatus(String premId) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("PREM_ID", premId);
		List<Map<String, Object>> rows = query("SELECT FEE_STATUS FROM PF_PAYMENT_PREM WHERE PREM_ID = ?", premId);
		map.put("FEE_STATUS", rows.isEmpty() ? "" : str(rows.get(0).get("FEE_STATUS")));
		return result(map);
	}

	/** 有短信验证新增转账申请接口: checks the code (applyId, authCode), then applies for the transfer. */
	public ResultBO applyTransferWithAuth(RenewApplyBO apply) throws Exception {
		Error bad = checkAuthCode(RENEW, apply.getPremId(), apply.getApplyId(), apply.getAuthCode());
		if (bad != null) {
			return result(null, bad);
		}
		return transfer(RENEW, apply.getPremId(), apply.getAmount(), apply.getAccNum(), apply.getAccName(), apply.getBankCode(),
				apply.getForwardWay(), apply.getProvinceCode(), apply.getCityCode(), apply.getMobileNum(), apply.getAuthType(),
				apply.getApplyUser(), apply.getOperateUser());
	}

	/** 无短信验证新增转账申请接口: only from the policy's own default account. */
	public ResultBO applyTransfer(RenewApplyBO apply) throws Exception {
		return transfer(RENEW, apply.getPremId(), apply.getAmount(), apply.getAccNum(), apply.getAccName(), apply.getBankCode(),
				apply.getForwardWay(), apply.getProvinceCode(), apply.getCityCode(), apply.getMobileNum(), null,
				apply.getApplyUser(), apply.getOperateUser());
	}

	/** 转实收接口: turns the policy's successful, not yet converted transfer into received premium. */
	public Map<String, String> toCash(Map<String, Object> param) throws Exception {
		String policyCode = param == null ? null : str(param.get("POLICY_CODE"));
		Map<String, String> map = new HashMap<String, String>();
		if (query("SELECT PREM_ID FROM PF_PAYMENT_PREM WHERE POLICY_CODE = ?", policyCode).isEmpty()) {
			map.put("RESULT_CODE", "1");
			map.put("RESULT_MSG", "保单不存在");
			return map;
		}
		List<Map<String, Object>> paid = query("SELECT APPLY_ID, CASH_FLAG FROM PF_PAYMENT_APPLY WHERE KIND = ? AND POLICY_CODE = ?"
				+ " AND TRANS_STATUS = ? ORDER BY TRS_DATE DESC", RENEW, policyCode, TRANS_PAID);
		for (Map<String, Object> r : paid) {
			if ("N".equals(r.get("CASH_FLAG"))) {
				update("UPDATE PF_PAYMENT_APPLY SET CASH_FLAG = 'Y', PROC_DESC = CONCAT(PROC_DESC, ?) WHERE APPLY_ID = ?",
						"(已转实收:" + str(param.get("USER_ID")) + ")", r.get("APPLY_ID"));
				map.put("RESULT_CODE", "0");
				map.put("RESULT_MSG", "");
				return map;
			}
		}
		map.put("RESULT_CODE", paid.isEmpty() ? "3" : "2");
		map.put("RESULT_MSG", paid.isEmpty() ? "该保单没有支付成功的转账记录" : "该保单的转账保费已转实收");
		return map;
	}

	// ------------------------------------------------------------------ 复效/续优宝收费

	/** 获取保全缴费保单列表: endorsement fees of the org's subtree matching every non-blank criterion. */
	public ResultBO getEndoPayList(String orginId, String insuId, String aplName, String certiCode, String celler)
			throws Exception {
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("SELECT * FROM PF_PAYMENT_ENDO_FEE WHERE ORGAN_ID LIKE CONCAT(?, '%')");
		args.add(orginId == null ? "" : orginId);
		criteria(sql, args, "POLICY_CODE", insuId);
		criteria(sql, args, "REAL_NAME", aplName);
		criteria(sql, args, "CERTI_CODE", certiCode);
		criteria(sql, args, "CELLER", celler);
		sql.append(" ORDER BY RATIFICATION_TIME");
		List<RenewPayFeeListBO> list = new ArrayList<RenewPayFeeListBO>();
		for (Map<String, Object> r : query(sql.toString(), args.toArray())) {
			RenewPayFeeListBO bo = new RenewPayFeeListBO();
			bo.setPaymentId(str(r.get("PAYMENT_ID")));
			bo.setFeeId(str(r.get("FEE_ID")));
			bo.setPolicyCode(str(r.get("POLICY_CODE")));
			bo.setOrganId(str(r.get("ORGAN_ID")));
			bo.setChangeOrganId(str(r.get("CHANGE_ORGAN_ID")));
			bo.setServiceId(str(r.get("SERVICE_ID")));
			bo.setServiceName(str(r.get("SERVICE_NAME")));
			bo.setProductName(str(r.get("PRODUCT_NAME")));
			bo.setRealName(str(r.get("REAL_NAME")));
			bo.setInsuredRealName(str(r.get("INSURED_REAL_NAME")));
			bo.setApplyName(str(r.get("APPLY_NAME")));
			bo.setApplyTime(str(r.get("APPLY_TIME")));
			bo.setRatificationTime(str(r.get("RATIFICATION_TIME")));
			bo.setChangeStatus(str(r.get("CHANGE_STATUS")));
			bo.setBizChannel(str(r.get("BIZ_CHANNEL")));
			bo.setChangeRecord(str(r.get("CHANGE_RECORD")));
			bo.setFeeAmount(dec(r.get("FEE_AMOUNT")).toPlainString());
			bo.setFeeStatus(str(r.get("FEE_STATUS")));
			bo.setStatusName(feeStatusName(str(r.get("FEE_STATUS"))));
			bo.setStateName(str(r.get("STATE_NAME")));
			bo.setBankCode(str(r.get("BANK_CODE")));
			bo.setBankAccount(str(r.get("BANK_ACCOUNT")));
			bo.setCertiType(str(r.get("CERTI_TYPE")));
			bo.setCertiCode(str(r.get("CERTI_CODE")));
			bo.setCeller(str(r.get("CELLER")));
			bo.setPolicyCeller(str(r.get("POLICY_CELLER")));
			bo.setSellChanner(str(r.get("SELL_CHANNER")));
			list.add(bo);
		}
		return result(list);
	}

	/** 查询保全缴费列表转账请求状态: PAYMENT_ID, STAMPS and the fee status, per fee. */
	public ResultBO getEndoTransferStatus(List<Object> paymentIds) throws Exception {
		return result(transferStatus(ENDO, "PAYMENT_ID", paymentIds));
	}

	/** 查询保全缴费历史记录: the fee's transfers, newest first. */
	public ResultBO getEndoPayHis(String paymentId) throws Exception {
		List<EndoApplyBO> list = new ArrayList<EndoApplyBO>();
		for (Map<String, Object> r : applies(ENDO, paymentId)) {
			EndoApplyBO bo = new EndoApplyBO();
			bo.setApplyId(lng(r.get("APPLY_ID")));
			bo.setPremId(str(r.get("PREM_ID")));
			bo.setFeeId(str(r.get("FEE_ID")));
			bo.setPolicyCode(str(r.get("POLICY_CODE")));
			bo.setOrganId(str(r.get("ORGAN_ID")));
			bo.setAmount(dec(r.get("AMOUNT")));
			bo.setAccNum(str(r.get("ACC_NUM")));
			bo.setAccName(str(r.get("ACC_NAME")));
			bo.setBankCode(str(r.get("BANK_CODE")));
			bo.setIssueBankName(str(r.get("ISSUE_BANK_NAME")));
			bo.setForwardWay(str(r.get("FORWARD_WAY")));
			bo.setMobileNum(str(r.get("MOBILE_NUM")));
			bo.setAuthType(str(r.get("AUTH_TYPE")));
			bo.setApplyUser(str(r.get("APPLY_USER")));
			bo.setOperateUser(str(r.get("OPERATE_USER")));
			bo.setStatus(str(r.get("STATUS")));
			bo.setTransStatus(str(r.get("TRANS_STATUS")));
			bo.setTransNo(str(r.get("TRANS_NO")));
			bo.setTrsDate((Date) r.get("TRS_DATE"));
			bo.setFcd((Date) r.get("TRS_DATE"));
			bo.setProcDesc(str(r.get("PROC_DESC")));
			list.add(bo);
		}
		return result(list);
	}

	/** 重发保全支付请求 */
	public ResultBO resendEndoPay(String transNo) throws Exception {
		return resend(ENDO, transNo);
	}

	/** 保全发送短信按钮区分 */
	public ResultBO getEndoAuthSendMode(String paymentId, String policyCode) throws Exception {
		return result(sendMode(ENDO, paymentId));
	}

	/** 银行实时支付限额 */
	public ResultBO getEndoPayLimit(EndoApplyBO apply) throws Exception {
		return result(limits(apply == null ? null : apply.getSellChannel()));
	}

	/** 保全获取验证码 */
	public ResultBO getEndoAuthCode(EndoApplyBO apply) throws Exception {
		Map<String, Object> code = newAuthCode(ENDO, apply.getPremId(), apply.getMobileNum());
		EndoApplyBO bo = new EndoApplyBO();
		bo.setPremId(apply.getPremId());
		bo.setApplyId((Long) code.get("AUTH_ID"));
		bo.setAuthCode((String) code.get("AUTH_CODE"));
		bo.setAuthType((String) code.get("SEND_MODE"));
		bo.setSendMode((String) code.get("SEND_MODE"));
		return result(bo);
	}

	/** 保全有短信验证新增转账申请接口 */
	public ResultBO applyEndoTransferWithAuth(EndoApplyBO apply) throws Exception {
		Error bad = checkAuthCode(ENDO, apply.getPremId(), apply.getApplyId(), apply.getAuthCode());
		if (bad != null) {
			return result(null, bad);
		}
		return transfer(ENDO, apply.getPremId(), apply.getAmount(), apply.getAccNum(), apply.getAccName(), apply.getBankCode(),
				apply.getForwardWay(), apply.getProvinceCode(), apply.getCityCode(), apply.getMobileNum(), apply.getAuthType(),
				apply.getApplyUser(), apply.getOperateUser());
	}

	/** 保全无短信验证新增转账申请接口 */
	public ResultBO applyEndoTransfer(EndoApplyBO apply) throws Exception {
		return transfer(ENDO, apply.getPremId(), apply.getAmount(), apply.getAccNum(), apply.getAccName(), apply.getBankCode(),
				apply.getForwardWay(), apply.getProvinceCode(), apply.getCityCode(), apply.getMobileNum(), null,
				apply.getApplyUser(), apply.getOperateUser());
	}

	// ------------------------------------------------------------------ 共用

	/** The premium (续期) or endorsement fee (保全) a transfer pays: its due amount, status, account and sell channel. */
	private Map<String, Object> due(String kind, String premId) throws Exception {
		List<Map<String, Object>> rows = RENEW.equals(kind)
				? query("SELECT PREM_ID, POLICY_CODE, ORGAN_ID, FEE_STATUS, BANK_ACCOUNT, SELL_CHANNEL, PERIOD_PREM, OFFSET_PREM, NULL AS FEE_ID"
						+ " FROM PF_PAYMENT_PREM WHERE PREM_ID = ?", premId)
				: query("SELECT PAYMENT_ID AS PREM_ID, POLICY_CODE, ORGAN_ID, FEE_STATUS, BANK_ACCOUNT, SELL_CHANNER AS SELL_CHANNEL,"
						+ " FEE_AMOUNT AS PERIOD_PREM, 0 AS OFFSET_PREM, FEE_ID FROM PF_PAYMENT_ENDO_FEE WHERE PAYMENT_ID = ?", premId);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private void setFeeStatus(String kind, String premId, String status) throws Exception {
		update(RENEW.equals(kind) ? "UPDATE PF_PAYMENT_PREM SET FEE_STATUS = ? WHERE PREM_ID = ?"
				: "UPDATE PF_PAYMENT_ENDO_FEE SET FEE_STATUS = ? WHERE PAYMENT_ID = ?", status, premId);
	}

	private List<Map<String, Object>> transferStatus(String kind, String idKey, List<Object> ids) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (ids == null) {
			return list;
		}
		for (Object id : ids) {
			Map<String, Object> due = due(kind, str(id));
			String status = due == null ? "" : str(due.get("FEE_STATUS"));
			String stamps;
			if (payable(status)) {
				stamps = "NOT_PAY";
			} else if ("4".equals(status)) {
				stamps = "PAYING";
			} else if ("1".equals(status) || "6".equals(status)) {
				stamps = "PAYED";
			} else {
				stamps = "OTHERS";
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(idKey, str(id));
			map.put("STAMPS", stamps);
			map.put("STATUS", status);
			list.add(map);
		}
		return list;
	}

	private List<Map<String, Object>> applies(String kind, String premId) throws Exception {
		return query("SELECT * FROM PF_PAYMENT_APPLY WHERE KIND = ? AND PREM_ID = ? ORDER BY TRS_DATE DESC, APPLY_ID DESC", kind, premId);
	}

	private Map<String, String> sendMode(String kind, String premId) throws Exception {
		int sent = todaysCodes(kind, premId);
		Map<String, String> map = new HashMap<String, String>();
		map.put("STATUS", sent < MSG_TIMES ? "MSG_CAN" : sent < IVR_TIMES ? "IVR_CAN" : "NOT_CAN");
		List<Map<String, Object>> last = applies(kind, premId);
		map.put("FORWARDWAY", last.isEmpty() ? "" : str(last.get(0).get("FORWARD_WAY")));
		return map;
	}

	private int todaysCodes(String kind, String premId) throws Exception {
		return query("SELECT AUTH_ID FROM PF_PAYMENT_AUTH WHERE KIND = ? AND PREM_ID = ? AND SEND_TIME >= CURDATE()", kind, premId).size();
	}

	private Map<String, Object> newAuthCode(String kind, String premId, String mobile) throws Exception {
		int sent = todaysCodes(kind, premId);
		String mode = sent < MSG_TIMES ? "1" : "2";
		String code = String.format("%06d", random.nextInt(1000000));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("AUTH_ID", insert("INSERT INTO PF_PAYMENT_AUTH (KIND, PREM_ID, MOBILE_NUM, SEND_MODE, AUTH_CODE, SEND_TIME) VALUES (?, ?, ?, ?, ?, ?)",
				kind, premId, mobile, mode, code, new Timestamp(System.currentTimeMillis())));
		map.put("AUTH_CODE", code);
		map.put("SEND_MODE", mode);
		return map;
	}

	/** null when the code applyId names was sent for this premium within 10 minutes and matches. */
	private Error checkAuthCode(String kind, String premId, Long authId, String authCode) throws Exception {
		List<Map<String, Object>> rows = query("SELECT AUTH_CODE, SEND_TIME FROM PF_PAYMENT_AUTH WHERE AUTH_ID = ? AND KIND = ? AND PREM_ID = ?",
				authId, kind, premId);
		if (rows.isEmpty() || authCode == null || !authCode.equals(rows.get(0).get("AUTH_CODE"))) {
			return new Error("E01", "验证码错误, 请重新获取", "验证码错误");
		}
		Date sent = (Date) rows.get(0).get("SEND_TIME");
		if (System.currentTimeMillis() - sent.getTime() > AUTH_MINUTES * 60000L) {
			return new Error("E02", "验证码已过期, 请重新获取", "验证码已过期");
		}
		return null;
	}

	private List<Map<String, Object>> limits(String sellChannel) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : query("SELECT L.BANK_CODE, B.BANK_NAME, L.CERTI_TYPE, L.CERTI_CODE, L.PARTNER_ID, L.PROVINCE_CITY, L.FORWARD_WAY,"
				+ " L.MAX_AMOUNT, C.PARTNER_DESC, C.PAY_PARTNER, L.ACC_TYPE, L.TYPE_NAME, L.DATE_MAXAMOUNT"
				+ " FROM PF_PAYMENT_BANK_LIMIT L JOIN PF_PAYMENT_BANK B ON B.BANK_CODE = L.BANK_CODE"
				+ " JOIN PF_PAYMENT_CHANNEL C ON C.FORWARD_WAY = L.FORWARD_WAY WHERE L.SELL_CHANNEL = ? ORDER BY L.FORWARD_WAY, L.BANK_CODE",
				sellChannel)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("BANK_CODE", str(r.get("BANK_CODE")));
			map.put("BANK_NAME", str(r.get("BANK_NAME")));
			map.put("CERTI_TYPE", str(r.get("CERTI_TYPE")));
			map.put("CERTI_CODE", str(r.get("CERTI_CODE")));
			map.put("PARTNER_ID", lng(r.get("PARTNER_ID")));
			map.put("PROVINCE_CITY", str(r.get("PROVINCE_CITY")));
			map.put("FORWARD_WAY", str(r.get("FORWARD_WAY")));
			map.put("MAX_AMOUNT", str(r.get("MAX_AMOUNT")));
			map.put("CHANNEL_NAME", str(r.get("PARTNER_DESC")));
			map.put("PARTNER_NAME", str(r.get("PAY_PARTNER")));
			map.put("ACC_TYPE", Integer.valueOf(((Number) r.get("ACC_TYPE")).intValue()));
			map.put("TYPE_NAME", str(r.get("TYPE_NAME")));
			map.put("DATE_MAXAMOUNT", str(r.get("DATE_MAXAMOUNT")));
			list.add(map);
		}
		return list;
	}

	/**
	 * 新增转账申请: the fee must be payable, the amount the one due, the bank open on the channel for the
	 * policy's sell channel within its single limit; without an SMS code (authType null) only the policy's
	 * own account may pay. The transfer is sent to the bank (status 2) and the fee goes into transfer (4).
	 */
	private ResultBO transfer(String kind, String premId, BigDecimal amount, String accNum, String accName, String bankCode,
			String forwardWay, String provinceCode, String cityCode, String mobile, String authType, String applyUser,
			String operateUser) throws Exception {
		Map<String, Object> due = due(kind, premId);
		if (due == null) {
			return result(null, new Error("E03", "未找到应缴记录", "未找到应缴记录"));
		}
		if (!payable(str(due.get("FEE_STATUS")))) {
			return result(null, new Error("E04", "该保单当前不可缴费", "该保单当前不可缴费"));
		}
		BigDecimal owed = actualPrem(due);
		if (amount == null || amount.compareTo(owed) != 0) {
			return result(null, new Error("E05", "缴费金额与应缴金额" + owed.toPlainString() + "元不符", "缴费金额不符"));
		}
		if (authType == null && (accNum == null || !accNum.equals(due.get("BANK_ACCOUNT")))) {
			return result(null, new Error("E06", "变更缴费账号须短信验证", "变更缴费账号须短信验证"));
		}
		List<Map<String, Object>> limit = query("SELECT L.MAX_AMOUNT, B.BANK_NAME FROM PF_PAYMENT_BANK_LIMIT L JOIN PF_PAYMENT_BANK B"
				+ " ON B.BANK_CODE = L.BANK_CODE WHERE L.SELL_CHANNEL = ? AND L.FORWARD_WAY = ? AND L.BANK_CODE = ?",
				str(due.get("SELL_CHANNEL")), forwardWay, bankCode);
		if (limit.isEmpty()) {
			return result(null, new Error("E07", "所选支付渠道不支持该银行", "渠道不支持该银行"));
		}
		BigDecimal max = new BigDecimal(str(limit.get(0).get("MAX_AMOUNT")));
		if (amount.compareTo(max) > 0) {
			return result(null, new Error("E08", "缴费金额超过该银行单笔限额" + max.toPlainString() + "元", "超过单笔限额"));
		}
		String transNo = newTransfer(kind, premId, str(due.get("FEE_ID")), str(due.get("POLICY_CODE")), str(due.get("ORGAN_ID")),
				amount, accNum, accName, bankCode, str(limit.get(0).get("BANK_NAME")), forwardWay, provinceCode, cityCode, mobile,
				authType == null ? "0" : authType, applyUser, operateUser, "已发送银行, 等待返回");
		return result(transNo, new Error("0", "支付请求已提交银行, 交易号" + transNo + ", 请稍后查询转账结果", "支付请求已提交"));
	}

	private ResultBO resend(String kind, String transNo) throws Exception {
		List<Map<String, Object>> rows = query("SELECT * FROM PF_PAYMENT_APPLY WHERE KIND = ? AND TRANS_NO = ?", kind, transNo);
		if (rows.isEmpty()) {
			return result(null, new Error("E09", "交易不存在", "交易不存在"));
		}
		Map<String, Object> r = rows.get(0);
		String transStatus = str(r.get("TRANS_STATUS"));
		if (TRANS_PAID.equals(transStatus)) {
			return result(null, new Error("1", "该笔交易已支付成功, 无需重发", "已支付成功"));
		}
		Map<String, Object> due = due(kind, str(r.get("PREM_ID")));
		if (!TRANS_RESENDABLE.contains(transStatus) || due == null || !payable(str(due.get("FEE_STATUS")))) {
			return result(null, new Error("-1", "该保费正在转账或已缴, 请勿重复支付", "不可重发"));
		}
		String newNo = newTransfer(kind, str(r.get("PREM_ID")), str(r.get("FEE_ID")), str(r.get("POLICY_CODE")), str(r.get("ORGAN_ID")),
				dec(r.get("AMOUNT")), str(r.get("ACC_NUM")), str(r.get("ACC_NAME")), str(r.get("BANK_CODE")), str(r.get("ISSUE_BANK_NAME")),
				str(r.get("FORWARD_WAY")), str(r.get("PROVINCE_CODE")), str(r.get("CITY_CODE")), str(r.get("MOBILE_NUM")),
				str(r.get("AUTH_TYPE")), str(r.get("APPLY_USER")), str(r.get("OPERATE_USER")), "重发(原交易" + transNo + "), 等待返回");
		return result(newNo, new Error("0", "支付请求已重新发送, 交易号" + newNo, "已重发"));
	}

	private String newTransfer(String kind, String premId, String feeId, String policyCode, String organId, BigDecimal amount,
			String accNum, String accName, String bankCode, String bankName, String forwardWay, String provinceCode, String cityCode,
			String mobile, String authType, String applyUser, String operateUser, String desc) throws Exception {
		Date now = new Date();
		String transNo = (RENEW.equals(kind) ? "T" : "E") + new SimpleDateFormat("yyyyMMddHHmmss").format(now);
		long id = insert("INSERT INTO PF_PAYMENT_APPLY (KIND, PREM_ID, FEE_ID, POLICY_CODE, ORGAN_ID, AMOUNT, ACC_NUM, ACC_NAME, BANK_CODE,"
				+ " ISSUE_BANK_NAME, FORWARD_WAY, PROVINCE_CODE, CITY_CODE, MOBILE_NUM, AUTH_TYPE, APPLY_USER, OPERATE_USER, STATUS,"
				+ " TRANS_STATUS, TRANS_NO, TRS_DATE, PROC_DESC, CASH_FLAG) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '2', ?, ?, ?, ?, 'N')",
				kind, premId, feeId, policyCode, organId, amount, accNum, accName, bankCode, bankName, forwardWay, provinceCode, cityCode,
				mobile, authType, applyUser, operateUser, TRANS_SENT, transNo, new Timestamp(now.getTime()), desc);
		transNo = transNo + String.format("%04d", id % 10000);
		update("UPDATE PF_PAYMENT_APPLY SET TRANS_NO = ? WHERE APPLY_ID = ?", transNo, id);
		setFeeStatus(kind, premId, "4");
		return transNo;
	}

	private static boolean payable(String feeStatus) {
		return "0".equals(feeStatus) || "3".equals(feeStatus);
	}

	private static String feeStatusName(String feeStatus) {
		if (payable(feeStatus)) {
			return "未缴费";
		} else if ("4".equals(feeStatus)) {
			return "缴费中";
		} else if ("1".equals(feeStatus) || "6".equals(feeStatus)) {
			return "已缴费";
		}
		return "未知状态";
	}

	private static BigDecimal actualPrem(Map<String, Object> row) {
		return dec(row.get("PERIOD_PREM")).subtract(dec(row.get("OFFSET_PREM"))).setScale(2);
	}

	private static void criteria(StringBuilder sql, List<Object> args, String column, String value) {
		if (value != null && value.trim().length() > 0) {
			sql.append(" AND ").append(column).append(" = ?");
			args.add(value.trim());
		}
	}

	private static List<Map<String, Object>> query(String sql, Object... args) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try (Connection conn = DBUtil.getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				pst.setObject(i + 1, args[i]);
			}
			try (ResultSet rs = pst.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (int c = 1; c <= md.getColumnCount(); c++) {
						Object v = rs.getObject(c);
						row.put(md.getColumnLabel(c).toUpperCase(), v instanceof Timestamp ? new Date(((Timestamp) v).getTime()) : v);
					}
					list.add(row);
				}
			}
		}
		return list;
	}

	private static int update(String sql, Object... args) throws Exception {
		try (Connection conn = DBUtil.getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				pst.setObject(i + 1, args[i]);
			}
			return pst.executeUpdate();
		}
	}

	private static long insert(String sql, Object... args) throws Exception {
		try (Connection conn = DBUtil.getConnection(); PreparedStatement pst = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < args.length; i++) {
				pst.setObject(i + 1, args[i]);
			}
			pst.executeUpdate();
			try (ResultSet rs = pst.getGeneratedKeys()) {
				rs.next();
				return rs.getLong(1);
			}
		}
	}

	private static String str(Object o) {
		return o == null ? null : o.toString();
	}

	private static BigDecimal dec(Object o) {
		return o == null ? null : o instanceof BigDecimal ? (BigDecimal) o : new BigDecimal(o.toString());
	}

	private static Long lng(Object o) {
		return o == null ? null : Long.valueOf(((Number) o).longValue());
	}

	private static ResultBO result(Object obj) {
		return result(obj, null);
	}

	private static ResultBO result(Object obj, Error error) {
		ResultBO result = new ResultBO();
		result.setResultObj(obj);
		result.setError(error);
		return result;
	}
}
