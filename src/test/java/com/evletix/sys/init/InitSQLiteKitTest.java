/*
 * Checks the app's local SQLite setup. initTaipingAppSQLite creates the database file at version
 * 0, and updateDB then runs the upgrade SQL up to the helper's maximum version. Running both again
 * must keep the existing rows. The last test checks that first-login passwords are stored as
 * salted digests.
 */
package com.evletix.sys.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.evletix.renewal.RenewalTestRunner;
import com.evletix.sys.config.SysConstants;
import com.evletix.sys.secure.MD5Utils;
import com.evletix.sys.shared.sqlite.DatabaseHelper;
import com.evletix.sys.shared.sqlite.SysDBServe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RenewalTestRunner.class)
public class InitSQLiteKitTest {

	@Before
	public void mountStorage() {
		// External storage is reported as mounted before each test, for code that checks the
		// storage state before using the database file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** 新装：创建数据库文件，执行到最大版本的升级SQL，记录版本号 */
	@Test
	public void createsDatabaseAndUpgradesToMaxVersion() {
		assertFalse(SysConstants.getSQLiteFile().exists());
		InitSQLiteKit.initTaipingAppSQLite();
		// Init only creates the file; the version stays 0 until updateDB runs the upgrades.
		assertEquals(0, DatabaseHelper.getDBVersion());

		InitSQLiteKit.updateDB();
		assertEquals(DatabaseHelper.getDBMaxVersion(), DatabaseHelper.getDBVersion());
		// Both statements succeed only if the upgrade SQL created these tables.
		assertTrue(DatabaseHelper.exeSql("insert into T_RENEWAL_ORGINFO(ORG_ID) values ('ORG1')"));
		assertTrue(DatabaseHelper.exeSql("delete from EIS_PAYMENT_XQ_MEN where 1 = 1"));
	}

	/** 已是最新版本：再次启动不重建、不重跑升级，已有数据保留 */
	@Test
	public void secondStartKeepsExistingData() {
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();
		assertTrue(DatabaseHelper.exeSql("insert into T_RENEWAL_ORGINFO(ORG_ID) values ('ORG1')"));

		// A second start at the latest version must neither recreate the file nor rerun upgrades,
		// so the one inserted row remains.
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();
		assertEquals("1", DatabaseHelper.getSimpleData("select count(*) from T_RENEWAL_ORGINFO"));
	}

	/** 首次登陆记下的密码是加盐摘要：不是密码的MD5，两个用户的同一密码记下的也不同 */
	@Test
	public void firstLoginStoresThePasswordSalted() {
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();
		SysDBServe.logLoginUser("agent01", "Passw0rd");
		SysDBServe.logLoginUser("office01", "Passw0rd");

		String agent = DatabaseHelper.getSimpleData("select password from SYS_LOGIN_USER_CONFIG where loginname = ?", "agent01");
		String office = DatabaseHelper.getSimpleData("select password from SYS_LOGIN_USER_CONFIG where loginname = ?", "office01");
		// The stored value must differ from the plain MD5 of the password, and the same password
		// stored for two login names must give two different values.
		assertNotEquals(MD5Utils.getMD5("Passw0rd"), agent);
		assertNotEquals(agent, office);
	}
}
