/*
 * Builds the extra key/value header map sent with each kind of remote interface call, chosen by
 * the integer type constants below. getRemoteHttpHeader dispatches to one private builder per
 * type. Each builder creates a new HashMap on every call and fills it from SharedSettingKit and
 * TPToolkit at that moment, so the values reflect the current login and device state. Several
 * types get an empty map, and any unlisted type gets the full header built by
 * getRemoteInterfaceTypeOtherHeader.
 */
package com.evletix.renewal.remote;

import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.util.TPToolkit;

import java.util.HashMap;
import java.util.Map;

public class RemoteHttpHeader {

	/** 请求头部标识 **/
	public static final int RemoteInterfaceTypeBase = 1;// 默认应用接口基本头部

	public static final int RemoteInterfaceTypeLogin = 2;// 登录接口基本头部

	public static final int RemoteInterfaceTypeCrossLogin = 3;// 跨站登录基本头部

	public static final int RemoteInterfaceTypeHeart = 4;// 心跳接口基本头部

	public static final int RemoteInterfaceTypeOther = 5;// 其他应用接口基本头部

	public static final int RemoteInterfaceTypeCustomer = 6;// 通俗应用接口基本头部

	public static final int RemoteInterfaceTypeOtherPlant = 7;// 对应业务接口基本头部

	public static final int RemoteInterfaceTypeGetUserCate = 8;// 用户权限业务接口基本头部

	public static final int RemoteInterfaceTypeTourist = 9999;// 游客接口基本头部

	/**
	 * Returns a fresh map each time and never null. Type 7 is served by
	 * getRemoteInterfaceTypeCrossLogin, not by getRemoteInterfaceTypeCrossLoginHeader, though both
	 * return empty maps.
	 */
	public static Map<String, String> getRemoteHttpHeader(int interfaceType) {
		Map<String, String> map = null;
		switch (interfaceType) {

		case RemoteInterfaceTypeGetUserCate:
			map = getRemoteInterfaceTypeGetUserCate();
			break;

		case RemoteInterfaceTypeBase:
			map = getRemoteInterfaceTypeBaseHeader();
			break;

		case RemoteInterfaceTypeLogin:
			map = getRemoteInterfaceTypeLoginHeader();
			break;
		case RemoteInterfaceTypeCrossLogin:
			map = getRemoteInterfaceTypeCrossLoginHeader();
			break;
		case RemoteInterfaceTypeHeart:
			map = getRemoteInterfaceTypeHeartHeader();
			break;
		case RemoteInterfaceTypeOther:
			map = getRemoteInterfaceTypeOtherHeader();
			break;
		case RemoteInterfaceTypeCustomer:
			map = getRemoteInterfaceTypeCustomer();
			break;
		case RemoteInterfaceTypeOtherPlant:
			map = getRemoteInterfaceTypeCrossLogin();
			break;
		case RemoteInterfaceTypeTourist:
			map = getRemoteInterfaceTypeHeartTourist();
			break;
		// Unlisted values, including 0 and negatives, fall back to the full application header
		// with its login and token fields.
		default:
			map = getRemoteInterfaceTypeOtherHeader();
			break;
		}
		return map;
	}

	private static Map<String, String> getRemoteInterfaceTypeGetUserCate() {
		Map<String, String> header = new HashMap<String, String>();
		// The user-permission type sends only a fixed INS_TYPE, with no user or device fields.
		header.put("INS_TYPE", "HEART_THROB");
		return header;

	}

	/**
	 * The base, cross-login, customer and type-7 headers add nothing, so those calls carry no
	 * extra fields.
	 */
	private static Map<String, String> getRemoteInterfaceTypeBaseHeader() {
		Map<String, String> header = new HashMap<String, String>();
		return header;

	}

