/*
 * Wraps one HTTP request to derive the client IP address, a numeric device category and the
 * browser name. The User-Agent header is parsed lazily by parseUserAgent, and the parsed object is
 * then shared by the device and browser lookups. The device code and browser name are each cached
 * in fields after their first computation, so an instance answers only for the request it was
 * built with.
 */
package com.evletix.intserv.basic.util.web;

import eu.bitwalker.useragentutils.DeviceType;
import eu.bitwalker.useragentutils.Manufacturer;
import eu.bitwalker.useragentutils.OperatingSystem;
import eu.bitwalker.useragentutils.UserAgent;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * 浏览器工具类
 * 
 */
public class BrowserUser {

    private HttpServletRequest request = null;
    
    /**
     * 设备类型
     * 
     * <pre>
     * -1 未初始化    
     * 0 未知设备 
     * 1 苹果平板 
     * 2 苹果手机 
     * 3 安卓平板 
     * 4 安卓手机
     * 11 平板 
     * 12 手机 
     * 13 游戏终端 
     * 14 穿戴设备
     * </pre>
     */
    private int deviceType = -1;

    /** 浏览器名称 */
    private String browserType = null;

    /**
     * Parsed User-Agent; stays null until parseUserAgent first runs.
     */
    private UserAgent userAgent = null;

    public BrowserUser(HttpServletRequest request){
    	this.request = request;
    }
    
    /**
     * 获取IP地址
     * @return ip地址
     */
    public String getIpAddr() {		
		// Headers are tried in order (X-Forwarded-For, Proxy-Client-IP, WL-Proxy-Client-IP), and
		// each is skipped when missing, empty or "unknown" in any case. If all three are skipped,
		// the socket peer address is used. X-Forwarded-For is returned as the whole header value,
		// so with several proxies it can be a comma-separated list.
		String ip = request.getHeader("X-Forwarded-For");
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("Proxy-Client-IP");
		}
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("WL-Proxy-Client-IP");
		}
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getRemoteAddr();
		}
		return ip;
	}

    /**
     * 获取设备类型
     * <pre>
     * 0 未知设备 
     * 1 苹果平板 
     * 2 苹果手机 
     * 3 安卓平板 
     * 4 安卓手机
     * 11 平板 
     * 12 手机 
     * 13 游戏终端 
     * 14 穿戴设备
     * </pre>
     */
    public int getDeviceType() {
        // -1 means not computed yet; every computed code is 0 or more, so later calls return the
        // cached value.
        if (this.deviceType >= 0) {
            return this.deviceType;
        }
        int deviceType = 0;
        parseUserAgent();
        OperatingSystem operatingSystem = userAgent.getOperatingSystem();
        DeviceType type = operatingSystem.getDeviceType();
        Manufacturer manu = operatingSystem.getManufacturer();

        // Tablets and phones start at the generic 11 or 12 and are refined to 1 or 2 for
        // manufacturer APPLE and to 3 or 4 for GOOGLE. For example, an Apple tablet gives 1, and a
        // phone from another vendor gives 12. Device types other than the four tested stay 0.
        if (type == DeviceType.TABLET) {
            deviceType = 11;
            if (manu == Manufacturer.APPLE) {
                deviceType = 1;
            } else if (manu == Manufacturer.GOOGLE) {
                deviceType = 3;
            }
        } else if (type == DeviceType.MOBILE) {
            deviceType = 12;
            if (manu == Manufacturer.APPLE) {
                deviceType = 2;
            } else if (manu == Manufacturer.GOOGLE) {
                deviceType = 4;
            }
        } else if (type == DeviceType.GAME_CONSOLE) {
            deviceType = 13;
        } else if (type == DeviceType.WEARABLE) {
            deviceType = 14;
        }
        this.deviceType = deviceType;
        return this.deviceType;
    }

    /**
     * 获取设备类型 平板或手机
     * <pre>
     * 0 未知设备 
     * 11 平板 
     * 12 手机 
     * 13 游戏终端 
     * 14 穿戴设备
     * </pre>
     */
    public int getDeviceType2() {
        // Folds the vendor-specific codes back into the generic ones: 1 and 3 become 11, and 2 and
        // 4 become 12. Other codes pass through unchanged.
        int deviceType = this.getDeviceType();
        switch (deviceType) {
        case 1:
        case 3:            
            deviceType = 11;
            break;
        case 2:
        case 4:
            deviceType = 12;
            break;
        default:            
            break;
        }
        return deviceType;
    }

    /**
     * 获取浏览器名称
     * @return 浏览器名称
     */
    public String getBrowserName() {
        // null means the name has not been looked up yet; after the first parse, the cached name
        // is returned.
        if(this.browserType != null){
            return this.browserType;
        }
        parseUserAgent();
        this.browserType = userAgent.getBrowser().getName();
        return this.browserType;
    }

    /**
     * 解析userAgent
     */
    private void parseUserAgent() {
    	// Parsing happens only on the first call; getDeviceType and getBrowserName both reuse the
    	// stored result.
    	if(userAgent == null){
    		userAgent = UserAgent.parseUserAgentString(request.getHeader("User-Agent"));
    	}
    }
}
