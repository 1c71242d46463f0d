package com.evletix.intserv.basic.runtime.avenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evletix.intserv.basic.util.FileTools;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * EMailSender to the SMTP server on this machine (GreenMail at MAIL_SMTP_HOST:MAIL_SMTP_PORT of is_app,
 * with the MAIL_FROM_ADDR/MAIL_FROM_PWD login).
 */
public class EMailSenderTest {

	private GreenMail smtp;

	@Before
	public void startSmtp() {
		smtp = new GreenMail(new ServerSetup(3025, "localhost", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		smtp.setUser("intserv@localhost", "intserv@localhost", "intserv");
	}

	@After
	public void stopSmtp() {
		smtp.stop();
	}

	@Test
	public void mailWithAttachmentArrives() throws Exception {
		File attach = new File("target/rt-mail-attach.txt");
		FileWriter w = new FileWriter(attach);
		w.write("renewal list");
		w.close();

		List addresses = new ArrayList();
		HashMap to = new HashMap();
		to.put("CUST_NAME", "张三");
		to.put("CUST_EMAIL", "agent@localhost");
		addresses.add(to);
		List attaches = new ArrayList();
		HashMap file = new HashMap();
		file.put("FILE_NAME", attach.getPath());
		attaches.add(file);

		EMailSender sender = new EMailSender();
		sender.setContentType("text/html; charset=UTF-8");
		sender.sendEMail(addresses, "续期清单", "<b>请查收</b>", attaches);

		assertTrue(smtp.waitForIncomingEmail(5000, 1));
		MimeMessage msg = smtp.getReceivedMessages()[0];
		assertEquals("续期清单", msg.getSubject());
		assertEquals("intserv@localhost", msg.getFrom()[0].toString());
		assertTrue(msg.getAllRecipients()[0].toString().contains("agent@localhost"));
		Multipart mp = (Multipart) msg.getContent();
		assertEquals(2, mp.getCount());
		assertTrue(mp.getBodyPart(0).getContentType().startsWith("text/html"));
		assertEquals("rt-mail-attach.txt", mp.getBodyPart(1).getFileName());
		assertEquals("renewal list", FileTools.toString(mp.getBodyPart(1).getInputStream(), "UTF-8"));
	}

	@Test
	public void nextMailCarriesOnlyItsOwnAttachment() throws Exception {
		EMailSender sender = new EMailSender();
		sender.sendEMail(mailTo("agent@localhost"), "一", "a", attachment("target/rt-mail-a.txt"));
		sender.sendEMail(mailTo("other@localhost"), "二", "b", attachment("target/rt-mail-b.txt"));

		assertTrue(smtp.waitForIncomingEmail(5000, 2));
		Multipart mp = (Multipart) smtp.getReceivedMessages()[1].getContent();
		assertEquals(2, mp.getCount());
		assertEquals("rt-mail-b.txt", mp.getBodyPart(1).getFileName());
	}

	private static List mailTo(String email) {
		HashMap to = new HashMap();
		to.put("CUST_NAME", "张三");
		to.put("CUST_EMAIL", email);
		List list = new ArrayList();
		list.add(to);
		return list;
	}

	private static List attachment(String path) throws Exception {
		FileWriter w = new FileWriter(path);
		w.write(path);
		w.close();
		HashMap file = new HashMap();
		file.put("FILE_NAME", path);
		List list = new ArrayList();
		list.add(file);
		return list;
	}
}
