package com.evletix.intserv.basic.runtime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * 读取系统或应用配置文件的类。 <br/>
 * 系统配置和连接系统相关
 * 应用配置是和业务相关处理有关的。
 * 注意:
 * 本类将系统配置和应用配置分别对待，与getProperty联动起来实现。
 * 其他的properties将单独处理。<br/>
 * 
 */

public class Property {
	/** 系统属性配置文件 **/
	private static Properties sysProperty = null;

	/** 应用属性配置文件 **/
	private static Properties appProperty = null;

	/** 系统属性配置文件路径 **/
	private static String strSysPropFilePath = getRootPath() + "/is_sys.properties";

	/** 应用属性配置文件路径 **/
	private static String strAppPropFilePath = getRootPath() + "/is_app.properties";
	
	private static ConcurrentHashMap propertyMap = new ConcurrentHashMap();
	
	/**
	 * 获取属性配置文件的对应变量值 。
	 * 
	 * @param intLevel : int, 属性配置文件的级别，
	 *            0：系统属性配置文件，
	 *            1：应用属性配置文件
	 * @param key : String, 要查询属性的key
	 * @return String对应key的vale值 
	 * @throws IOException 
	 */
	public static String getProperty(int intLevel, String key) throws IOException {
		// An empty-string default means a missing key comes back as "" rather than null.
		return getProperty(intLevel, key, "");  
	}
	
	/**
	 * 获取属性配置文件的对应变量值 。
	 * 
	 * @param intLevel : int, 属性配置文件的级别，
	 *            0：系统属性配置文件，
	 *            1：应用属性配置文件
	 * @param key : String, 要查询属性的key
	 * @param defaultValue : String, 如果没有找到时候的缺省值
	 * @return String 查询到的值或者缺省值
	 * @throws IOException 
	 */
	public static String getProperty(int intLevel, String key, String defaultValue)  throws IOException {
		String propertyValue = "";

		// Level 0 selects the system file. Any other value, not only 1, selects the application
		// file.
		if (intLevel == 0) {
			// 系统属性配置文件的情况
			
			// 第一次取系统属性时
			if (sysProperty == null) {
				// 从Bundle中读取属性设置
				sysProperty = getPropObjFromBundle("is_sys");
			}
			if (sysProperty == null) {
				// 从 /**.properties 中读取属性设置
				sysProperty = getPropObjFromFile(strSysPropFilePath);
			}
			// 读取系统属性
			propertyValue = sysProperty.getProperty(key, defaultValue);
			
		} else {
			// 应用属性配置文件的情况
			
			if (appProperty == null) {
				appProperty = getPropObjFromBundle("is_app");
			}
			if (appProperty == null) {
				appProperty = getPropObjFromFile(strAppPropFilePath);
			}
			propertyValue = appProperty.getProperty(key,defaultValue);
		}
		return propertyValue;
	}

	/**
	 * 将指定属性配置文件转化成Properties类的对象。
	 * 
	 * @param strFilePath : String, 属性配置文件
	 * @return Properties Properties类的对象
	 * @throws IOException 
	 */
	public static Properties getPropObjFromFile(String strFilePath)  throws IOException {
		// 返回值 : Propertess类的对象
		Properties objProp = new Properties();

		// 属性配置文件
		File file = new File(strFilePath);
		InputStream inStream = null;

		try {
			inStream = new FileInputStream(file);
			objProp.load(inStream);
		} catch (FileNotFoundException ef) {
			// the file not exist
			// Do nothing, Continue process
			ef.printStackTrace();
		} catch (IOException ef) {
			// failed to load from file
			ef.printStackTrace();
		} finally {
			if (inStream != null) {
				inStream.close();
			}
		}

		return objProp;

	}
	
	
	/**
	 * 从指定名称的PropertyBundle中取值。
	 * 
	 */
	public static String getProperty(String bundleName, String key) throws IOException {
		return getProperty(bundleName, key, "");
	}
	
	/**
	 * 从指定名称的PropertyBundle中取值。
	 * 
	 */
	public static String getProperty(String bundleName, String key,String defaultValue)  throws IOException {
		// Named bundles are cached in propertyMap, separate from the two fixed system and
		// application sets.
		Properties prop = (Properties)propertyMap.get(bundleName);
		
		// 如果map中没有bundleName对应的Properties，则从Bundle中取。
		if(prop == null) {
			prop = getPropObjFromBundle(bundleName);
			if(prop != null) {
				propertyMap.put(bundleName,prop);
			}
		}
		
		// 如果Bundle中没有，则从文件中取。
		if(prop == null) {
			// 从 /**.properties 中读取属性设置
			prop = getPropObjFromFile(getRootPath() + "/" + bundleName + ".properties");
			if(prop != null) {
				propertyMap.put(bundleName,prop);
			}

		}
		
		return prop.getProperty(key,defaultValue);
	}

	/**
	 * 将指定的属性配置文件转化成Properties类的对象，并转化成Bundle对象。
	 * 
	 * @param bundleName : String, Bundle的名称
	 * @return Properties Properties类的对象
	 */
	public static Properties getPropObjFromBundle(String bundleName) {
		// 返回值 : Propertess类的对象
		Properties objProp = new Properties();
		
		// 取得属性设定的Bundle，没有时返回null，由调用方改从文件读取
		PropertyResourceBundle bundle;
		try {
			bundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle(bundleName);
		} catch (MissingResourceException e) {
			return null;
		}

		String key = null;
		String value = null;
		Enumeration<String> enm = bundle.getKeys();

		while (enm.hasMoreElements()) {
			key = enm.nextElement();
			value = bundle.getString(key);
			// 将 bundle 转化为 properties
			objProp.setProperty(key, value);
		}

		return objProp;
	}

	/**
	 * The JNDI entry java:comp/env/intservConfigFile is preferred when it is bound and non-empty.
	 * A NamingException is printed and falls through to the class-location lookup. Because the two
	 * path fields call this during static initialization, the lookup runs once, when the class
	 * loads.
	 */
	public static String getRootPath() {
		String rootPath = "";
		try {
			rootPath = (String) (new InitialContext().lookup("java:comp/env/intservConfigFile"));
			if (rootPath != null && !"".equals(rootPath)) {
				return rootPath;
			}
		} catch (NamingException e) {
			e.printStackTrace();
		}
		rootPath = Property.class.getResource("Property.class").toString();
		// The path is cut just before the package directory, or before "bin" if the package path
		// is not in the URL. For "file:/C:/app/classes/com/evletix/.../Property.class", this
		// leaves "file:/C:/app/classes".
		int index = rootPath.indexOf("/com/evletix/");
		if (index == -1) {
			index = rootPath.indexOf("bin");
		}
		rootPath = rootPath.substring(0, index);

		// Removes the 9-character prefix "jar:file:" or the 5-character prefix "file:", keeping the
		// leading "/". The example above becomes "/C:/app/classes".
		if (rootPath.startsWith("jar")) {
			rootPath = rootPath.substring(9);
		} else if (rootPath.startsWith("file")) {
			rootPath = rootPath.substring(5);
		}
		try {
			rootPath = URLDecoder.decode(rootPath.replace("+", "%2B"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return rootPath;
	}
}
