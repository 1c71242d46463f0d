package com.evletix.intserv.basic.runtime.avenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.enterprisedt.net.ftp.FTPClient;
import com.evletix.intserv.basic.util.FileTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FtpSender to the FTP server on this machine (Apache FtpServer at the LOCAL entry of ftp.xml).
 */
public class FtpSenderTest {

	private static FtpServer server;

	@BeforeClass
	public static void startFtp() throws Exception {
		File home = new File("target/ftp-home");
		home.mkdirs();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(2121);
		listener.setServerAddress("127.0.0.1");
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("intserv");
		user.setPassword("intserv");
		user.setHomeDirectory(home.getAbsolutePath());
		List<Authority> auth = new ArrayList<Authority>();
		auth.add(new WritePermission());
		user.setAuthorities(auth);
		factory.getUserManager().save(user);
		server = factory.createServer();
		server.start();
	}

	@AfterClass
	public static void stopFtp() {
		server.stop();
	}

	@Test
	public void fileGoesUpAndComesBack() throws Exception {
		String name = "renew-" + System.nanoTime() + ".txt";
		new FtpSender("LOCAL").upload("POLICY,AMOUNT\nP001,100\n", name, "in/2");

		FTPClient ftp = new FTPClient("127.0.0.1", 2121);
		try {
			ftp.login("intserv", "intserv");
			byte[] back = ftp.get("/upload/in/2/" + name);
			assertEquals("POLICY,AMOUNT\nP001,100\n", new String(back, "UTF-8"));
		} finally {
			ftp.quit();
		}
	}

	@Test
	public void chineseTextComesBackWhole() throws Exception {
		String name = "cn-" + System.nanoTime() + ".txt";
		new FtpSender("LOCAL").upload("保单,金额\n", name, "/cn");
		assertEquals("保单,金额\n", FileTools.toString(new File("target/ftp-home/cn/" + name), "UTF-8"));
	}

	@Test
	public void absolutePathIsUsedAsGiven() throws Exception {
		String name = "abs-" + System.nanoTime() + ".txt";
		new FtpSender("LOCAL").upload("x", name, "/other/dir");
		assertEquals(1, new File("target/ftp-home/other/dir/" + name).length());
	}

	@Test
	public void unknownServerNameCannotUpload() throws Exception {
		try {
			new FtpSender("NONE").upload("x", "x.txt", null);
			fail("no FTP entry named NONE");
		} catch (Exception e) {
			// no host configured
		}
	}
}