	/**
	 * Sends the stored user name and the getEncryptPassWordLogin value as headers, along with
	 * device and version fields, so SharedSettingKit must hold them before login. The fixed
	 * _login_sAction value marks the request as a mobile login, and GEO_XY is always empty.
	 */
	@SuppressWarnings("deprecation")
	private static Map<String, String> getRemoteInterfaceTypeLoginHeader() {
		String userNameLogin = SharedSettingKit.getInstance()
				.getUserNameLogin();
		String encryptPassWordLogin = SharedSettingKit.getInstance()
				.getEncryptPassWordLogin();

		Map<String, String> header = new HashMap<String, String>();
		// 设备标识
		header.put("INS_TYPE", SharedSettingKit.getInstance()
				.getInsertInsTypeLogin());
		// 设备类型
		header.put("DEVICE_TYPE", SharedSettingKit.getInstance()
				.getDeviceType());
		// 设备唯一标识
		header.put("DEVICE_CODE", TPToolkit.getIMEI());
		// 版本号
		header.put("RELEASE_CODE",TPToolkit.getVerName());
		// 位置标识
		header.put("GEO_XY", "");
		// app类型  IPHOEN/ANDROID
		header.put("APP_TYPE", SharedSettingKit.getInstance().getAppType());
		// 登录动作
		header.put("_login_sAction", "MOBIL_LOGIN");
		// 用户名
		header.put("_login_user_name", userNameLogin);
		// 用户密码
		header.put("_login_encrypt_password", encryptPassWordLogin);
		return header;

	}

	private static Map<String, String> getRemoteInterfaceTypeCrossLoginHeader() {
		Map<String, String> header = new HashMap<String, String>();
		return header;

	}

	/**
	 * The heartbeat header carries only the INS_TYPE stored for heartbeats.
	 */
	private static Map<String, String> getRemoteInterfaceTypeHeartHeader() {
		Map<String, String> header = new HashMap<String, String>();
		header.put("INS_TYPE", SharedSettingKit.getInstance()
				.getInsertInsTypeHeart());
		return header;

	}

	/**
	 * Guest calls send a fixed INS_TYPE and no user fields.
	 */
	private static Map<String, String> getRemoteInterfaceTypeHeartTourist() {
		Map<String, String> header = new HashMap<String, String>();
		header.put("INS_TYPE", "SIGHTSEER");
		return header;

	}

	/**
	 * Identifies the user, device, app version, PLANT_ID and interface token. Every value is read
	 * at call time, so a token updated in SharedSettingKit is picked up by the next request.
	 */
	private static Map<String, String> getRemoteInterfaceTypeOtherHeader() {
		Map<String, String> header = new HashMap<String, String>();
		//门户类型
		header.put("INS_TYPE", SharedSettingKit.getInstance().getInsertInsTypeForword());
		//用户号
		header.put("_login_user_name", SharedSettingKit.getInstance()
				.getUserNameLogin());
		// 设备标识设置
		header.put("DEVICE_CODE", TPToolkit.getIMEI());
		// 设备类型
		header.put("DEVICE_TYPE", SharedSettingKit.getInstance()
				.getDeviceType());
		//版本号
		header.put("RELEASE_CODE", TPToolkit.getVerName());
		//app类型
		header.put("APP_TYPE", SharedSettingKit.getInstance()
				.getAppType());
		//插件化标识
		header.put("PLANT_ID", SharedSettingKit.getInstance().getPlantID());
		//位置标识
		header.put("GEO_XY", "");
		//用户标识
		header.put("_login_user_id", SharedSettingKit.getInstance().getUserId());
		//接口令牌
		header.put("INTSERV_TOKEN", SharedSettingKit.getInstance().getIntservToken());
		return header;

	}

	private static Map<String, String> getRemoteInterfaceTypeCustomer() {
		Map<String, String> header = new HashMap<String, String>();
		return header;

	}

	private static Map<String, String> getRemoteInterfaceTypeCrossLogin() {
		Map<String, String> header = new HashMap<String, String>();
		return header;

	}

}
