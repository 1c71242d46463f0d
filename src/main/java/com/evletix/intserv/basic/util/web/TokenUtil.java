/*
 * Guards forms against duplicate submission with a one-time token kept in the HTTP session.
 * newTokenInput creates an MD5 hex token, stores it under a fixed session key and returns a hidden
 * input with that key as name and the token as value. On submit, assertTokenValid compares the
 * request parameter with the stored token and removes the token from the session, so a second
 * submission of the same form fails. Issuing a new token replaces the stored one, so only the most
 * recently rendered form in a session validates.
 */
package com.evletix.intserv.basic.util.web;

import java.security.MessageDigest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 令牌机制的工具类，用于防重复提交
 *
 */
public class TokenUtil {

    /** Token名称 */
    private static final String TRANSACTION_TOKEN_KEY = "com.evletix.intserv.basic.util.web.TokenUtil.TOKEN";

    /** 令牌无效的提示信息 */
    private static String TOKEN_INVALID_MSG = "校验失败！可能原因：刷新页面、重复提交或会话丢失。请重新登录系统。";


    /**
     * 创建新的标记，并返回一段带标记的HTML代码, 置于form属性内
     *
     * @param request 当前请求
     * @return 标记代码
     */
    public static String newTokenInput(HttpServletRequest request) {
        // getSession() creates a session when none exists, so there is always somewhere to store
        // the token.
        HttpSession session = request.getSession();

        String token = createToken(request);
        // If token creation failed, nothing is stored and the field carries the text "null", which
        // can never equal a stored hex token.
        if (token != null) {
            session.setAttribute(TRANSACTION_TOKEN_KEY, token);
        }
        return "<input type='hidden' name='" + TRANSACTION_TOKEN_KEY+ "' value='"
            + token + "'>";
    }

    /**
     * 校验页面的Token
     * 
     * @param request 当前请求
     */
    public static void assertTokenValid(HttpServletRequest request) throws IllegalStateException {
    	// reset is true here, so the stored token is consumed whether or not it matched.
    	if(!isTokenValid(request, true)){
    		throw new IllegalStateException(TOKEN_INVALID_MSG);
    	}
    }

    /**
     * 创建一段有关联性的唯一验证代码
     */
    protected static String createToken(HttpServletRequest request) {
        HttpSession session = request.getSession();
        String token = null;
        try {

            // The token combines the session id with the current millisecond time, so two calls
            // for the same session in the same millisecond produce equal tokens.
            byte id[] = session.getId().getBytes();
            byte now[] = new Long(System.currentTimeMillis()).toString().getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(id);
            md.update(now);
            token = toHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 判断请求中的标记是否有效
     *
     * @param request 当前请求
     * @return 是否有效
     */
    protected static boolean isTokenValid(HttpServletRequest request) {
        return isTokenValid(request, false);
    }

    /**
     * 判断请求中的标记是否有效,如果参数reset为true,移除会话中的标记信息
     *
     * @param request 当前请求
     * @param reset 是否移除
     * @return 是否有效
     */
    protected static boolean isTokenValid(HttpServletRequest request, boolean reset) {
        boolean valid = false;
        // getSession(false) never creates a session; with no session, the result stays false.
        HttpSession session = request.getSession(false);
        if (session != null) {
            // Synchronizing on the session object makes read, remove and compare a single step, so
            // with reset true, two requests holding that object cannot both find the saved token.
            synchronized (session) {
                String saved = (String)session.getAttribute(TRANSACTION_TOKEN_KEY);

                if (saved != null) {
                    // Removal happens before the parameter is checked, so a missing or wrong
                    // parameter still consumes the token.
                    if (reset) {
                        session.removeAttribute(TRANSACTION_TOKEN_KEY);
                    }
                    String token = request.getParameter(TRANSACTION_TOKEN_KEY);

                    if (token != null) {
                        valid = saved.equals(token);
                    }
                }
            }
        }

        return valid;
    }

    /**
     *将标记从会话内移除
     *
     * @param request 当前请求
     */
    protected static void resetToken(HttpServletRequest request) {
        // Does nothing when there is no session, and never creates one.
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.removeAttribute(TRANSACTION_TOKEN_KEY);
        }
    }
    private static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        String s;
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255, and single-digit values get a
            // leading zero, so the 16-byte MD5 digest becomes 32 hex characters.
            s = Integer.toHexString(buffer[i] & 0xff);
            if (s.length() < 2) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
