/*
 * Uploads a stream or a string to an FTP server. The host, port, credentials, base path and
 * transfer type come from the FTP entry in ftp.xml whose NAME matches the constructor argument.
 * Each upload opens a new FTPClient held in the ftp field, logs in, sets the transfer type,
 * changes into the target directory (creating missing levels) and stores the file. It then quits
 * and clears the field in a finally block. The private helpers use that field, so they work only
 * while an upload is in progress.
 */
package com.evletix.intserv.basic.runtime.avenue;

import com.evletix.intserv.basic.util.FileTools;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.XMLTools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPTransferType;

import java.io.InputStream;
import java.io.ByteArrayInputStream;
import java.util.List;

import org.dom4j.Element;

public class FtpSender {
	
	private static Log log = LogFactory.getLog(FtpSender.class);
	
	public static final int ASCII = 1;
	
	public static final int BINARY = 2;

	/** server name or IP address **/
	private String host = null;

	/** logon port **/
	private int port = 21;

	/** user name **/
	private String userName = null;

	/** password **/
	private String password = null;

	/** FTP上传的基础路径 **/
	private String initPath = "/";

	/** file separator **/
	private String fileSeparator = "/";

	private int transferType = 0;
	
	FTPClient ftp = null;
	
	public FtpSender(String ftpName) throws Exception {
		Element root = XMLTools.ElementRoot(FileTools.toString("ftp.xml", null));
		List list = root.elements("FTP");
		// Every entry is checked: if several share the name, the last one's values win, and with
		// no match the fields keep their defaults and host and user stay null.
		for(int i = 0; i < list.size(); i++) {
			Element entry = (Element) list.get(i);
			if(ftpName.equals(entry.elementTextTrim("NAME"))) {
				host = entry.elementTextTrim("HOST");
				if(entry.elementTextTrim("PORT") != null && !"".equals(entry.elementTextTrim("PORT"))) {
					port = Integer.parseInt(entry.elementTextTrim("PORT"));
				}
				userName = entry.elementTextTrim("USERNAME");
				password = entry.elementTextTrim("PASSWORD");
				
				// The base path is normalised to end with "/" so relative paths can be appended
				// directly; for example "upload" becomes "upload/".
				if(entry.elementTextTrim("PATH") != null && !"".equals(entry.elementTextTrim("PATH"))) {
					initPath = entry.elementTextTrim("PATH");
					if(!initPath.endsWith("/")) {
						initPath += "/";
					}
				}
				
				// Any other value leaves transferType at 0, and upload then keeps the client's
				// default type.
				if("ASCII".equals(entry.elementTextTrim("TRANSFER_TYPE"))) {
					transferType = ASCII;
				}else if("BINARY".equals(entry.elementTextTrim("TRANSFER_TYPE"))) {
					transferType = BINARY;
				}
			}
		}
	}
	
	public void upload(InputStream inStream,String fileName, String filePath) throws Exception {
		try {
			log.info("start ftp://"+host+":"+port);
			ftp = new FTPClient(host, port);
			ftp.login(userName, password);
			switch(transferType) {
				case ASCII:
					ftp.setType(FTPTransferType.ASCII);
					break;
				case BINARY:
					ftp.setType(FTPTransferType.BINARY);
					break;
				default:
			}
			String path = chdirForce(filePath);
			log.info("ftp chdir "+path);
			ftp.put(inStream,path+fileName);
			log.info("ftp upload "+fileName);
		}finally {
			// Errors from quit are ignored so they do not replace an exception thrown by the
			// upload itself.
			try {if(ftp!=null)ftp.quit();}catch(Exception e) {}
			ftp = null;
		}
	}
	
	public void upload(String inText,String fileName, String filePath) throws Exception {
		// The text is sent as its UTF-8 bytes.
		InputStream inStream = new ByteArrayInputStream(inText.getBytes("UTF-8"));
		upload(inStream,fileName,filePath);
	}
	
	private boolean isExist(String path) {
		boolean exist = false;
		try {
			// The check works by changing into the directory, so a true result also leaves the
			// client inside it; chdirForce relies on this when it walks down the levels.
			ftp.chdir(path);
			exist = true;
		}catch(Exception e) {
			
		}
		return exist;
	}
	
	private String chdirForce(String filePath) throws Exception {
		String realPath = null;
		// A relative path is joined to initPath and an absolute one is used as given. With
		// initPath "/upload/" and filePath "reports", realPath is "/upload/reports", which is
		// returned as "/upload/reports/".
		if(filePath != null && !"".equals(filePath)) {
			if (!filePath.startsWith("/")) {
				realPath = initPath + filePath;
	        } else {
	        	realPath = filePath ;
	        }
		} else {
			//使用系统配置目录
			realPath = initPath;
		}
		try {
			if(isExist(realPath)) {
				ftp.chdir(realPath);
			}else {
				String[] subPath = Tools.splitStrings(realPath, fileSeparator);
				//如果目录不存在，则逐级创建
				ftp.chdir(fileSeparator);
				// Starting from the root, each level is entered if it exists, or created and then
				// entered, so the walk ends inside the full path; the first element of the split
				// is skipped.
				for(int i = 1; i < subPath.length; i++) {
					if(!isExist(subPath[i])) {
						ftp.mkdir(subPath[i]);
						ftp.chdir(subPath[i]);
					}
				}
			}
		} catch(Exception e) {
			throw e;
		}
		if (!realPath.endsWith("/")) {
			realPath += "/";
        }		
		return realPath;
	}
}
