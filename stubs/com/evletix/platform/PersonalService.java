/*
 * Stands in for the business platform's personal-centre service (/platform/personal; not in this
 * code): staff home page and details, avatars, pay sheets and pay trend, the formal and half-year
 * checks, the salary and check measures and the uncollected-policy lists, each answer computed from
 * the call's input and the data set stubs/platform/personal.sql (and the avatars the app uploads).
 */
package com.evletix.platform;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bo.PersonalHomePageBO;
import bo.PersonalInfoBo;
import bo.PersonalUnFormalCheckBO;
import bo.SalaryQueryBO;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.mobile.basic.Error;
import com.evletix.mobile.basic.ResultBO;

public class PersonalService {

	private static final String PERSON_COLUMNS = "PERSON_ID, EMPNO, USER_NAME, AGENT_NAME, JOB_CODE, PAY_LEVEL_NUM, POSITION_TYPE, GRADE, BOSS_ID, ORG_ID,"
			+ " BRANCH, ZHONGZHI, DNO, DNAME, GNO, GNAME, EMP_MAIL, EMP_PHONE, HONOR, CHECK_TYPE, JOIN_DATE, JOIN_RENEWAL_DATE, FORMAL_DATE, LICENSE_NO";

	/** 渠道: 个险(SELL_CHANNEL 1)、银保(3) */
	private static final String[] CHANNELS = { "GX", "YX" };

