package com.evletix.intserv.basic.runtime.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evletix.intserv.basic.runtime.db.page.ListPage;
import com.evletix.intserv.basic.runtime.db.page.PagedStatement;
import com.evletix.intserv.basic.runtime.event.RecLock;
import com.evletix.intserv.basic.runtime.translate.TranslateCodeBean;
import com.evletix.intserv.server.ServerTestSupport;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DB runtime on the local MariaDB (the test database DBUtil is configured with): paging, sequences,
 * record locks, code translation and the query helpers.
 */
public class RuntimeDbTest {

	@BeforeClass
	public static void seed() throws Exception {
		// the test database with the shipped schema, data and runtime.sql (pkg_sys)
		ServerTestSupport.start();
		Connection conn = DBUtil.getConnection();
		try {
			Statement st = conn.createStatement();
			st.execute("create or replace table rt_test_item (item_id int, item_name varchar(30), org_code varchar(10), amount number(10,2),"
					+ " sys_dealing char(1), sys_event_clerk varchar(20))");
			for (int i = 1; i <= 8; i++) {
				st.execute("insert into rt_test_item (item_id, item_name, org_code, amount) values (" + i + ", 'item" + i + "', '"
						+ (i <= 3 ? "A" : "B") + "', " + (i * 10) + ")");
			}
			st.execute("create or replace sequence rt_test_seq start with 1");
			st.close();
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	@Test
	public void pagedQueryReturnsPageTwo() throws Exception {
		PagedStatement pst = new PagedStatement("select item_id, item_name from rt_test_item where org_code = ? order by item_id", 2, 2);
		pst.setString(1, "B");
		ListPage page = pst.executeQuery();

		List rows = page.getList();
		assertEquals(2, rows.size());
		assertEquals("item6", ((Map) rows.get(0)).get("itemName"));
		assertEquals("item7", ((Map) rows.get(1)).get("itemName"));
		assertEquals(2, page.getCurrentPageNo());
		assertEquals(3, page.getTotalPageCount());
	}

	@Test
	public void unlimitedPageSizeReturnsEveryRowFromStart() throws Exception {
		ListPage page = new PagedStatement("select item_id from rt_test_item order by item_id").executeQuery();
		assertEquals(8, page.getList().size());
	}

	@Test
	public void emptyResultGivesEmptyPage() throws Exception {
		PagedStatement pst = new PagedStatement("select item_id from rt_test_item where org_code = ?", 1);
		pst.setString(1, "none");
		ListPage page = pst.executeQuery();
		assertEquals(0, page.getList().size());
		assertEquals(0, page.getTotalPageCount());
	}

	@Test
	public void sequenceGivesIncreasingNumbers() throws Exception {
		long first = Sequ.nextVal("rt_test_seq");
		long second = Sequ.nextVal("rt_test_seq");
		assertTrue(second > first);
		assertEquals(second + 1, Long.parseLong(Sequ.sNextVal("rt_test_seq")));
		assertNotNull(Sysdate.now());
	}

	@Test
	public void recordLockRefusesAnotherClerkUntilUnlocked() throws Exception {
		assertEquals(1, RecLock.lock("rt_test_item", "item_id=1", "u1"));
		assertNull(RecLock.lock2("rt_test_item", "item_id=1", "u1"));
		assertNotNull(RecLock.lock2("rt_test_item", "item_id=1", "u2"));
		assertNotNull(RecLock.unlock2("rt_test_item", "item_id=1", "u2"));
		try {
			RecLock.lock("rt_test_item", "item_id=1", "u2");
			fail("locked by u1");
		} catch (Exception e) {
			assertEquals("该记录已被其他用户锁定，您不可以操作。", e.getMessage());
		}
		assertEquals(1, RecLock.unlock("rt_test_item", "item_id=1", "u1"));
		assertNull(RecLock.lock2("rt_test_item", "item_id=1", "u2"));
	}

	@Test
	public void translateCodeAnswersXml() throws Exception {
		String xml = TranslateCodeBean.getTranslateXML("rt_test_item", "item_id", "item_name", "4");
		assertTrue(xml, xml.contains("<CODE><![CDATA[4]]></CODE>"));
		assertTrue(xml, xml.contains("<DESC><![CDATA[item4]]></DESC>"));

		String idx = TranslateCodeBean.getIdxTranslateXML("rt_test_item", "item_id", "item_name", "4", "org_code", "A");
		assertTrue(idx, !idx.contains("<CODE>"));
	}

	@Test
	public void translateCodeRefusesNonIdentifier() throws Exception {
		assertNull(TranslateCodeBean.getTranslateXML("rt_test_item where 1=1 --", "item_id", "item_name", "4"));
	}

	@Test
	public void queryHelpersBindParameters() throws Exception {
		assertEquals(1, DBUtilExt.update("update rt_test_item set item_name = ? where item_id = ?", new Object[] { "renamed", 8 }));
		Map row = DBUtilExt.querySingle("select item_name, amount from rt_test_item where item_id = ?", 8);
		assertEquals("renamed", row.get("itemName"));
		assertEquals("renamed", FetchUtil.getIdxValue("select item_name from rt_test_item where item_id = ?", "8"));
		assertEquals(3, FetchUtil.getIdxCollection("select item_id from rt_test_item where org_code = ?", "A").size());
		assertEquals("item2", FetchUtil.getCodeDescHashMap("select item_id, item_name from rt_test_item").get("2"));
	}
}
