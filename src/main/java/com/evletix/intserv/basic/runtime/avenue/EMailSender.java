/*
 * Builds and sends a MIME e-mail through JavaMail. The setters and the sendEMail overloads fill
 * instance fields: sender, recipients, subject, body, content type and attachment list. The
 * private send then reads the SMTP host, port and authentication settings from the application
 * properties on every call before it builds the message. sendEMail(List, ...) turns maps holding
 * CUST_NAME and CUST_EMAIL into recipients and then calls sendEMail(String, List). That method
 * appends the per-call attachments, calls send and trims the list back afterwards. All of this
 * state lives in plain fields that are shared between calls without any locking.
 */
package com.evletix.intserv.basic.runtime.avenue;

import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class EMailSender {
	private static Log log = LogFactory.getLog(EMailSender.class);
	/** 输出日志记录器名 **/
    private String loggerName = null;
    
    /** 发件人地址 */
    private String fromAddr = null;
    
    /** 收件人地址 */
    private InternetAddress[] toAddress = null;
    
    /** EMail主题 */
    private String title = null;
    
    /** EMail内容 */
    private String content = null;
    
    /** 邮件内容格式 */
    private String contentType = null;
    
    /** 添加文件列表 */
    private List attachFile = new ArrayList();
    
    public EMailSender() throws Exception{
        // The sender address comes from MAIL_FROM_ADDR in the application properties; Property
        // returns an empty string when the key is missing, and that value is what send later
        // passes to InternetAddress.
        this.fromAddr = Property.getProperty(1,"MAIL_FROM_ADDR");
    }
    
	/**
	 * 设置的FROM地址
	 * 
	 * @param sFromAddr
	 * @param sFromName
	 */
	public EMailSender(String sFromAddr, String sFromName) {
		this.fromAddr = sFromAddr;
	}

	public void setLogger(String name) {
		this.loggerName = name;
	}
	
	/**
	 * 设置的FROM地址
	 * 
	 * @param sFromAddr
	 * @param sFromName
	 */
	public void setFrom(String sFromAddr, String sFromName) {
		this.fromAddr = sFromAddr;
	}

	/**
	 * 设置的TO地址
	 * 
	 * @param toList
	 */
	public void setTo(ArrayList toList) {
		// A null list leaves the earlier recipients unchanged; otherwise the array is replaced as
		// a whole and sized to the list.
		if (toList != null) {
			this.toAddress = new InternetAddress[toList.size()];
			try {
				for (int i = 0; i < toList.size(); i++) {
					// Each element is cast to String and parsed as an address.
					this.toAddress[i] = new InternetAddress((String) toList.get(i));
				}
			} catch (AddressException e) {
				log.error(e, loggerName);
			}
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setContentType(String type) {
		this.contentType = type;
	}
	
	public void addAttaches(HashMap attachMap) {
		if(attachMap != null) {
			// Only the map keys are used, each as a file path; the values are ignored.
			String[] fileNames = (String[]) attachMap.keySet().toArray(new String[] {});
			for(int i = 0; i < fileNames.length; i++) {
				HashMap attach = new HashMap();
				attach.put("FILE_NAME", fileNames[i]);
				// Attachments added here are kept, so they go out with every later send on the
				// same instance.
				this.attachFile.add(attach);
			}
		}
	}
	
    public void sendEMail(List addressList, String title, String content, List attachList) throws Exception {
		this.title = title;
		
		// addressList must not be null; each element is a HashMap whose CUST_EMAIL and CUST_NAME
		// become the address and the display name.
		log.debug("address size:" + addressList.size(), loggerName);
		//EMail收件人
		if(addressList.size() > 0) {
			// When the list is empty the array is not replaced, so recipients set earlier stay in
			// effect.
			toAddress = new InternetAddress[addressList.size()];
		}
		for (int i = 0; i < addressList.size(); i++) {
			HashMap address = (HashMap) addressList.get(i);
			String name = (String) address.get("CUST_NAME");
			String email = (String) address.get("CUST_EMAIL");
			log.debug(email, loggerName);
			toAddress[i] = new InternetAddress(email, name);
		}
		
		sendEMail(content, attachList);
    }
    
    public void sendEMail(String content, List attachList) throws Exception {
		this.content = content;
		
		// The size before this call marks where the per-call attachments begin, and the finally
		// block removes everything past it, so only entries from addAttaches survive. For example,
		// with 2 stored files and 3 passed here, the list holds 5 during send and 2 again
		// afterwards, whether send succeeds or throws.
		int attachBase = attachFile.size();
		//添加附件列表
		if(attachList != null) {
			for(int i = 0; i < attachList.size(); i++) {
				// The stored entry is a new map rather than the caller's map object.
				attachFile.add(new HashMap((HashMap)attachList.get(i)));
			}
		}
		try {
			send();
		} catch (Exception e) {
			throw e;
		} finally {
			while(attachFile.size() > attachBase) {
				attachFile.remove(attachFile.size() - 1);
			}
		}
    }
    
	/**
	 * 发送mime类型的E_Mail，此方法可以发送带附件的邮件
	 */
	private void send() throws Exception {
		try {
			log.debug("send():enter", loggerName);

			Multipart multipart = new MimeMultipart();
			// 设定使用的服务器，得到对话，这里使用到了JavaMail已经提供好的一些方法
			Properties props = System.getProperties(); // Get system properties
			props.put("mail.smtp.host", Property.getProperty(1,"MAIL_SMTP_HOST"));
			props.put("mail.smtp.port", Property.getProperty(1,"MAIL_SMTP_PORT"));
			
			Session session;
			String smtpAuth = Property.getProperty(1,"MAIL_SMTP_AUTH");
			// Authentication is used only when MAIL_SMTP_AUTH is exactly "true". The login uses
			// MAIL_FROM_ADDR and MAIL_FROM_PWD, read afresh here, not the fromAddr field.
			if("true".equals(smtpAuth)) {
				props.put("mail.smtp.auth",smtpAuth);
				SmtpAuthenticator authenticator = new SmtpAuthenticator(Property.getProperty(1,"MAIL_FROM_ADDR"),Property.getProperty(1,"MAIL_FROM_PWD"));
				session = Session.getInstance(props, authenticator); // Get session
			} else {
				session = Session.getInstance(props, null); // Get session
			}
			session.setDebug(false);
			// MimeMessage实现了Message类，可用于构造消息原体
			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(new InternetAddress(fromAddr));
			msg.setRecipients(Message.RecipientType.TO,toAddress);
		
			// 设定邮件的主题
			msg.setSubject(title);


			// Part 1 邮件正文部分的代码
			MimeBodyPart textPart = new MimeBodyPart();
			
			// 指定了内容类型时使用setContent，否则使用setText
			if(contentType != null && !"".equals(contentType)) {
				// A non-empty content type, such as "text/html; charset=UTF-8", is passed as the
				// MIME type of the body; otherwise the body is set as plain text.
				textPart.setContent(content, contentType);
			}else {
				textPart.setText(content);
			}
			// 将构造好的part加到multipart中
			multipart.addBodyPart(textPart);
			
			
			// Part :邮件附件部分的代码
			for(int i = 0; i < attachFile.size(); i++) {
				//地址数据文件
				attachMail(multipart,(String)( (HashMap)attachFile.get(i) ).get("FILE_NAME"));
			}
			
			// 将构造好的multipart加到message
			msg.setContent(multipart);

			// 设定邮件发送的时间
			msg.setSentDate(new Date());

			log.debug("send():send", loggerName);
			
			// Transport.send connects through the session and delivers to the TO recipients; any
			// failure is logged under loggerName and rethrown to the caller.
			Transport.send(msg);
			
			log.debug("send():leave", loggerName);
		} catch (Exception e) {
			log.error(e, loggerName);
			throw e;
		}
	}
	
	/**
	 * 添加附件
	 * 
	 * @param multipart
	 * @param fileName
	 * @throws Exception
	 */
	private void attachMail(Multipart multipart,String fileName) throws Exception{
			// MimeBodyPart可以包装文本，图片，附件
			MimeBodyPart mimeBodyPart = new MimeBodyPart();
			// 由附件索构得到文件源
			FileDataSource fds = new FileDataSource(fileName);
			
			// 得到附件本身并至入BodyPart
			mimeBodyPart.setDataHandler(new DataHandler(fds));
			
			// 得到文件名同样至入BodyPart
			mimeBodyPart.setFileName(fds.getName());
			// The attachment is named by the last component of its path, as given by
			// FileDataSource, and the body part is forced to base64 transfer encoding.
			mimeBodyPart.setHeader("Content-Transfer-Encoding", "base64");
			// 将BodyPart加入Multipart
			multipart.addBodyPart(mimeBodyPart);
			
			log.debug("attach file "+fds.getName(), loggerName);
	}
}