	/** 个人中心首页信息: the person named by personId (or, without one, the caller's account), with subordinates. */
	public ResultBO getHomePageInfo(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			if (p == null) {
				return result(null);
			}
			long id = ((Number) p.get("PERSON_ID")).longValue();
			PersonalHomePageBO bo = new PersonalHomePageBO();
			bo.setMonitorId(id);
			bo.setEmpno(str(p.get("EMPNO")));
			bo.setAgentName(str(p.get("AGENT_NAME")));
			bo.setJobCode(str(p.get("JOB_CODE")));
			bo.setPayLevel("lv" + p.get("PAY_LEVEL_NUM"));
			bo.setOccupationLevels(str(p.get("POSITION_TYPE")));
			bo.setBranch(nvl(p.get("BRANCH")));
			bo.setZhongzhi(nvl(p.get("ZHONGZHI")));
			bo.setDno(nvl(p.get("DNO")));
			bo.setDname(nvl(p.get("DNAME")));
			bo.setGno(nvl(p.get("GNO")));
			bo.setGname(nvl(p.get("GNAME")));
			bo.setHonor(nvl(p.get("HONOR")));
			bo.setEmpMail(nvl(p.get("EMP_MAIL")));
			bo.setEmpPhone(nvl(p.get("EMP_PHONE")));
			bo.setOrgId(str(p.get("ORG_ID")));
			// 当前月份: 最近一期薪资单的月份
			String month = latestSalaryMonth(conn, id);
			Date current = month == null ? firstOfMonth(new Date()) : parse(month + "-01", "yyyy-MM-dd");
			bo.setCurrentMonth(current);
			bo.setPreviousMonth(addMonths(current, -1));
			bo.setCurrentTotal(salaryTotal(conn, id, format(current, "yyyy-MM")));
			bo.setPreviousTotal(salaryTotal(conn, id, format(addMonths(current, -1), "yyyy-MM")));
			Map<String, BigDecimal> fig = figures(conn, id, str(p.get("POSITION_TYPE")), current, true);
			bo.setCurrentMonthMoney(sum(fig, "DYSSBF").doubleValue());
			bo.setGraceEndMoney(sum(fig, "KMSSBF").doubleValue());
			BigDecimal kmYs = sum(fig, "KMYSBF");
			bo.setKmmbwcl(kmYs.signum() == 0 ? "0" : sum(fig, "KMSSBF").divide(kmYs, 4, RoundingMode.HALF_UP).toPlainString());
			// 考核节点: 转正考核为入续期满六个月的月份, 半年期考核为当前月份所在的半年
			String checkType = str(p.get("CHECK_TYPE"));
			bo.setCurrentCheckType(checkType);
			if ("CHECK_01".equals(checkType)) {
				bo.setCheckNode(format(addMonths((Date) p.get("JOIN_RENEWAL_DATE"), 6), "yyyy-MM"));
			} else {
				Calendar c = calendar(current);
				bo.setCheckNode(c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) < 6 ? "年上半年" : "年下半年"));
			}
			bo.setPreviousCheckResult(lastCheckResult(conn, id));
			List<Map> group = new ArrayList<Map>();
			try (PreparedStatement pst = conn.prepareStatement("SELECT PERSON_ID, AGENT_NAME, EMPNO, JOB_CODE FROM PF_PERSONAL_PERSON WHERE BOSS_ID = ? ORDER BY PERSON_ID")) {
				pst.setLong(1, id);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						Map<String, Object> m = new HashMap<String, Object>();
						m.put("empId", String.valueOf(rs.getLong(1)));
						m.put("empName", rs.getString(2));
						m.put("empNo", rs.getString(3));
						m.put("jobCode", rs.getString(4));
						group.add(m);
					}
				}
			}
			// 无下属时为null
			bo.setGroupInfo(group.isEmpty() ? null : group);
			return result(bo);
		}
	}

	/** 个人中心首页人员详细信息: the details form of the person named by monitorId (id, staff number or account). */
	public ResultBO getPersonDetails(String monitorId) throws Exception {
		ArrayList<PersonalInfoBo> list = new ArrayList<PersonalInfoBo>();
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, monitorId, null);
			if (p != null) {
				PersonalInfoBo bo = new PersonalInfoBo();
				try (PreparedStatement pst = conn.prepareStatement("SELECT FIELD, FIELD_VALUE FROM PF_PERSONAL_DETAIL WHERE PERSON_ID = ?")) {
					pst.setLong(1, ((Number) p.get("PERSON_ID")).longValue());
					try (ResultSet rs = pst.executeQuery()) {
						while (rs.next()) {
							setProperty(bo, rs.getString(1), rs.getString(2));
						}
					}
				}
				list.add(bo);
			}
		}
		return result(list);
	}

	/** 头像上传: stores the picture for the person whose staff number is busiId; the next 获取头像 returns it. */
	public ResultBO uploadHead(Map<String, Object> param, String userName) throws Exception {
		byte[] stream = (byte[]) value(param, "attStream");
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "busiId"), null);
			if (p == null || stream == null || stream.length == 0) {
				return error("1", "上传失败", p == null ? "无此人员" : "图片为空");
			}
			try (PreparedStatement pst = conn.prepareStatement(
					"INSERT INTO PF_PERSONAL_HEAD (PERSON_ID, ATT_NAME, HEAD_STREAM, UPLOAD_TIME) VALUES (?, ?, ?, ?)")) {
				pst.setLong(1, ((Number) p.get("PERSON_ID")).longValue());
				pst.setString(2, str(value(param, "attName")));
				pst.setBytes(3, stream);
				pst.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
				pst.executeUpdate();
			}
		}
		ResultBO result = error("0", null, null);
		result.setResultObj(value(param, "attName"));
		return result;
	}

	/** 获取头像: the person's latest uploaded picture (errCode 0), or errCode 1 when there is none. */
	public ResultBO getHeadStream(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			if (p != null) {
				try (PreparedStatement pst = conn.prepareStatement(
						"SELECT HEAD_STREAM, ATT_NAME FROM PF_PERSONAL_HEAD WHERE PERSON_ID = ? ORDER BY HEAD_ID DESC")) {
					pst.setLong(1, ((Number) p.get("PERSON_ID")).longValue());
					try (ResultSet rs = pst.executeQuery()) {
						if (rs.next()) {
							HashMap<String, Object> head = new HashMap<String, Object>();
							head.put("headStream", rs.getBytes(1));
							head.put("attName", rs.getString(2));
							ResultBO result = error("0", null, null);
							result.setResultObj(head);
							return result;
						}
					}
				}
			}
		}
		return error("1", null, null);
	}

	/** 薪酬查询: the pay sheet of serviceCode (account, staff number or id) for month (yyyy-MM), with the month's renewal figures. */
	public ResultBO querySalary(Map<String, Object> param, String userName) throws Exception {
		String month = str(value(param, "month"));
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "serviceCode"), userName);
			if (p == null || month.length() < 7) {
				return result(null);
			}
			month = month.substring(0, 7);
			long id = ((Number) p.get("PERSON_ID")).longValue();
			SalaryQueryBO bo = new SalaryQueryBO();
			boolean found = false;
			try (PreparedStatement pst = conn.prepareStatement("SELECT ITEM, AMOUNT FROM PF_PERSONAL_SALARY WHERE PERSON_ID = ? AND SALARY_MONTH = ?")) {
				pst.setLong(1, id);
				pst.setString(2, month);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						found = true;
						setProperty(bo, rs.getString(1), rs.getBigDecimal(2));
					}
				}
			}
			if (!found) {
				return result(null);
			}
			bo.setEmpNo(str(p.get("EMPNO")));
			bo.setEmpName(str(p.get("AGENT_NAME")));
			bo.setJobCode(str(p.get("JOB_CODE")));
			bo.setDivCode(str(p.get("DNO")));
			bo.setDivName(str(p.get("DNAME")));
			bo.setComdate(format((Date) p.get("JOIN_DATE"), "yyyy-MM-dd"));
			Date monthDate = parse(month + "-01", "yyyy-MM-dd");
			bo.setMonth(monthDate);
			bo.setPeriod(month);
			bo.setRealMoney(salaryTotal(conn, id, month));
			// 当月(DY)与宽末(KM)的应收、实收及达成率
			Map<String, BigDecimal> fig = figures(conn, id, str(p.get("POSITION_TYPE")), monthDate, false);
			for (Map.Entry<String, BigDecimal> e : fig.entrySet()) {
				String f = salaryField(e.getKey());
				if (f != null) {
					setProperty(bo, f, e.getValue());
				}
			}
			// 宽末综合达成率: 主管与专员各按其测算的算法
			for (int n = 2; n <= 4; n++) {
				setProperty(bo, "km" + n + "ctjl", fig.get(("主管".equals(p.get("POSITION_TYPE")) ? "KM" : "ZYKM") + n + "CTJL"));
			}
			return result(bo);
		}
	}

	/** 薪资趋势图: the monthly totals (实发) of personId's pay sheets in year, as text, followed by the year's total. */
	public ResultBO getSalaryTrend(Map<String, Object> param, String userName) throws Exception {
		String year = str(value(param, "year"));
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			if (p == null || !year.matches("\\d{4}")) {
				return result(null);
			}
			long id = ((Number) p.get("PERSON_ID")).longValue();
			List<String> list = new ArrayList<String>();
			BigDecimal total = BigDecimal.ZERO;
			boolean any = false;
			for (int m = 1; m <= 12; m++) {
				String month = year + "-" + (m < 10 ? "0" : "") + m;
				BigDecimal t = BigDecimal.valueOf(salaryTotal(conn, id, month));
				any |= t.signum() != 0;
				total = total.add(t);
				list.add(t.setScale(2, RoundingMode.HALF_UP).toPlainString());
			}
			list.add(total.setScale(2, RoundingMode.HALF_UP).toPlainString());
			return result(any ? list : null);
		}
	}

	/** 转正考核: the probation check of personId from the start in renewal to comDate. */
	public ResultBO getFormalCheck(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			Date end = date(value(param, "comDate"));
			if (p == null || end == null) {
				return result(null);
			}
			Date begin = firstOfMonth((Date) p.get("JOIN_RENEWAL_DATE"));
			PersonalUnFormalCheckBO bo = checkBo(conn, p, begin, lastOfMonth(end), true);
			double min = Double.parseDouble(param(conn, str(p.get("POSITION_TYPE")), "FORMAL_MIN_SCORE", "0"));
			bo.setFormalMinScore(min);
			bo.setJxkhdf(bo.getEvaluationScore());
			bo.setNeedPoints(Math.max(0, round(min - bo.getEvaluationScore(), 1)));
			bo.setTargetScore(min);
			bo.setEstimateResult(bo.getEvaluationScore() >= min ? "可转正" : "暂不能转正");
			return result(bo);
		}
	}

	/**
	 * 半年期考核: the half-year check of personId for the half year that ends with comDate's month,
	 * over the six months the app's measure takes for it (policies due up to two months before the
	 * half-year's end: May to October, November to April).
	 */
	public ResultBO getHalfYearCheck(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			Date end = date(value(param, "comDate"));
			if (p == null || end == null) {
				return result(null);
			}
			end = lastOfMonth(addMonths(firstOfMonth(end), -2));
			Date begin = firstOfMonth(addMonths(end, -5));
			PersonalUnFormalCheckBO bo = checkBo(conn, p, begin, end, false);
			String position = str(p.get("POSITION_TYPE"));
			double score = bo.getEvaluationScore();
			int level = ((Number) p.get("PAY_LEVEL_NUM")).intValue();
			try (PreparedStatement pst = conn.prepareStatement(
					"SELECT LEVEL_CHANGE, RESULT_NAME FROM PF_PERSONAL_LEVEL_RULE WHERE POSITION_TYPE = ? AND MIN_SCORE <= ? ORDER BY MIN_SCORE DESC")) {
				pst.setString(1, position);
				pst.setDouble(2, score);
				try (ResultSet rs = pst.executeQuery()) {
					if (rs.next()) {
						int change = rs.getInt(1);
						String name = rs.getString(2);
						// 加薪级需月均工作量达到职务的要求, 否则维持
						if (change > 0 && bo.getMonthAverageWorkload() < minWorkload(conn, str(p.get("JOB_CODE")))) {
							change = 0;
							name = "维持";
						}
						int newLevel = Math.max(1, Math.min(29, level + change));
						bo.setEstimateResult(name);
						bo.setEstimatedPayLevel(String.valueOf(newLevel));
						// 职系: the person's job series (the app names the 拟合档次 from the level itself)
						bo.setEstimatedJobLevel(str(p.get("JOB_CODE")));
						try (PreparedStatement lv = conn.prepareStatement(
								"SELECT LEVEL_NAME FROM PF_PERSONAL_PAY_LEVEL WHERE POSITION_TYPE = ? AND LEVEL_NUM = ?")) {
							lv.setString(1, position);
							lv.setInt(2, newLevel);
							try (ResultSet l = lv.executeQuery()) {
								if (l.next()) {
									bo.setEstimatedPayLevelName(l.getString(1));
								}
							}
						}
					}
				}
			}
			return result(bo);
		}
	}

	/** 半年期历年考核记录: personId's past half-year results up to comDate, six to a page (pages from 1, latest page first). */
	public ResultBO getHalfYearCheckRecords(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			Date end = date(value(param, "comDate"));
			if (p == null || end == null) {
				return result(null);
			}
			int page = Math.max(1, Integer.parseInt(str(value(param, "pages")).isEmpty() ? "1" : str(value(param, "pages"))));
			List<Object[]> rows = new ArrayList<Object[]>();
			try (PreparedStatement pst = conn.prepareStatement(
					"SELECT CHECK_DATE, RESULT_NAME, LEVEL_CHANGE FROM PF_PERSONAL_CHECK_RECORD WHERE PERSON_ID = ? AND CHECK_DATE <= ? ORDER BY CHECK_DATE DESC")) {
				pst.setLong(1, ((Number) p.get("PERSON_ID")).longValue());
				pst.setTimestamp(2, new Timestamp(end.getTime()));
				try (ResultSet rs = pst.executeQuery()) {
					int i = 0;
					while (rs.next()) {
						if (i >= (page - 1) * 6 && i < page * 6) {
							rows.add(0, new Object[] { format(rs.getTimestamp(1), "yyyy-MM-dd") + " " + rs.getString(2), rs.getInt(3) });
						}
						i++;
					}
				}
			}
			if (rows.isEmpty()) {
				return result(null);
			}
			ArrayList<String> listYear = new ArrayList<String>();
			ArrayList<Integer> listValue = new ArrayList<Integer>();
			for (Object[] r : rows) {
				listYear.add((String) r[0]);
				listValue.add((Integer) r[1]);
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("listYear", listYear);
			map.put("listValue", listValue);
			return result(map);
		}
	}

	/** 薪资预估: the month's measure figures with every uncollected policy expected to be collected (自动测算). */
	public ResultBO salaryEstimate(Map<String, Object> param, String userName) throws Exception {
		return salaryMeasure(param, userName, true, false);
	}

	/** 薪资测算: the month's measure figures with nothing expected yet (手动测算: the user picks the policies). */
	public ResultBO salaryMeasure(Map<String, Object> param, String userName) throws Exception {
		return salaryMeasure(param, userName, false, false);
	}

	/** T+1,T+2自动测算: the figures of a later month, current-month part in comDatas1, grace-end part in comDatas. */
	public ResultBO salaryEstimateT(Map<String, Object> param, String userName) throws Exception {
		return salaryMeasure(param, userName, true, true);
	}

	/** T+1,T+2手动测算: as the automatic one, with nothing expected yet. */
	public ResultBO salaryMeasureT(Map<String, Object> param, String userName) throws Exception {
		return salaryMeasure(param, userName, false, true);
	}

	/** 考核测算预估: totals over the check window (checkType 0 半年期: comDate..endDate; 1 转正: start in renewal..comDate). */
	public ResultBO checkMeasure(Map<String, Object> param, String userName) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			Date comDate = date(value(param, "comDate"));
			if (p == null || comDate == null) {
				return result(null);
			}
			Date begin;
			Date end;
			if ("0".equals(str(value(param, "checkType")))) {
				Date endDate = date(value(param, "endDate"));
				begin = firstOfMonth(comDate);
				end = lastOfMonth(endDate == null ? comDate : endDate);
			} else {
				begin = firstOfMonth((Date) p.get("JOIN_RENEWAL_DATE"));
				end = lastOfMonth(comDate);
			}
			long id = ((Number) p.get("PERSON_ID")).longValue();
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			Map<String, BigDecimal[]> totals = totals(conn, id, begin, end);
			for (String ch : CHANNELS) {
				for (int n = 2; n <= 4; n++) {
					BigDecimal[] t = totals.get(ch + n);
					data.put(ch + n + "CYSBFHJ", t[0]);
					data.put(ch + n + "CYSJSHJ", t[1]);
					data.put(ch + n + "CSSBFHJ", t[2]);
					data.put(ch + n + "CSSJSHJ", t[3]);
					// 测算后的实收: 自动测算视应收全部收回(手工测算由用户录入)
					data.put(ch + n + "CKMYJSSBF", t[0]);
					data.put(ch + n + "CKMYJSSJS", t[1]);
				}
				BigDecimal[] t3 = new BigDecimal[4];
				for (int i = 0; i < 4; i++) {
					t3[i] = totals.get(ch + 3)[i].add(totals.get(ch + 4)[i]);
				}
				data.put(ch + "2CDCL", rate(totals.get(ch + 2)));
				data.put(ch + "3CDCL", rate(t3));
			}
			putParams(conn, p, data);
			data.put("adjustScore", adjustScore(conn, p, end));
			data.put("SYQSFYM", p.get("FORMAL_DATE") == null ? "否" : "是");
			Map<String, Object> res = new HashMap<String, Object>();
			res.put("comDatas", data);
			return result(res);
		}
	}

	/** 未收保单预估: personId's uncollected policies due in begindut_time..enddut_time, of the channel and policy year (negative: that year and later). */
	public ResultBO queryUncollectedPolicies(Map<String, Object> param, String userName) throws Exception {
		int year = Integer.parseInt(str(value(param, "policyPeriod")));
		return uncollected(param, userName, Math.abs(year), year < 0);
	}

	/**
	 * 未收清单新接口: the same list for a salary measure row: renewal_policy_year (4: four and later),
	 * flag_s dangyue or kuanmo window, uncollected by the end of the measured month (monthYear).
	 */
	public ResultBO queryUncollectedList(Map<String, Object> param, String userName) throws Exception {
		int year = Integer.parseInt(str(value(param, "renewal_policy_year")));
		return uncollected(param, userName, year, year >= 4);
	}

	private ResultBO uncollected(Map<String, Object> param, String userName, int year, boolean andLater) throws Exception {
		Date begin = date(value(param, "begindut_time"));
		Date end = date(value(param, "enddut_time"));
		// 已收: 测算月末(无测算月时为到期区间末)以前交费的不列出, 与测算的实收一致
		Date paidBy = date(value(param, "monthYear"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			if (p == null || begin == null || end == null) {
				return result(list);
			}
			int channel = Integer.parseInt(str(value(param, "sellChannel"))) <= 2 ? 1 : 3;
			String policyCode = str(value(param, "policyCode"));
			String realName = str(value(param, "realName"));
			try (PreparedStatement pst = conn.prepareStatement("SELECT POLICY_CODE, REAL_NAME, DUE_DATE, PERIOD_PREM, POLICY_YEAR FROM PF_PERSONAL_POLICY"
					+ " WHERE PERSON_ID = ? AND SELL_CHANNEL = ? AND DUE_DATE BETWEEN ? AND ? AND (POLICY_YEAR = ? OR (? = 1 AND POLICY_YEAR > ?))"
					+ " AND (PAID_DATE IS NULL OR PAID_DATE > ?) AND (? = '' OR POLICY_CODE = ?) AND (? = '' OR REAL_NAME LIKE CONCAT('%', ?, '%'))"
					+ " ORDER BY DUE_DATE, POLICY_CODE")) {
				pst.setLong(1, ((Number) p.get("PERSON_ID")).longValue());
				pst.setInt(2, channel);
				pst.setTimestamp(3, new Timestamp(firstOfDay(begin).getTime()));
				pst.setTimestamp(4, new Timestamp(firstOfDay(end).getTime()));
				pst.setInt(5, year);
				pst.setInt(6, andLater ? 1 : 0);
				pst.setInt(7, year);
				pst.setTimestamp(8, new Timestamp(firstOfDay(paidBy == null ? end : paidBy).getTime()));
				pst.setString(9, policyCode);
				pst.setString(10, policyCode);
				pst.setString(11, realName);
				pst.setString(12, realName);
				try (ResultSet rs = pst.executeQuery()) {
					while (rs.next()) {
						Map<String, Object> m = new HashMap<String, Object>();
						m.put("policy_code", rs.getString(1));
						m.put("real_name", rs.getString(2));
						m.put("begindut_time", format(rs.getTimestamp(3), "yyyy-MM-dd"));
						m.put("new_period_prem", rs.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP).toPlainString());
						m.put("renewal_policy_year", rs.getInt(5));
						list.add(m);
					}
				}
			}
		}
		return result(list);
	}

	private ResultBO salaryMeasure(Map<String, Object> param, String userName, boolean expectAll, boolean later) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			Map<String, Object> p = person(conn, value(param, "personId"), userName);
			Date comDate = date(value(param, "comDate"));
			if (p == null || comDate == null) {
				return result(null);
			}
			long id = ((Number) p.get("PERSON_ID")).longValue();
			Map<String, BigDecimal> fig = figures(conn, id, str(p.get("POSITION_TYPE")), firstOfMonth(comDate), expectAll);
			Map<String, Object> dy = new LinkedHashMap<String, Object>();
			Map<String, Object> km = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, BigDecimal> e : fig.entrySet()) {
				(e.getKey().contains("DY") ? dy : km).put(e.getKey(), e.getValue());
			}
			putParams(conn, p, km);
			putParams(conn, p, dy);
			Map<String, Object> res = new HashMap<String, Object>();
			if (later) {
				res.put("comDatas1", dy);
				res.put("comDatas", km);
			} else {
				dy.putAll(km);
				res.put("comDatas", dy);
			}
			return result(res);
		}
	}

	/**
	 * The month's renewal figures of a person. DY (当月): policies due in the month, 2nd and 3rd
	 * policy year; KM (宽末): policies due two months earlier, whose grace period ends in the month,
	 * 2nd, 3rd and 4th-and-later year. YS 应收, SS 实收 by the month's end, YJSS 预计实收 (the
	 * collected part after the measure: everything receivable when expectAll, else 0); BF premium,
	 * JS count; DCL/ZHDCL 达成率; KMnCTJL (主管) and ZYKMnCTJL (专员) the grace-end rate of year n over
	 * both channels, each as the app's measure computes it.
	 */
	private static Map<String, BigDecimal> figures(Connection conn, long personId, String position, Date month, boolean expectAll) throws SQLException {
		Date first = firstOfMonth(month);
		Date last = lastOfMonth(month);
		Map<String, BigDecimal> fig = new LinkedHashMap<String, BigDecimal>();
		segment(conn, personId, first, last, last, "DY", 3, expectAll, fig);
		segment(conn, personId, firstOfMonth(addMonths(first, -2)), lastOfMonth(addMonths(first, -2)), last, "KM", 4, expectAll, fig);
		Map<String, Double> target = new HashMap<String, Double>();
		try (PreparedStatement pst = conn.prepareStatement("SELECT CHANNEL, PERIOD, TARGET_RATE FROM PF_PERSONAL_TARGET WHERE POSITION_TYPE = ?")) {
			pst.setString(1, position);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					target.put(rs.getString(1) + rs.getInt(2), rs.getBigDecimal(3).doubleValue());
				}
			}
		}
		// 两渠道按应收件数加权, 各自的达成率减目标再加1; 专员不足50件时至多1.1
		for (int n = 2; n <= 4; n++) {
			double g = fig.get("GX" + n + "CKMYSJS").doubleValue();
			double y = fig.get("YX" + n + "CKMYSJS").doubleValue();
			double x = g * (1 + fig.get("GX" + n + "CKMZHDCL").doubleValue() - nz(target.get("GX" + n)));
			double z = y * (1 + fig.get("YX" + n + "CKMZHDCL").doubleValue() - nz(target.get("YX" + n)));
			double km = g + y == 0 ? 0 : (x + z) / (g + y);
			fig.put("KM" + n + "CTJL", BigDecimal.valueOf(km));
			fig.put("ZYKM" + n + "CTJL", BigDecimal.valueOf(g + y < 50 && km > 1.1 ? 1.1 : km));
		}
		return fig;
	}

	private static void segment(Connection conn, long personId, Date from, Date to, Date paidBy, String seg, int maxYear, boolean expectAll,
			Map<String, BigDecimal> fig) throws SQLException {
		for (String ch : CHANNELS) {
			for (int n = 2; n <= maxYear; n++) {
				try (PreparedStatement pst = conn.prepareStatement("SELECT COUNT(*), COALESCE(SUM(PERIOD_PREM), 0),"
						+ " SUM(CASE WHEN PAID_DATE IS NOT NULL AND PAID_DATE <= ? THEN 1 ELSE 0 END),"
						+ " COALESCE(SUM(CASE WHEN PAID_DATE IS NOT NULL AND PAID_DATE <= ? THEN PERIOD_PREM ELSE 0 END), 0)"
						+ " FROM PF_PERSONAL_POLICY WHERE PERSON_ID = ? AND SELL_CHANNEL = ? AND DUE_DATE BETWEEN ? AND ?"
						+ " AND (POLICY_YEAR = ? OR (? = 1 AND POLICY_YEAR > ?))")) {
					Timestamp paid = new Timestamp(paidBy.getTime());
					pst.setTimestamp(1, paid);
					pst.setTimestamp(2, paid);
					pst.setLong(3, personId);
					pst.setInt(4, "GX".equals(ch) ? 1 : 3);
					pst.setTimestamp(5, new Timestamp(from.getTime()));
					pst.setTimestamp(6, new Timestamp(to.getTime()));
					pst.setInt(7, n);
					pst.setInt(8, n == maxYear && "KM".equals(seg) ? 1 : 0);
					pst.setInt(9, n);
					try (ResultSet rs = pst.executeQuery()) {
						rs.next();
						BigDecimal ysJs = rs.getBigDecimal(1), ysBf = rs.getBigDecimal(2).setScale(2, RoundingMode.HALF_UP);
						BigDecimal ssJs = nz(rs.getBigDecimal(3)), ssBf = rs.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP);
						String key = ch + n + "C" + seg;
						fig.put(key + "YSBF", ysBf);
						fig.put(key + "YSJS", ysJs);
						fig.put(key + "SSBF", ssBf);
						fig.put(key + "SSJS", ssJs);
						fig.put(key + "YJSSBF", expectAll ? ysBf : BigDecimal.ZERO.setScale(2));
						fig.put(key + "YJSSJS", expectAll ? ysJs : BigDecimal.ZERO);
						fig.put(ch + n + "C" + ("DY".equals(seg) ? "DYDCL" : "KMZHDCL"), rate(new BigDecimal[] { ysBf, ysJs, ssBf, ssJs }));
					}
				}
			}
		}
	}

	/** Premium and count totals of policies due in begin..end per channel and year (4: four and later): {ys bf, ys js, ss bf, ss js}. */
	private static Map<String, BigDecimal[]> totals(Connection conn, long personId, Date begin, Date end) throws SQLException {
		Map<String, BigDecimal[]> totals = new HashMap<String, BigDecimal[]>();
		for (String ch : CHANNELS) {
			for (int n = 2; n <= 4; n++) {
				totals.put(ch + n, new BigDecimal[] { BigDecimal.ZERO.setScale(2), BigDecimal.ZERO, BigDecimal.ZERO.setScale(2), BigDecimal.ZERO });
			}
		}
		try (PreparedStatement pst = conn.prepareStatement("SELECT SELL_CHANNEL, LEAST(POLICY_YEAR, 4), COUNT(*), SUM(PERIOD_PREM),"
				+ " SUM(CASE WHEN PAID_DATE IS NOT NULL AND PAID_DATE <= ? THEN 1 ELSE 0 END),"
				+ " SUM(CASE WHEN PAID_DATE IS NOT NULL AND PAID_DATE <= ? THEN PERIOD_PREM ELSE 0 END)"
				+ " FROM PF_PERSONAL_POLICY WHERE PERSON_ID = ? AND DUE_DATE BETWEEN ? AND ? GROUP BY SELL_CHANNEL, LEAST(POLICY_YEAR, 4)")) {
			pst.setTimestamp(1, new Timestamp(end.getTime()));
			pst.setTimestamp(2, new Timestamp(end.getTime()));
			pst.setLong(3, personId);
			pst.setTimestamp(4, new Timestamp(begin.getTime()));
			pst.setTimestamp(5, new Timestamp(end.getTime()));
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					BigDecimal[] t = totals.get((rs.getInt(1) == 1 ? "GX" : "YX") + rs.getInt(2));
					if (t != null) {
						t[0] = rs.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP);
						t[1] = rs.getBigDecimal(3);
						t[2] = rs.getBigDecimal(6).setScale(2, RoundingMode.HALF_UP);
						t[3] = rs.getBigDecimal(5);
					}
				}
			}
		}
		return totals;
	}

	/**
	 * The check of a person over begin..end: per channel the 2nd-year and 3rd-and-later totals, their
	 * rate (dcl), target (mb) and score (df), the months' workloads and their average, the
	 * supervisor's adjustment and the check's score, each as the app's check measure computes it
	 * (the 转正 measure counts the 3rd-year cases alone for the 3rd-and-later row's 10 cases).
	 */
	private static PersonalUnFormalCheckBO checkBo(Connection conn, Map<String, Object> p, Date begin, Date end, boolean formal) throws Exception {
		long id = ((Number) p.get("PERSON_ID")).longValue();
		String position = str(p.get("POSITION_TYPE"));
		PersonalUnFormalCheckBO bo = new PersonalUnFormalCheckBO();
		bo.setEmpNo(str(p.get("EMPNO")));
		bo.setUserName(str(p.get("AGENT_NAME")));
		bo.setJobCode(str(p.get("JOB_CODE")));
		bo.setOccupationType(position);
		bo.setPositionType(position);
		bo.setEmpType(position);
		bo.setPayLevelNum(String.valueOf(p.get("PAY_LEVEL_NUM")));
		bo.setPayLevel("lv" + p.get("PAY_LEVEL_NUM"));
		bo.setJoinDate(format((Date) p.get("JOIN_DATE"), "yyyy-MM-dd"));
		bo.setJoinRenewalDate(format((Date) p.get("JOIN_RENEWAL_DATE"), "yyyy-MM-dd"));
		bo.setFormaldate(p.get("FORMAL_DATE") == null ? "" : format((Date) p.get("FORMAL_DATE"), "yyyy-MM-dd"));
		bo.setLisenceNo(str(p.get("LICENSE_NO")));
		bo.setCyzgz(p.get("LICENSE_NO") == null ? null : 1d);
		Map<String, BigDecimal[]> totals = totals(conn, id, begin, end);
		int[] cases = new int[4];
		for (String ch : CHANNELS) {
			String c = ch.toLowerCase();
			BigDecimal[] t2 = totals.get(ch + 2);
			BigDecimal[] t3 = new BigDecimal[4];
			for (int i = 0; i < 4; i++) {
				t3[i] = totals.get(ch + 3)[i].add(totals.get(ch + 4)[i]);
			}
			for (int row = 2; row <= 3; row++) {
				BigDecimal[] t = row == 2 ? t2 : t3;
				double[] target = target(conn, position, ch, row);
				double dcl = rate(t).doubleValue();
				// 得分: 二次权重0.3, 三次及以上0.2; 实收不足10件不计分
				int n = (formal && row == 3 ? totals.get(ch + 3)[3] : t[3]).intValue();
				cases[("GX".equals(ch) ? 0 : 2) + row - 2] = n;
				double df = n < 10 ? 0 : (row == 2 ? 0.3 : 0.2) * (100 - (target[0] - dcl) * 100);
				setProperty(bo, c + row + "cysbfhj", t[0]);
				setProperty(bo, c + row + "cysjshj", t[1]);
				setProperty(bo, c + row + "cssbfhj", t[2]);
				setProperty(bo, c + row + "cssjshj", t[3]);
				setProperty(bo, c + row + "cdcl", BigDecimal.valueOf(dcl));
				setProperty(bo, c + row + "cmb", BigDecimal.valueOf(target[0]));
				setProperty(bo, c + row + "cdf", BigDecimal.valueOf(df));
			}
		}
		bo.setTargetGrade(str(p.get("GRADE")));
		// 工作量: 考核期各月及其后一月
		List<Map<String, Object>> workloads = new ArrayList<Map<String, Object>>();
		double workSum = 0;
		int months = 0;
		for (Date m = firstOfMonth(begin); !m.after(addMonths(firstOfMonth(end), 1)); m = addMonths(m, 1)) {
			Map<String, Object> w = new HashMap<String, Object>();
			String key = format(m, "yyyy-MM");
			Double load = workload(conn, id, key);
			w.put("month", key);
			w.put("workload", load);
			workloads.add(w);
			if (!m.after(end)) {
				workSum += load == null ? 0 : load;
				months++;
			}
		}
		bo.setWorkloads(workloads);
		bo.setMonthAverageWorkload(months == 0 ? 0 : round(workSum / months, 1));
		bo.setAdjustScore(adjustScore(conn, p, end));
		double score = score(bo, cases, Double.parseDouble(bo.getAdjustScore()), "主管".equals(position));
		bo.setEvaluationScore(score);
		bo.setJxkhdf(score);
		return bo;
	}

	/**
	 * 绩效考核得分 from the rows' scores and collected cases (GX2, GX3, YX2, YX3): the rows that score
	 * are scaled up to the full weight, a supervisor's adjustment is added; 0 when no row has 10
	 * cases, at most 110 with 50 to 200 cases, at least 95 with 10 to 49 (the app's check measure).
	 */
	private static double score(PersonalUnFormalCheckBO bo, int[] cases, double adjust, boolean supervisor) {
		double g2 = bo.getGx2cdf(), g3 = bo.getGx3cdf(), y2 = bo.getYx2cdf(), y3 = bo.getYx3cdf();
		double weight = (g2 == 0 ? 0 : 0.3) + (g3 == 0 ? 0 : 0.2) + (y2 == 0 ? 0 : 0.3) + (y3 == 0 ? 0 : 0.2);
		double score = weight == 0 ? 0 : (g2 + g3 + y2 + y3) / weight;
		if (supervisor) {
			score += adjust;
		}
		int all = cases[0] + cases[1] + cases[2] + cases[3];
		if (cases[0] < 10 && cases[1] < 10 && cases[2] < 10 && cases[3] < 10) {
			score = 0;
		} else if (all >= 50 && all <= 200) {
			score = Math.min(score, 110);
		} else if (all >= 10 && all < 50) {
			score = Math.max(score, 95);
		}
		return score;
	}

	/** The average monthly workload a job needs for a raise at the half-year check (0: none). */
	private static double minWorkload(Connection conn, String jobCode) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement("SELECT MIN_WORKLOAD FROM PF_PERSONAL_JOB_WORKLOAD WHERE JOB_CODE = ?")) {
			pst.setString(1, jobCode);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getDouble(1) : 0;
			}
		}
	}

	/** 主管调整分: (six-month average workload − 100) / 10, between −2 and 2; 0 for others. */
	private static String adjustScore(Connection conn, Map<String, Object> p, Date end) throws SQLException {
		if (!"主管".equals(p.get("POSITION_TYPE"))) {
			return "0";
		}
		double sum = 0;
		for (int i = 0; i < 6; i++) {
			Double load = workload(conn, ((Number) p.get("PERSON_ID")).longValue(), format(addMonths(firstOfMonth(end), -i), "yyyy-MM"));
			sum += load == null ? 0 : load;
		}
		return String.valueOf(round(Math.max(-2, Math.min(2, (sum / 6 - 100) / 10)), 2));
	}

	private static Double workload(Connection conn, long id, String month) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement("SELECT WORKLOAD FROM PF_PERSONAL_WORKLOAD WHERE PERSON_ID = ? AND WORK_MONTH = ?")) {
			pst.setLong(1, id);
			pst.setString(2, month);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getDouble(1) : null;
			}
		}
	}

	/** {target rate, weight} of a channel and year (3 stands for 3rd and later: the targets of 3 and 4 weighted together). */
	private static double[] target(Connection conn, String position, String ch, int row) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement("SELECT COALESCE(SUM(TARGET_RATE * WEIGHT) / SUM(WEIGHT), 0), COALESCE(SUM(WEIGHT), 0)"
				+ " FROM PF_PERSONAL_TARGET WHERE POSITION_TYPE = ? AND CHANNEL = ? AND (PERIOD = ? OR (? = 3 AND PERIOD > 3))")) {
			pst.setString(1, position);
			pst.setString(2, ch);
			pst.setInt(3, row);
			pst.setInt(4, row);
			try (ResultSet rs = pst.executeQuery()) {
				rs.next();
				return new double[] { round(rs.getDouble(1), 4), rs.getDouble(2) };
			}
		}
	}

	/** The position's measure parameters, its grace-end targets, the person's position (2 主管, 1 专员) and grade. */
	private static void putParams(Connection conn, Map<String, Object> p, Map<String, Object> data) throws SQLException {
		String position = str(p.get("POSITION_TYPE"));
		try (PreparedStatement pst = conn.prepareStatement("SELECT PARAM_CODE, PARAM_VALUE FROM PF_PERSONAL_MEASURE_PARAM WHERE POSITION_TYPE = ?")) {
			pst.setString(1, position);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					String v = rs.getString(2);
					data.put(rs.getString(1), v.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(v) : v);
				}
			}
		}
		try (PreparedStatement pst = conn.prepareStatement("SELECT CHANNEL, PERIOD, TARGET_RATE FROM PF_PERSONAL_TARGET WHERE POSITION_TYPE = ?")) {
			pst.setString(1, position);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					data.put(rs.getString(1) + rs.getInt(2) + "CKMDCLMB", rs.getBigDecimal(3));
				}
			}
		}
		data.put("JOB_POSITION", "主管".equals(position) ? 2 : 1);
		data.put("YA", str(p.get("GRADE")));
	}

	private static String param(Connection conn, String position, String code, String def) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement("SELECT PARAM_VALUE FROM PF_PERSONAL_MEASURE_PARAM WHERE POSITION_TYPE = ? AND PARAM_CODE = ?")) {
			pst.setString(1, position);
			pst.setString(2, code);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getString(1) : def;
			}
		}
	}

	/** 实发: fixed + performance + other pay of the month's sheet (quality deduction and deductions subtracted); 0 without a sheet. */
	private static double salaryTotal(Connection conn, long id, String month) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement("SELECT COALESCE(SUM(CASE WHEN ITEM IN ('hourFee', 'deduction') THEN -AMOUNT ELSE AMOUNT END), 0)"
				+ " FROM PF_PERSONAL_SALARY WHERE PERSON_ID = ? AND SALARY_MONTH = ? AND ITEM IN ('basicPay', 'trainAllowance', 'subsidy', 'ageWorkPay',"
				+ " 'postAllowanc', 'currentPlan', 'wideReach', 'reinstateAward', 'serveAllowance', 'adjService', 'rpAdjust', 'hourFee', 'deduction',"
				+ " 'errorAdjust', 'adjFixed', 'adjMerit', 'otherAdjust', 'xq15')")) {
			pst.setLong(1, id);
			pst.setString(2, month);
			try (ResultSet rs = pst.executeQuery()) {
				rs.next();
				return rs.getBigDecimal(1).setScale(2, RoundingMode.HALF_UP).doubleValue();
			}
		}
	}

	private static String latestSalaryMonth(Connection conn, long id) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement("SELECT MAX(SALARY_MONTH) FROM PF_PERSONAL_SALARY WHERE PERSON_ID = ?")) {
			pst.setLong(1, id);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	private static String lastCheckResult(Connection conn, long id) throws SQLException {
		try (PreparedStatement pst = conn.prepareStatement("SELECT RESULT_NAME FROM PF_PERSONAL_CHECK_RECORD WHERE PERSON_ID = ? ORDER BY CHECK_DATE DESC")) {
			pst.setLong(1, id);
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/** The person named by key (id, staff number or account), or by the caller's account when key is empty. */
	private static Map<String, Object> person(Connection conn, Object key, String userName) throws SQLException {
		String k = str(key);
		if (k.isEmpty() || "null".equals(k)) {
			k = str(userName);
		}
		if (k.isEmpty()) {
			return null;
		}
		try (PreparedStatement pst = conn.prepareStatement("SELECT " + PERSON_COLUMNS + " FROM PF_PERSONAL_PERSON"
				+ " WHERE CAST(PERSON_ID AS CHAR) = ? OR EMPNO = ? OR USER_NAME = ? ORDER BY PERSON_ID")) {
			pst.setString(1, k);
			pst.setString(2, k);
			pst.setString(3, k);
			try (ResultSet rs = pst.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				Map<String, Object> p = new HashMap<String, Object>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					Object v = rs.getObject(i);
					p.put(rs.getMetaData().getColumnLabel(i).toUpperCase(), v instanceof java.time.LocalDateTime
							? Timestamp.valueOf((java.time.LocalDateTime) v) : v instanceof java.time.LocalDate
									? java.sql.Date.valueOf((java.time.LocalDate) v) : v);
				}
				return p;
			}
		}
	}

	/** GX2CDYYSBF → g2dyysbf, GX2CKMZHDCL → g2kmdcl (the pay sheet's field for a figure), null for the figures it has no field for. */
	private static String salaryField(String key) {
		if (!key.matches("(GX|YX)\\dC(DY|KM)(YS|SS)(BF|JS)|(GX|YX)\\dC(DYDCL|KMZHDCL)")) {
			return null;
		}
		return key.substring(0, 1).toLowerCase() + key.charAt(2) + key.substring(4).toLowerCase().replace("kmzhdcl", "kmdcl");
	}

	/** Sets a bean property from a value, converting to the setter's parameter type. */
	private static void setProperty(Object bean, String name, Object value) throws Exception {
		if (value == null) {
			return;
		}
		String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method m : bean.getClass().getMethods()) {
			if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
				Class<?> t = m.getParameterTypes()[0];
				String s = value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
				Object arg;
				if (t == String.class) {
					arg = s;
				} else if (t == double.class || t == Double.class) {
					arg = Double.valueOf(s);
				} else if (t == long.class || t == Long.class) {
					arg = new BigDecimal(s).longValue();
				} else if (t == int.class || t == Integer.class) {
					arg = new BigDecimal(s).intValue();
				} else {
					continue;
				}
				m.invoke(bean, arg);
				return;
			}
		}
	}

	private static BigDecimal sum(Map<String, BigDecimal> fig, String suffix) {
		BigDecimal s = BigDecimal.ZERO;
		for (Map.Entry<String, BigDecimal> e : fig.entrySet()) {
			if (e.getKey().endsWith(suffix) && e.getKey().matches("(GX|YX)\\dC.*")) {
				s = s.add(e.getValue());
			}
		}
		return s;
	}

	private static BigDecimal nz(BigDecimal v) {
		return v == null ? BigDecimal.ZERO : v;
	}

	private static double nz(Double v) {
		return v == null ? 0 : v;
	}

	/**
	 * 达成率 of totals {ys bf, ys js, ss bf, ss js} as the app's measure computes it: the mean of the
	 * count rate and the premium rate, at most 1; 0 without receivables.
	 */
	private static BigDecimal rate(BigDecimal[] t) {
		if (t[0].signum() == 0 || t[1].signum() == 0) {
			return BigDecimal.ZERO;
		}
		double d = (t[3].doubleValue() / t[1].doubleValue() + t[2].doubleValue() / t[0].doubleValue()) / 2;
		return BigDecimal.valueOf(d > 1 ? 1 : d);
	}

	private static double round(double v, int scale) {
		return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	private static Object value(Map<String, Object> param, String key) {
		return param == null ? null : param.get(key);
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString().trim();
	}

	private static String nvl(Object o) {
		return o == null ? "" : o.toString();
	}

	/** A date from a Date or from text yyyy-MM-dd / yyyy-MM; null otherwise. */
	private static Date date(Object o) {
		if (o instanceof Date) {
			return (Date) o;
		}
		String s = str(o);
		try {
			return s.length() >= 10 ? parse(s.substring(0, 10), "yyyy-MM-dd") : s.length() == 7 ? parse(s + "-01", "yyyy-MM-dd") : null;
		} catch (ParseException e) {
			return null;
		}
	}

	private static Date parse(String s, String pattern) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setLenient(false);
		return f.parse(s);
	}

	private static String format(Date d, String pattern) {
		return d == null ? "" : new SimpleDateFormat(pattern).format(d);
	}

	private static Calendar calendar(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}

	private static Date firstOfDay(Date d) {
		Calendar c = calendar(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private static Date firstOfMonth(Date d) {
		Calendar c = calendar(firstOfDay(d));
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	private static Date lastOfMonth(Date d) {
		Calendar c = calendar(firstOfMonth(d));
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c.getTime();
	}

	private static Date addMonths(Date d, int months) {
		Calendar c = calendar(d);
		c.add(Calendar.MONTH, months);
		return c.getTime();
	}

	private static ResultBO result(Object obj) {
		ResultBO result = new ResultBO();
		result.setResultObj(obj);
		return result;
	}

	private static ResultBO error(String code, String message, String desc) {
		ResultBO result = new ResultBO();
		result.setError(new Error(code, message, desc));
		return result;
	}
}
