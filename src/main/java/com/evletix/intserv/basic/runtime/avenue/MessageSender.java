/*
 * Sends SMS messages through TPSmsMessages, one send per recipient. The credentials and sender id
 * are read once from the system properties when the class loads and are shared by all instances.
 * The organisation id is read per instance and may be replaced by setVendor. Each sendMsg overload
 * stores recipients, content and id in fields and calls the private send, which builds one
 * TPSmsMessages object and reuses it for every recipient. Channel, branch and service stay null
 * until setVendor is called.
 */
package com.evletix.intserv.basic.runtime.avenue;

import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.sms.net.rmi.TPSmsMessages;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MessageSender {
	private static Log log = LogFactory.getLog(MessageSender.class);
	
	private static String userName = null;
	
	private static String password = null;
	
	private static String fromId = null;
	
	/** 组织号 */
    private String orgId = null;
    
    /** 渠道号 */
    private String channelId = null;
    
    /** 机构号 */
    private String branchId = null;
    
    /** 服务类型 */
    private String serviceId = null;
    
    /** 短信收件人地址 */
    private String[] toAddress = null;
    
    /** 通信用序列号 */
    private String msgId = null;
    
    /** 通信用序列号 */
    private String[] msgIds = null;
    
    /** 短信内容 */
    private String content = null;
    
    static {
    	// A failure here is only logged, which leaves the credentials null for the life of the
    	// class.
    	try {
    		userName = Property.getProperty(0, "SMS_USERNAME","");
    		password = Property.getProperty(0, "SMS_PASSWORD","");
    		fromId = Property.getProperty(0, "SMS_FROM_ID","");
    	}catch(Exception e) {
    		log.error("init property failed!",e);
    	}
    }
    
    public MessageSender() throws IOException {
        this.orgId = Property.getProperty(0,"SMS_ORG_ID","");
    }
    
    public void setVendor(String channel, String service, String organId) {
    	this.channelId = channel;
    	// These four channel names force the organisation id to ORG_TPRS; any other channel keeps
    	// the value from SMS_ORG_ID or from an earlier call.
    	if("CHANNEL_GX".equals(channel) || 
    			"CHANNEL_YB".equals(channel) || 
    			"CHANNEL_DY".equals(channel) ||
    			"CHANNEL_XQ".equals(channel)) {
    		this.orgId = "ORG_TPRS";
    	}
    	this.branchId = organId;
    	this.serviceId = service;
    }
    
    public void sendMsg(List addressList, String content) throws Exception {
		this.content = content;
		this.msgId = null;
		
		log.debug("address size:" + addressList.size());
		//Message收件人
		if(addressList.size() > 0) {
			toAddress = new String[addressList.size()];
			//附加Message收件人序号
			msgIds = new String[addressList.size()];
		} else {
			toAddress = new String[0];
		}
		for (int i = 0; i < addressList.size(); i++) {
			HashMap address = (HashMap) addressList.get(i);
			String mp = (String) address.get("CUST_MP");
			// SEND_ID gives each recipient its own IIP_ID. It is used only while msgId is null,
			// and this method clears msgId before sending.
			String id = (String) address.get("SEND_ID");
			log.debug(mp);
			toAddress[i] = mp ;
			//每个收件人的序号
			msgIds[i] = id;
		}
		
		try {
			send();
		} catch (Exception e) {
			throw e;
		}
    }
    
    public void sendMsg(List addressList, String content, String id) throws Exception {
		this.content = content;
		// The same id is sent to every recipient. A msgIds array from an earlier list call is not
		// cleared, but it is ignored while id is non-null.
		this.msgId = id;
		
		log.debug("address size:" + addressList.size());
		//Message收件人
		if(addressList.size() > 0) {
			toAddress = new String[addressList.size()];
		} else {
			toAddress = new String[0];
		}
		for (int i = 0; i < addressList.size(); i++) {
			HashMap address = (HashMap) addressList.get(i);
			String mp = (String) address.get("CUST_MP");
			log.debug(mp);
			toAddress[i] = mp;
		}
		
		try {
			send();
		} catch (Exception e) {
			throw e;
		}
    }
    
    public void sendMsg(String[] toList, String content, String id) throws Exception {
		// The caller's array is stored as given, not copied.
		this.toAddress = toList;
		this.content = content;
		this.msgId = id;
		
		try {
			send();
		} catch (Exception e) {
			throw e;
		}
    }
    
    public void sendMsg(String mp, String content, String id) throws Exception {
		this.toAddress = new String[]{mp};
		this.content = content;
		this.msgId = id;

		try {
			send();
		} catch (Exception e) {
			throw e;
		}
    }
    
	/**
	 * 发送MESSAGE，此方法可以发送多个人
	 */
	private void send() throws Exception {
		try {
			// Null or empty content skips sending without any error, and the call returns
			// normally.
			if(content != null && !"".equals(content)) {
				TPSmsMessages msgs = new TPSmsMessages();
				 		
				msgs.setUsername(userName);
				msgs.setPassword(password);
			    msgs.setFromID(fromId);
			    msgs.setOrgID(orgId);
			    msgs.setChannelID(channelId);
			    msgs.setBranchID(branchId);
			    msgs.setServiceID(serviceId);
			    
				log.info("message vendor:"+channelId+"/"+branchId+"/"+serviceId);
				// The shared id is set once. Inside the loop a per-recipient id replaces it only
				// when msgId is null and msgIds exists. For example, after sendMsg(list, text)
				// with SEND_IDs "a" and "b", the two messages carry "a" and "b".
				msgs.setIIP_ID(msgId);
				//短信拆分标志
				msgs.setLengthSMFLag("0");
				//循环发送给各收件人
				for(int i = 0; i < toAddress.length; i++) {
					msgs.setReceiver(toAddress[i]);
					msgs.setContents(content);
					if(msgId == null && msgIds != null) {
						msgs.setIIP_ID(msgIds[i]);
					}
					// Recipients are sent one at a time, so if one send throws, earlier recipients
					// have already been messaged and later ones are not attempted; the error is
					// logged and rethrown.
					msgs.send();
					log.info("send to "+toAddress[i]+" message: "+content);
				}				
			}
		} catch (Exception e) {
			log.error("send message failed.", e);
			throw e;
		}
	}
}
