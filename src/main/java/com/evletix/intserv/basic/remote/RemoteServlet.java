/*
 * Serves remote calls through HessianServlet and adds per-request logging context and an optional
 * access check. service tags the thread's log4j MDC with a RequestID, taken from the caller's
 * header or freshly generated, and a SessionID. It then decodes the User-Operator header into an
 * Operator held in a thread-local for getOperator. When a subclass makes needCheckAuth return
 * true, it resolves the user through RemoteUserCache and checks the request URI before passing the
 * call on. The MDC and thread-local are cleared after each request, so getOperator works only on
 * the serving thread during that call.
 */
package com.evletix.intserv.basic.remote;

import com.caucho.hessian.server.HessianServlet;
import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.security.MsgDigest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.MDC;

/***************************************************************************************************
 * 远程Servlet共通类.
 * <p>
 * 本类实现非常接近hessian原来的启动类，但增加日志等功能
 * <p>
 * 增加对于访问权限的检查
 **************************************************************************************************/
public class RemoteServlet extends HessianServlet {

	private static final long serialVersionUID = 5306798167582833409L;

	private static Log log = LogFactory.getLog(RemoteServlet.class);

    // 当前线程的操作者请求信息
    private final transient ThreadLocal<Operator> operHolder = new ThreadLocal<Operator>();

    /**
     * 继承本类时重载本方法用来定义是否做身份认证和权限判断
     * <p>
     * 默认不做认证和权限判断，如果在通信中需要认证和权限判断请重载本方法
     */
    protected boolean needCheckAuth() {
        return false;
    }

    /*****************************************
     * 处理请求，必要时进行认证和权限判断
     ******************************************/
	@Override
	public void service(ServletRequest request, ServletResponse response) throws IOException, ServletException {

		HttpServletRequest req = (HttpServletRequest) request;

        // 加入LOG4J信息
        try {
            // Any failure while setting log context is ignored, so it cannot stop the call.
            String log4jRequestID = req.getHeader("Log4j-Request-ID");
            String log4jSessionID = req.getHeader("Log4j-Session-ID");
            if (log4jRequestID != null) {
                MDC.put("RequestID", log4jRequestID);
            } else {
                // Without an incoming id, a digest of the current time and a random number gives
                // the request its own id.
                MDC.put("RequestID", MsgDigest.MD5encrypt(System.currentTimeMillis() + "," + Math.random()));

            }
            if (log4jSessionID != null) {
                MDC.put("SessionID", log4jSessionID);
            }
        } catch (Exception e) {
        }

        // Errors from decoding or the checks propagate to the container, and the finally block
        // still clears the thread state.
        try {
        // 取得操作者身份信息
        Operator oper = decodeOperator(req.getHeader("User-Operator"));
        operHolder.set(oper);

        // 检查认证和权限
        if (needCheckAuth()) {
            // 无认证不许访问
            if (oper == null) {
                throw new RuntimeException("User-Operator is null.");
            } else {
                // 取得用户信息
                try {
                    // 取得当前用户信息
                    ISUser user = RemoteUserCache.getISUser(oper.getUserId() + "/" + oper.getAuthToken());
                    // 检查权限
                    if (!UserAccessClient.checkURI(user, req)) {
                        throw new RuntimeException("No access permission.");
                    }
                } catch (Exception e) {
                    // Every failure here, including the permission refusal, is logged at debug
                    // level and rethrown wrapped, so super.service is not reached. The cache key
                    // is userId/authToken.
                    log.debug(oper.getUserId(), e);
                    oper = null;
                    throw new RuntimeException(e);
                }
            }
        }
        
        // 后续继续
		super.service(request, response);
        } finally {
        // 清除LOG4J信息
        MDC.clear();
        // Together with MDC.clear, which drops every MDC entry on the thread, this leaves nothing
        // for the next request on a pooled thread.
        operHolder.remove();
        }
	}

	/*****************************************
	 * 取得当前操作者的身份信息.
	 * 
	 * @return 操作者身份（null=未设置）
	 ******************************************/
    public Operator getOperator() {
    	return operHolder.get();
    }

	/*****************************************
	 * 通过hessian扩展报文头反序列化操作者身份信息.
	 * 
	 * @param sOper
	 *            Hessian Header 中保存的操作者身份信息
	 * @return Operator操作者身份信息
	 ******************************************/
    private Operator decodeOperator(String sOper) {
    	Operator operator = null;
		// An absent or empty header means no operator, so null is returned.
		if (sOper == null || "".equals(sOper)) {
		    // 未设置操作者身份时返回null
		} else {
			Operator oper = new Operator();
			// Unknown prefixes are ignored and a repeated key keeps its last value. For example,
			// "U/u1;P/5" gives user u1 and plant 5 and leaves the other fields unset.
			String[] values = Tools.splitStrings(sOper, ";");
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					if (values[i] == null) {
						continue;
					}
					if (values[i].startsWith("U/")) {
						oper.setUserId(Tools.blankToNull(values[i].substring(2)));
					} else if (values[i].startsWith("T/")) {
						oper.setAuthToken(Tools.blankToNull(values[i].substring(2)));
					} else if (values[i].startsWith("IP/")) {
						oper.setIpAddr(Tools.blankToNull(values[i].substring(3)));
					} else if (values[i].startsWith("DT/")) {
						// Integer.valueOf runs only on a non-blank value; non-numeric text throws
						// NumberFormatException out of service.
						oper.setDeviceType(Tools.blankToNull(values[i].substring(3)) == null ? null : Integer.valueOf(values[i].substring(3)));
					} else if (values[i].startsWith("DI/")) {
						oper.setDeviceId(Tools.blankToNull(values[i].substring(3)));
					} else if (values[i].startsWith("G/")) {
						oper.setGeoXy(Tools.blankToNull(values[i].substring(2)));
					} else if (values[i].startsWith("P/")) {
						oper.setPlantId(Tools.blankToNull(values[i].substring(2)) == null ? null : Integer.valueOf(values[i].substring(2)));
					}
				}
				// If splitStrings returns null, the result stays null even though the header was
				// present.
				operator = oper;
			}
		}
		return operator;
	}

}
