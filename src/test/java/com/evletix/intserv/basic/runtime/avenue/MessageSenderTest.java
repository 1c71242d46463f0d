package com.evletix.intserv.basic.runtime.avenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evletix.sms.net.rmi.TPSmsMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * MessageSender to the SMS platform (its replacement in stubs/ records what it accepts).
 */
public class MessageSenderTest {

	private static HashMap recipient(String mp, String sendId) {
		HashMap m = new HashMap();
		m.put("CUST_MP", mp);
		m.put("SEND_ID", sendId);
		return m;
	}

	@Test
	public void eachRecipientGetsTheMessageWithItsOwnId() throws Exception {
		int before = TPSmsMessages.sentMessages().size();
		List list = new ArrayList();
		list.add(recipient("13800000001", "S1"));
		list.add(recipient("13800000002", "S2"));

		MessageSender sender = new MessageSender();
		sender.setVendor("CHANNEL_GX", "RENEW", "8601");
		sender.sendMsg(list, "您的保单即将续期");

		List<Map<String, String>> sent = TPSmsMessages.sentMessages();
		assertEquals(before + 2, sent.size());
		Map<String, String> first = sent.get(before);
		assertEquals("13800000001", first.get("RECEIVER"));
		assertEquals("S1", first.get("IIP_ID"));
		assertEquals("ORG_TPRS", first.get("ORG_ID"));
		assertEquals("8601", first.get("BRANCH_ID"));
		assertEquals("intserv", first.get("USERNAME"));
		assertEquals("S2", sent.get(before + 1).get("IIP_ID"));
	}

	@Test
	public void listSendGoesOnlyToTheListWithItsIds() throws Exception {
		MessageSender sender = new MessageSender();
		sender.sendMsg("13800000005", "验证码 1234", "ID9");
		int before = TPSmsMessages.sentMessages().size();
		sender.sendMsg(new ArrayList(), "您的保单即将续期");
		assertEquals(before, TPSmsMessages.sentMessages().size());

		List list = new ArrayList();
		list.add(recipient("13800000006", "S6"));
		sender.sendMsg(list, "您的保单即将续期");
		List<Map<String, String>> sent = TPSmsMessages.sentMessages();
		assertEquals(before + 1, sent.size());
		assertEquals("S6", sent.get(before).get("IIP_ID"));
	}

	@Test
	public void otherChannelKeepsConfiguredOrganisation() throws Exception {
		MessageSender sender = new MessageSender();
		sender.setVendor("CHANNEL_WEB", "RENEW", "8601");
		sender.sendMsg("13800000003", "验证码 1234", "ID9");

		List<Map<String, String>> sent = TPSmsMessages.sentMessages();
		Map<String, String> last = sent.get(sent.size() - 1);
		assertEquals("ORG_INTSERV", last.get("ORG_ID"));
		assertEquals("ID9", last.get("IIP_ID"));
	}

	@Test
	public void emptyContentSendsNothing() throws Exception {
		int before = TPSmsMessages.sentMessages().size();
		new MessageSender().sendMsg("13800000004", "", "ID1");
		assertEquals(before, TPSmsMessages.sentMessages().size());
	}

	@Test
	public void refusedNumberIsReported() throws Exception {
		try {
			new MessageSender().sendMsg("12345", "test", "ID2");
			fail("platform refuses a bad number");
		} catch (Exception e) {
			assertEquals("SMS platform refused: bad receiver 12345", e.getMessage());
		}
	}
}
