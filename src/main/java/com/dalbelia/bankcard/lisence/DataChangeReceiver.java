package com.dalbelia.bankcard.lisence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.dalbelia.bankcard.ModeAuthFileOperate;
import com.dalbelia.bankcard.ModeAuthFileResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataChangeReceiver extends BroadcastReceiver {

	private ModeAuthFileResult mafr = new ModeAuthFileResult();
	private ModeAuthFileOperate mafo = new ModeAuthFileOperate();
	private Common common = new Common();
	private String authmodePath = common.getSDPath()+"/AndroidWT/BankCard/";
	private String rootPath = common.getSDPath() + "/AndroidWT/";
	private Context context1;

	public DataChangeReceiver(Context context) {
		super();
		this.context1 = context;
	}
	@Override
	public void onReceive(Context context, Intent intent) {

		String miwenxml;
		miwenxml=readSDCardFile();
		if (miwenxml == null) {
			miwenxml = readAssetFile(context1.getAssets(), "authmode.lsc");
		}
		mafr = mafo.ReadAuthFile(miwenxml);
		
		if(miwenxml !=null&&mafr.isCheckPRJMode("14")){
			WriteNewStartTimeToLSC(miwenxml,14);
		}
	}
	
	private void WriteNewStartTimeToLSC(String resultString,int idCardType){
		new ModeAuthFileResult();
		Common common=new Common();
		try{
			String SysCertVersion = "wtversion5_5";
			String desPassword = common.getDesPassword(resultString, SysCertVersion);
			DocumentBuilderFactory dBF = DocumentBuilderFactory.newInstance();
			DocumentBuilder db;
			db = dBF.newDocumentBuilder();
			Document doc = db.parse(new ByteArrayInputStream(desPassword.getBytes("UTF-8")));
			Element root = doc.getDocumentElement();
			NodeList productNodeList = root.getElementsByTagName("Product");
			for (int i = 0; i < productNodeList.getLength(); i++) {
				Node node = productNodeList.item(i);
				if(node.getNodeName().equals("Product") && idCardType==14){
					NodeList childNodeList=node.getChildNodes();
					for(int j=0;j<childNodeList.getLength();j++){
						Node childnode =childNodeList.item(j);
						if(childnode.getNodeName().equals("PRJMode")){
							NamedNodeMap childnnMap = childnode.getAttributes();
							Node childAttributesStartDate =childnnMap.getNamedItem("StartDate");
							if(childAttributesStartDate != null){
								if(childAttributesStartDate.getNodeValue() != null && childAttributesStartDate.getNodeValue().equals("")==false){
									
									SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
									
									String startdate = mafr.prjmode_startdate[i];
									
									String date=sdf.format(new Date());

									GregorianCalendar cal = new GregorianCalendar();
									GregorianCalendar cal1 = new GregorianCalendar();
									try {
										cal.setTime(sdf.parse(date));
										cal1.setTime(sdf.parse(startdate));
									} catch (ParseException e) {
										e.printStackTrace();
									}
									// Keep the later of today and the recorded start date
									if((cal.getTimeInMillis()-cal1.getTimeInMillis())>=0){
										childAttributesStartDate.setNodeValue(date);
									}else{
										childAttributesStartDate.setNodeValue(startdate);
									}
								}
							}
						}
					}
				}
			}
			StringWriter stringWriter = new StringWriter();
			StreamResult sResult = new StreamResult(stringWriter);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.transform(new DOMSource(doc), sResult);

			File rootpath = new File(rootPath);
			if (!rootpath.exists()) {
				rootpath.mkdirs();
			}
			File bankCardFile = new File(authmodePath);
			if (!bankCardFile.exists()) {
				bankCardFile.mkdirs();
			}
			File file = new File(authmodePath + "/authmode.lsc");
			if(file.exists()){
				file.delete();
				file.createNewFile();
			}
			String resultLsc = sResult.getWriter().toString();
			String wtPass = common.getDesPassword(resultLsc, SysCertVersion);
			FileOutputStream fos = new FileOutputStream(authmodePath+"/authmode.lsc");
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append(wtPass);
			fos.write(sBuffer.toString().getBytes());
			fos.close();
			
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private String readAssetFile(AssetManager am, String filename) {
		String typeModeString = null;
		try {
			InputStream iStream = am.open(filename);
			int size_is = iStream.available();
			byte[] byte_new = new byte[size_is];
			iStream.read(byte_new);
			iStream.close();
			typeModeString = new String(byte_new);
		} catch (IOException e) {

		} catch (Exception e) {

		}
		return typeModeString;
	}

	private String readSDCardFile(){
		String authModeContent = null;
		try{
			File rootpath = new File(rootPath);
			if (!rootpath.exists()) {
				rootpath.mkdirs();
			}
			File bankCardFile = new File(authmodePath);
			if (!bankCardFile.exists()) {
				bankCardFile.mkdirs();
			}
			File file = new File(authmodePath+"authmode.lsc");
			if(file.exists()){
				FileInputStream fileInputStream = new FileInputStream(authmodePath+"authmode.lsc");
				int size_is = fileInputStream.available();
				byte[] byte_new = new byte[size_is];
				fileInputStream.read(byte_new);
				fileInputStream.close();
				authModeContent = new String(byte_new);
			}
		}catch (Exception e) {
		}
		return authModeContent;
	}

}
