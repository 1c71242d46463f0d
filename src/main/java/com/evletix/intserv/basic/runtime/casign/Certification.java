/*
 * Signs PDF bytes through one shared signing-engine instance and verifies signed PDFs. sign
 * dispatches on isAsy: "1" goes to signASY, which hands the data, file name and path to the engine
 * as a one-entry batch; "0" goes to signSYN, which gets signed bytes back and stores them through
 * CAFile. The engine reports status through a one-element int array, which each method returns or
 * records.
 */
package com.evletix.intserv.basic.runtime.casign;

import cn.org.bjca.anysign.client.security.SecurityEngineDeal;
import cn.org.bjca.anysign.model.AnywriteSignInfo;

import com.evletix.intserv.basic.runtime.db.Sysdate;
import com.evletix.intserv.basic.util.Results;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Certification {

	private static Log log = LogFactory.getLog(Certification.class);

	//CA服务初始化
	public static SecurityEngineDeal sed = null;

	static	{	
		// Runs once at class load; an engine init failure is only logged, leaving sed null for
		// every later call.
		try	{
	        sed = SecurityEngineDeal.getInstance();
		}catch(Exception e){
			log.error("SecurityEngineDeal init errror!",e);
		}
	}
	/**
	 * @Description: 签章提供的主接口，业务类调用的是这个方法。根据参数异步/同步调用不同的签章
	 * 方法。
	 *
	 * @param encData
	 * 待签章文件的byte数组
	 *
	 * @param filePath
	 * 签章后文件存放的路径
	 *
	 * @param fileName
	 * 签章后文件的文件名
	 *
	 * @param busiCate
	 * 业务代码
	 *
	 * @param isAsy
	 * 是否异步签章
	 *
	 * @return
	 *
	 * @throws Exception
	 */
	public static int sign(byte[] encData, String filePath, String fileName,
			String busiCate, String isAsy) throws Exception {

		// Returned unchanged when isAsy is neither "1" nor "0", including null, and then no
		// signing runs.
		int result = -1;

		if ("1".equals(isAsy)) { // 判断是否异步调用

			result = signASY(encData, filePath, fileName);

		} else if ("0".equals(isAsy)) {

			result = signSYN(encData, filePath, fileName);

		}

		return result;
	}
	
	/**
     * 	此方法功能： 验证pdf签章文档中签章是否有效，并且取出字符串验证结果字段
     * @param pdfData	需要验证的文件，byte数组形式
     * @return
     * @throws Exception
     */
    public static Results verifyFile(byte[] pdfData) throws Exception {
    	
    	Results verifyResult = new Results();
    	// rv is passed to the engine as an out-parameter and its first element is read back as the
    	// status code.
    	int[] rv = {-1};            //调用结果
        String result = "";         //验证结果字段

        try {
        	result = sed.verifyPDF(pdfData, rv, "");
        	verifyResult.setResultCode(rv[0]);
            
            // Status 0 puts the engine's text into the result description and any other status
            // into the error description; both cases return normally.
            if(rv[0] == 0)
                verifyResult.setResultDesc(result);
            else
            	verifyResult.setErrDesc(result);
            
            // Sysdate.now() queries the database just for this log line, so a database failure
            // here lands in the catch below and fails the verification.
            log.info("rv :"+rv[0]+"; result :"+result+ Sysdate.now());
            return verifyResult;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure becomes a plain Exception carrying only the message, so the original
			// type and cause are not chained.
			throw new Exception("verifyFile failed: "+e.getMessage());
		}
		
	}

	/**
	 * @Description: 同步签章方法，供内部使用，不需要了解具体实现
	 *
	 * @param encData
	 *
	 * @param filePath
	 *
	 * @param fileName
	 *
	 * @return
	 *
	 * @throws Exception
	 */
	private static int signSYN(byte[] encData, String filePath, String fileName)
			throws Exception {

		// 调用返回码
		int[] rv = { -1 };

		try {
			byte[] signedValue = sed.getPDFAnyWriteSign(encData, "", rv);

			log.info("CA response value=" + rv[0]);

			// Only a zero status writes the file; a non-zero status writes nothing and is returned
			// to the caller as is.
			if (rv[0] == 0) {
				InputStream in = new ByteArrayInputStream(signedValue);
				try {
					CAFile.writeCAFile(in, fileName, filePath);
				} catch (Exception e) {
					log.error("write signed file error:" + e.getMessage());
					e.printStackTrace();
					// The rethrown write error is caught by the outer handler and wrapped again as
					// "signSyn failed".
					throw e;
				}
			}
		} catch (Exception e) {
			log.error("SecurityEngine error:" + e);
			e.printStackTrace();
			throw new Exception("signSyn failed: "+e.getMessage());
		}

		return rv[0];
	}

	/**
	 * @Description: 异步签章方法，供内部使用，不需要了解具体实现
	 *
	 * @param encData
	 *
	 * @param filePath
	 *
	 * @param fileName
	 *
	 * @return
	 *
	 * @throws Exception
	 */
	private static int signASY(byte[] encData, String filePath, String fileName)
			throws Exception {

		// 调用返回码
		int[] rv = { -1 };

		try {
			// 参数设置

			List<AnywriteSignInfo> alist = new ArrayList<AnywriteSignInfo>();
			List<byte[]> dsByte = new ArrayList<byte[]>();
			dsByte.add(encData);

			AnywriteSignInfo asinfo = new AnywriteSignInfo();
			asinfo.setExtNote("");
			asinfo.setWoNo(fileName); // fileName
			asinfo.setDataSource(dsByte); // 签章数据
			asinfo.setInputPdfPath(filePath);

			alist.add(asinfo);
			// rv receives the engine status, which is returned whatever signResult holds.
			List<byte[]> signResult = sed.getPDFAnyWriteSignByObject(alist, rv);

			log.info("invoke result : " + rv[0]);

			// Returned byte arrays are only printed to standard output as text in the platform
			// charset; nothing is stored.
			if (signResult != null) {

				for (int a = 0; a < signResult.size(); a++) {

					System.out.println("result : "
							+ new String(signResult.get(a)));
				}
			}

		} catch (Exception e) {
			log.error("sign" + filePath + fileName + "failed:" + e.getMessage());
			e.printStackTrace();
			throw new Exception("signAsy failed: "+e.getMessage());
		}

		return rv[0];
	}
}
