/*
 * Calls the policy module's replacement through /mobile/policy with a proxy that carries the token
 * from one login in @BeforeClass. The tests cover filtered and paged policy search, the yearly
 * cash value rows and their premium cap, and visit history within a date range. They also upload
 * an attachment, list it and download it again. The visit and attachment tests leave their new
 * rows in the database.
 */
package com.evletix.intserv.server;

import static com.evletix.intserv.server.ServerTestSupport.BASE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bo.AttachBO;
import bo.PolicyQueryBO;
import bo.PolicyRegistrationBO;
import bo.PolicyVisitAddBO;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 保单模块的业务平台替身(/platform/policy)经移动网关调用: 查询条件与分页、现金价值的计算、拜访历史的日期条件
 */
public class PolicyPlatformTest {

	/** The policy service's calls as the app makes them. */
	public interface Policy {
		/**
		 * The PageInfo travels as the third argument. The returned ResultBO carries a PageInfo
		 * with the total count.
		 */
		ResultBO queryPolicyList(Map<String, Object> param, String userName, PageInfo pageInfo);

		ResultBO getCashValue(Map<String, Object> param, String userName);

		ResultBO saveVisit(PolicyVisitAddBO visit, String userName);

		ResultBO getVisitHistory(Map<String, Object> param, String userName);

		ResultBO uploadOrderFile(Map<String, Object> param, String userName);

		ResultBO getOrderFileList(Map<String, Object> param, String userName);

		ResultBO downloadOrderFile(Map<String, Object> param, String userName);
	}

	private static Policy policy;

	@BeforeClass
	public static void start() throws Exception {
		ServerTestSupport.start();
		String token = MobileGatewayTest.login("agent01", "dev-policy").getToken();
		policy = ServerTestSupport.businessClient("agent01", "1001", token, "dev-policy").create(Policy.class, BASE + "/mobile/policy");
	}

	/** 保单信息查询: 只查登录代理人的保单, 按状态代码过滤, 按PageInfo分页并返回总条数 */
	@Test
	@SuppressWarnings("unchecked")
	public void policySearchFiltersByStatusAndPages() throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("applicantName", "孙八");
		param.put("liabilityState", "1");
		// There are eleven matching policies and the page size is 10, so page 2 holds only the
		// eleventh, 000000000200011.
		ResultBO second = policy.queryPolicyList(param, "agent01", new PageInfo(2, 999, 10));
		assertEquals(11, second.getPageInfo().getTotalCount().intValue());
		List<PolicyQueryBO> rows = (List<PolicyQueryBO>) second.getResultObj();
		assertEquals(1, rows.size());
		assertEquals("000000000200011", rows.get(0).getPolicyCode());

