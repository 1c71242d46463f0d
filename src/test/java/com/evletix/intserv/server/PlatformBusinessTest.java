/*
 * Tests the business platform's replacement as the gateway forwards calls to it. A single login in
 * @BeforeClass supplies one token for two static proxies: one for /mobile/business and one for
 * /mobile/personal. The tests compare org, commissioner, home-page and working-day results with
 * the shipped test data. The working-day test adds a calendar row and removes it in finally.
 */
package com.evletix.intserv.server;

import static com.evletix.intserv.server.ServerTestSupport.BASE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evletix.intserv.mservice.auth.session.MobileSession;
import com.evletix.mobile.basic.ResultBO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bo.OrgInfo;
import bo.PersonalHomePageBO;
import bo.ServiceAgentBO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The business platform's replacement (/platform/business) as the gateway forwards the login chain's
 * lookups to it, and the personal rows (/platform/personal) of the people it names.
 */
public class PlatformBusinessTest {

	/** 个人中心首页信息 of the personal service's replacement. */
	public interface Personal {
		/**
		 * The parameter map plus user name follow the same shape as the Business calls, so the
		 * gateway forwards it the same way.
		 */
		ResultBO getHomePageInfo(Map<String, Object> param, String userName);
	}

	private static ServerTestSupport.Business business;

	private static Personal personal;

	@BeforeClass
	public static void startServer() throws Exception {
		ServerTestSupport.start();
		// Uses its own device code, so this class's session row is separate from those of other
		// test classes.
		MobileSession session = MobileGatewayTest.login("agent01", "dev-platform");
		business = ServerTestSupport.businessClient("agent01", "1001", session.getToken(), "dev-platform")
				.create(ServerTestSupport.Business.class, BASE + "/mobile/business");
		// A second client with identical headers, aimed at the personal service's path.
		personal = ServerTestSupport.businessClient("agent01", "1001", session.getToken(), "dev-platform")
				.create(Personal.class, BASE + "/mobile/personal");
	}

	@Test
	public void orgSyncReturnsTheOrgFirstThenItsPathToTheHeadOfficeThenItsSubOrgs() throws Exception {
		List<String> ids = new ArrayList<String>();
		// The key here is orginId, while the commissioner lookup below uses orgId.
		for (Object o : (List<?>) business.getOrgInfoList(param("orginId", "860101"), "agent01").getResultObj()) {
			ids.add(((OrgInfo) o).getOrgId());
		}
		// The expected order is org 860101, then its chain upward through 8601 to the head office
		// 86, then its sub-orgs 86010101 and 86010102.
		assertEquals(List.of("860101", "8601", "86", "86010101", "86010102"), ids);
		// An org id that does not exist yields an empty list, not a null result.
		assertEquals(0, ((List<?>) business.getOrgInfoList(param("orginId", "9999"), "agent01").getResultObj()).size());
	}

	@Test
	public void commissionersOfAnOrgIncludeThoseOfItsSubOrgs() throws Exception {
		Map<String, Object> org = param("orgId", "8601");
		// Org 8601 at level 2 yields three commissioners, including those registered under its
		// sub-orgs.
		org.put("orgLevel", "2");
		List<String> names = new ArrayList<String>();
		for (Object o : (List<?>) business.getServiceAgentList(org, "agent01").getResultObj()) {
			names.add(((ServiceAgentBO) o).getMonitorName());
		}
		assertEquals(List.of("赵专员", "王专员", "李专员"), names);
	}

	/** Every commissioner of the head office's tree and every shipped user (keyed by account) has a home page. */
	@Test
	public void everyCommissionerAndUserHasAPersonalHomePage() throws Exception {
		Map<String, Object> org = param("orgId", "86");
		org.put("orgLevel", "1");
		List<?> commissioners = (List<?>) business.getServiceAgentList(org, "agent01").getResultObj();
		// The head office at level 1 covers the whole tree, so at least four commissioners come
		// back.
		assertTrue(commissioners.size() >= 4);
		for (Object o : commissioners) {
			ServiceAgentBO agent = (ServiceAgentBO) o;
			// Each home page is looked up by the commissioner's monitor id (as a string) and
			// monitor code. The page's agent name must match the commissioner's name.
			PersonalHomePageBO home = (PersonalHomePageBO) personal.getHomePageInfo(param("personId", agent.getMonitorId().toString()),
					agent.getMonitorCode()).getResultObj();
			assertEquals(agent.getMonitorName(), home.getAgentName());
		}
		for (String user : List.of("agent01", "noright01", "office01")) {
			// For users, personId is null and the lookup goes by account name alone. The user name
			// is the assertion message, so a failure names the account.
			assertNotNull(user, personal.getHomePageInfo(param("personId", null), user).getResultObj());
		}
	}

	/** A weekday the calendar marks as holiday does not count. */
	@Test
	public void thirdWorkingDaySkipsACalendarHoliday() throws Exception {
		// First reads the current third working day. It then marks that date as a holiday
		// (DAY_TYPE '0') and expects the answer to move to the next weekday.
		Date third = (Date) business.getThirdWorkingDay().getResultObj();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(third);
		ServerTestSupport.update("insert into PF_BUSINESS_CALENDAR(CAL_DATE, DAY_TYPE) values (to_date(?, 'YYYY-MM-DD'), '0')", day);
		try {
			Calendar next = Calendar.getInstance();
			next.setTime(third);
			// This steps forward one day at a time past Saturday and Sunday. For example, if the
			// third working day is a Friday, the expected result is the following Monday.
			do {
				next.add(Calendar.DAY_OF_MONTH, 1);
			} while (next.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || next.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
			Date shifted = (Date) business.getThirdWorkingDay().getResultObj();
			assertTrue(shifted.after(third));
			// assertEquals on Date compares milliseconds. The Calendar keeps the time of day from
			// third, so the service must return the same time of day both times.
			assertEquals(next.getTime(), shifted);
		} finally {
			// The holiday row is removed even when an assertion fails, so later calls see the
			// calendar unchanged.
			ServerTestSupport.update("delete from PF_BUSINESS_CALENDAR where CAL_DATE = to_date(?, 'YYYY-MM-DD')", day);
		}
	}

	/**
	 * Returns a mutable HashMap so callers can add keys. A null value is allowed and is used for
	 * personId above.
	 */
	private static Map<String, Object> param(String key, Object value) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		return map;
	}
}
