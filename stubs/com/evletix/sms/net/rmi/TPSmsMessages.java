/*
 * Stand-in for the SMS platform client (com.evletix.sms.net.rmi.TPSmsMessages), whose library and
 * platform are not to be had here. A small working replacement: send() checks the message as the
 * platform would (account, receiver, content), gives it a platform serial number and records it in
 * an outbox kept in this JVM, which tests and the local server read through sentMessages().
 */
package com.evletix.sms.net.rmi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPSmsMessages {

	private static final List<Map<String, String>> OUTBOX = Collections
			.synchronizedList(new ArrayList<Map<String, String>>());

	private static long serial = 0;

	private String username;
	private String password;
	private String fromID;
	private String orgID;
	private String channelID;
	private String branchID;
	private String serviceID;
	private String iipID;
	private String lengthSMFLag;
	private String receiver;
	private String contents;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setFromID(String fromID) {
		this.fromID = fromID;
	}

	public void setOrgID(String orgID) {
		this.orgID = orgID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

	public void setIIP_ID(String iipID) {
		this.iipID = iipID;
	}

	public void setLengthSMFLag(String lengthSMFLag) {
		this.lengthSMFLag = lengthSMFLag;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	/**
	 * 发送一条短信，返回平台流水号；账号、号码或内容不合规时平台拒收
	 */
	public String send() throws Exception {
		if (username == null || "".equals(username)) {
			throw new Exception("SMS platform refused: no account");
		}
		if (receiver == null || !receiver.matches("1\\d{10}")) {
			throw new Exception("SMS platform refused: bad receiver " + receiver);
		}
		if (contents == null || "".equals(contents)) {
			throw new Exception("SMS platform refused: empty content");
		}
		String sn;
		synchronized (OUTBOX) {
			sn = String.valueOf(++serial);
		}
		Map<String, String> msg = new HashMap<String, String>();
		msg.put("SN", sn);
		msg.put("USERNAME", username);
		msg.put("FROM_ID", fromID);
		msg.put("ORG_ID", orgID);
		msg.put("CHANNEL_ID", channelID);
		msg.put("BRANCH_ID", branchID);
		msg.put("SERVICE_ID", serviceID);
		msg.put("IIP_ID", iipID);
		msg.put("LENGTH_FLAG", lengthSMFLag);
		msg.put("RECEIVER", receiver);
		msg.put("CONTENTS", contents);
		OUTBOX.add(msg);
		return sn;
	}

	/**
	 * 平台已收下的短信（按收到的先后）
	 */
	public static List<Map<String, String>> sentMessages() {
		synchronized (OUTBOX) {
			return new ArrayList<Map<String, String>>(OUTBOX);
		}
	}
}