		param.clear();
		param.put("applicantName", "张三");
		// A comma-separated liabilityState matches any of the listed codes. The returned state is
		// display text, not the code.
		param.put("liabilityState", "1,2");
		rows = (List<PolicyQueryBO>) policy.queryPolicyList(param, "agent01", new PageInfo(1, 999, 10)).getResultObj();
		assertEquals(2, rows.size()); // 000000000100005 belongs to agent02
		assertEquals("失效", rows.get(1).getLiabilityState());
		// Adding the feeStatus filter narrows the two rows to one.
		param.put("feeStatus", "6");
		rows = (List<PolicyQueryBO>) policy.queryPolicyList(param, "agent01", new PageInfo(1, 999, 10)).getResultObj();
		assertEquals(1, rows.size());
		assertEquals("000000000100001", rows.get(0).getPolicyCode());
	}

	/** 现金价值信息: 保额×当年费率/1000; 已缴保费为年缴保费×已缴年数(不超过缴费年期) */
	@Test
	@SuppressWarnings("unchecked")
	public void cashValueIsComputedFromRatesAndPremium() throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		// This call's keys are snake_case (policy_code, product_id), unlike the camelCase keys of
		// the other calls.
		param.put("policy_code", "000000000100003");
		param.put("product_id", "P300");
		Map<String, Object> value = (Map<String, Object>) policy.getCashValue(param, "agent01").getResultObj();
		List<Map<String, String>> rows = (List<Map<String, String>>) value.get("cash_amount_list");
		// One row per policy year, ten in all.
		assertEquals(10, rows.size());
		assertEquals("2200.00", rows.get(1).get("cash_value")); // 20000 × 110 / 1000
		// The second row shows two years paid, so the annual premium is 1200.
		assertEquals("2400.00", rows.get(1).get("amount"));
		// Ten years at 1200 would be 12000, but the paid premium is capped at 5 charge years: 1200
		// × 5 = 6000.
		assertEquals("6000.00", rows.get(9).get("amount")); // 5 charge years
		param.put("product_id", "P999");
		// An unknown product gives a null result object rather than an empty list.
		assertNull(policy.getCashValue(param, "agent01").getResultObj());
	}

	/** 拜访登记信息: 新存的拜访在日期范围内才列出; 起始晚于截止时报错 */
	@Test
	public void visitHistoryHonoursTheDateRange() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		PolicyVisitAddBO visit = new PolicyVisitAddBO();
		visit.setPolicyCode("000000000100003");
		visit.setLinkTime(day.parse("2020-05-20"));
		visit.setLinkType("3");
		visit.setIsLinkSuccessful("1");
		visit.setMemo("电话确认缴费");
		// An errCode of "0" marks success. The date-range refusal below returns "2".
		assertEquals("0", policy.saveVisit(visit, "agent01").getError().getErrCode());

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("policyCode", "000000000100003");
		param.put("startTime", day.parse("2020-05-01"));
		// The end day equals the visit's link day and the visit is listed, so the end bound is
		// inclusive.
		param.put("endTime", day.parse("2020-05-20"));
		PolicyRegistrationBO in = (PolicyRegistrationBO) policy.getVisitHistory(param, "agent01").getResultObj();
		assertEquals("电话确认缴费", in.getPolicyVisitInfoLsit().get(0).getMemo());
		// Moving the end back one day before the link day leaves the list empty, not null.
		param.put("endTime", day.parse("2020-05-19"));
		PolicyRegistrationBO out = (PolicyRegistrationBO) policy.getVisitHistory(param, "agent01").getResultObj();
		assertTrue(out.getPolicyVisitInfoLsit().isEmpty());
		// With the start now after the end, the call reports error "2" instead of a result.
		param.put("startTime", day.parse("2020-06-01"));
		assertEquals("2", policy.getVisitHistory(param, "agent01").getError().getErrCode());
	}

	/** 工单附件: 上传后列在业务号下, 下载得到原内容 */
	@Test
	@SuppressWarnings("unchecked")
	public void uploadedAttachmentIsListedAndDownloaded() throws Exception {
		Map<String, Object> upload = new HashMap<String, Object>();
		// The upload names the business number busiId, while list and download name the same
		// number attId.
		upload.put("busiId", 7003L);
		upload.put("attName", "7003a.jpg");
		upload.put("attType", "visitinfo");
		upload.put("attStream", new byte[] { 1, 2, 3 });
		upload.put("attFcu", "7003a");
		// The result object is the new file's id, which the list and download calls are checked
		// against.
		Long fileId = (Long) policy.uploadOrderFile(upload, "agent01").getResultObj();
		Map<String, Object> list = new HashMap<String, Object>();
		list.put("attId", 7003L);
		list.put("attType", "visitinfo");
		List<AttachBO> files = (List<AttachBO>) policy.getOrderFileList(list, "agent01").getResultObj();
		// The new upload is expected to be the last entry, after any files already stored under
		// business 7003.
		assertEquals(fileId, files.get(files.size() - 1).getFileId());
		Map<String, Object> down = new HashMap<String, Object>();
		down.put("attId", 7003L);
		down.put("fileId", fileId);
		AttachBO file = (AttachBO) policy.downloadOrderFile(down, "agent01").getResultObj();
		// The download returns the three uploaded bytes.
		assertEquals(3, file.getAttStream().length);
	}
}
