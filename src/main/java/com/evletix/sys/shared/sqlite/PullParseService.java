/*
 * Reads a database upgrade XML file with a pull parser. getDatabaseVersions walks every
 * databaseversion element and builds a map from each element's first attribute, read as an int, to
 * a DatabaseVersionBean that holds the text of its sql child. getMaxVersion stops at the first
 * databaseversions element and returns that element's first attribute as an int. In both methods,
 * errors are printed and the method returns whatever it has built so far. Neither method closes
 * the stream it is given.
 */
package com.evletix.sys.shared.sqlite;

import android.annotation.SuppressLint;
import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * 类:PullParseService
 * 用PULL方式解析数据库版本XML文件
 */
@SuppressLint("UseSparseArrays")
public final class PullParseService {
	/** XML数据库版本升级的配置文件 */
	public static final String DATABASE_VERSION_CFG_FILE_NAME = "database_updates.xml";
	/** 编码 */
	private static final String DATABASE_VERSION_CFG_FILE_ENCODE = "UTF-8";
	/** 数据库版本升级文件各元素定义 */
	private static final String ELEMENT_DATABASE_VERSIONS = "databaseversions";
	/**
	 * Tag of one upgrade entry; the plural tag above is the one getMaxVersion reads.
	 */
	private static final String ELEMENT_DATABASE_VERSION = "databaseversion";

	/**
	 * getDatabaseVersions:取得升级的SQL文
	 * 
	 * @param is
	 *            文件流
	 */
	public static HashMap<Integer, DatabaseVersionBean> getDatabaseVersions(
			InputStream is) {
		HashMap<Integer, DatabaseVersionBean> databaseVersions = new HashMap<Integer, DatabaseVersionBean>();
		// Holds the entry between its start and end tags and is null outside one, so sql tags
		// outside an entry are ignored.
		DatabaseVersionBean dv = null;
		// 得到pull解析器
		XmlPullParser parser = Xml.newPullParser();
		try {
			// 设置输入流和编码
			parser.setInput(is, DATABASE_VERSION_CFG_FILE_ENCODE);
			// 得到事件类型
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (ELEMENT_DATABASE_VERSION.equals(parser.getName())) {
						dv = new DatabaseVersionBean();
						// The number comes from the first attribute whatever its name; a
						// non-numeric value throws, the catch below ends parsing, and only the
						// entries already finished are returned.
						int versionNum = Integer.parseInt(parser
								.getAttributeValue(0));
						dv.setVersionNum(versionNum);
					}
					if (dv != null && "sql".equals(parser.getName())) {
						// nextText moves the parser to the sql end tag, so the next loop step
						// continues after it.
						dv.setSql(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (ELEMENT_DATABASE_VERSION.equals(parser.getName())) {
						// Keyed by version number, so a repeated number replaces the earlier
						// entry.
						databaseVersions.put(dv.getVersionNum(), dv);
						dv = null;
					}
					break;
				default:
					break;
				}
				// 进入下一个元素
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return databaseVersions;
	}

	/**
	 * getMaxVersion:取得最大的版本号
	 * 
	 * @param is
	 *            文件流
	 */
	public static int getMaxVersion(InputStream is) {
		// Returned unchanged when no databaseversions tag is reached or parsing fails.
		int maxVersion = 1;
		// 得到pull解析器
		XmlPullParser parser = Xml.newPullParser();
		try {
			// 设置输入流和编码
			parser.setInput(is, DATABASE_VERSION_CFG_FILE_ENCODE);
			// 得到事件类型
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (ELEMENT_DATABASE_VERSIONS.equals(parser.getName())) {
						maxVersion = Integer.parseInt(parser
								.getAttributeValue(0));
						// Returns at the first match, so the rest of the document is never read.
						return maxVersion;
					}
					break;
				default:
					break;
				}
				// 进入下一个元素
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxVersion;
	}
}
