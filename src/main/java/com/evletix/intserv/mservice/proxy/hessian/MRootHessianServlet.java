/*
 * Acts as a Hessian gateway that reads client headers into an Operator and branches on the
 * INS_TYPE header. Login, heartbeat and guest requests are answered by the inherited Hessian
 * service. A BASICZ_INS request whose device is not blacklisted, and any request with another type
 * that passes token, single-login and URI-authority checks, is relayed to a platform. The target
 * comes from ForwardService using the last path segment, and service2 and then invoke2 stream the
 * raw request body there and copy the reply back. Outcomes reach the client as errorcode and
 * errormsg response headers.
 */
package com.evletix.intserv.mservice.proxy.hessian;

import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianServlet;
import com.caucho.services.server.ServiceContext;
import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.web.WebTools;
import com.evletix.intserv.mservice.auth.login.LoginService;
import com.evletix.intserv.mservice.auth.login.MLogin;
import com.evletix.intserv.mservice.auth.session.DeviceAtom;
import com.evletix.intserv.mservice.auth.session.MobileSessionBean;
import com.evletix.intserv.mservice.auth.session.TokenAtom;
import com.evletix.intserv.mservice.auth.user.AuthorityService;
import com.evletix.intserv.mservice.proxy.forward.ForwardService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class MRootHessianServlet extends HessianServlet {

	private static final long serialVersionUID = 9069923545709493451L;
	protected static Log log = LogFactory.getLog(MRootHessianServlet.class);
	/**
	 * Connect and read timeout for the relay connection in milliseconds: 20 * 1000 = 20 seconds
	 * for each phase.
	 */
	private static int CON_TIME = 20 * 1000;
	@Override
	public void service(ServletRequest request, ServletResponse response) throws IOException, ServletException {
		// 把ServletRequest和ServletResponse转换成HttpServletRequest HttpServletResponse
		HttpServletRequest req = (HttpServletRequest)request;
        HttpServletResponse res = (HttpServletResponse)response;
        // 取到真实的访问的URL路径
        String path = req.getRequestURI();
        String winkToken = req.getHeader("WINK_TOKEN"); //WINK令牌
        String intservToken = req.getHeader("INTSERV_TOKEN"); //api核心令牌
        String insType = req.getHeader("INS_TYPE"); //判断是何种操作
        String deviceType = req.getHeader("DEVICE_TYPE"); //设备类型
        String deviceCode = req.getHeader("DEVICE_CODE"); //设备标识
        String releaseCode = req.getHeader("RELEASE_CODE"); //发布版本号
        String geoXy = req.getHeader("GEO_XY"); //经纬度
        String appType = req.getHeader("APP_TYPE"); //应用类型
        // A missing APP_TYPE defaults to 3; a non-numeric value throws here, before the try block,
        // so the exception leaves service uncaught.
        int appT = (appType!=null)?(Integer.parseInt(appType)):3;
        Integer plantId = MobileSessionBean.getPlantId(appT);	
        String sAction = req.getHeader("_login_sAction"); //登录标志
        String enPassword = req.getHeader("_login_encrypt_password"); //密码
        String userName = "";
        // The user name is lower-cased once so that login and the session check both receive the
        // same form.
        if(req.getHeader("_login_user_name") != null){
        	userName = req.getHeader("_login_user_name").toLowerCase();
        }
        String userId = req.getHeader("_login_user_id"); //用户ID
        // Creates a session if none exists, so sid can always be passed to the login call.
        HttpSession session = req.getSession(true);
        String sid = session.getId(); //session ID
        String ip = WebTools.getIpAddr(req); //IP
        Operator oper = new Operator(); //操作员信息
        oper.setPlantId(plantId);
        oper.setDeviceId(deviceCode);
        // A missing DEVICE_TYPE becomes 0; a non-numeric value throws before the try block.
        oper.setDeviceType(new Integer((deviceType!=null)?deviceType:"0"));
        oper.setIpAddr(ip);
        oper.setAuthToken(intservToken);
        oper.setGeoXy(geoXy);
        oper.setUserId(userId);
        try{
        	//判断请求是访问待发布应用的哪个模块，还是访问公共网关模块
        	if("BASICZ_INS".equals(insType)){//登陆之前校验设备ID是否在黑名单里
        		boolean blacklisted = DeviceAtom.isBlacklist(new Integer((deviceType!=null)?deviceType:"0"), deviceCode);
        		if(blacklisted){
        			res.addHeader("errorcode", "10001");
	    			res.addHeader("errormsg", "不允许该设备登录！");
        			log.info("mobile info: Device is illegal " + "  deviceCode:" + deviceCode);
        			return;
        		}
        	}else if("LOGIN_INS".equals(insType)){ //登陆系统
        		HashMap<String,String> loginMap = new HashMap<String,String>();
        		LoginService ls = new LoginService();
        		loginMap = ls.getLoginMap(sAction, winkToken, intservToken,
						userName, enPassword, appType, sid, releaseCode, oper);
        		// Only a flag of "false" rejects the login; "cross" and any other value continue
        		// identically and differ only in the log line.
        		if("false".equals(loginMap.get("flag"))){ //不能登陆
        			res.addHeader("errorcode", loginMap.get("errorcode"));
        			res.addHeader("errormsg", loginMap.get("errormsg"));
        			log.info("mobile info: can not login " + "  userName:" + userName);
        			return;
        		}else if("cross".equals(loginMap.get("flag"))){ //跨平台登录
        			log.info("mobile info: cross login persis " + " userName:" + userName);
        		}else{//正常登录再次登录
        			log.info("mobile info: normal login persis " + " userName:" + userName);
        		}
        		res.addHeader("errorcode", loginMap.get("errorcode"));
        		res.addHeader("errormsg", loginMap.get("errormsg"));
        		// The token produced by login goes back to the client as INTSERV_TOKEN, and the
        		// inherited Hessian service then handles the call body locally.
        		res.addHeader("INTSERV_TOKEN", loginMap.get("INTSERV_TOKEN"));
        		super.service(request, response);
        		return;
        	}else if("HEART_THROB".equals(insType)){//心跳命令
        		res.addHeader("errorcode", "90001");
        		res.addHeader("errormsg", "心跳，接入端接口调用！");
        		super.service(request, response);
        		return;
        	}else if("SIGHTSEER".equals(insType)){//游客
        		res.addHeader("errorcode", "90001");
        		res.addHeader("errormsg", "游客，接入端接口调用！");
        		// Copies the request's Cookie header into a response header of the same name.
        		res.setHeader("Cookie", req.getHeader("Cookie"));
        		log.info("mobile Cookie:" + (req.getHeader("Cookie") != null ? "present" : "absent"));
        		//游客只调用接入端（网关自身）接口，未经令牌和权限校验的请求不转发到业务平台
        		log.info("mobile sightseer:" + path);
        		super.service(request, response);
        		return;
        	}else{ //业务接口，需要校验令牌和权限
        		//判断客户端传送过来的 intservToken 是否仍然有效
        		boolean isAlive = TokenAtom.isAlive(oper.getUserId(), intservToken);
        		if(!isAlive){
        			res.addHeader("errorcode", "40002");
	    			res.addHeader("errormsg", "连接超时，请重新登录！");
        			log.info("mobile info: Timeout,token=N " + "  userName:" + userName);
        			return;
        		}
        		//判断该令牌是否为当前有效登录
        		boolean allow = MobileSessionBean.checkAccess(userName,intservToken);
        		if(!allow){
        			res.addHeader("errorcode", "40001");
	    			res.addHeader("errormsg", "该用户已在别处登陆，请重新登录！");
        			log.info("mobile info: Another login,cache has token " + " deviceCode:" + deviceCode);
        			return;
        		}
        		String servletPath = req.getServletPath();
        		// Authority is checked for the user ID that MLogin resolves from the header ID and
        		// the token.
        		String loginUserId = MLogin.getISUser(userId, intservToken).getUserId();
        		//进行权限校验
        		boolean authority = AuthorityService.checkURI(loginUserId, servletPath, path);
        		if(!authority){
        			res.addHeader("errorcode", "30011");
	    			res.addHeader("errormsg", "对不起，您没有访问权限！");
        			log.info("mobile info: There is no authority " + "  userName:" + userName);
        			return;
        		}
        	}
    		// Reached both by a BASICZ_INS request that passed the blacklist check and by a
    		// business request that passed every check.
    		res.setHeader("Cookie", req.getHeader("Cookie"));
    		log.info("mobile Cookie:" + (req.getHeader("Cookie") != null ? "present" : "absent"));
    		//其他接口调用，转发到对应平台处理
    		res.addHeader("errorcode", "90001");
    		res.addHeader("errormsg", "其他接口调用！");
    		//重新分发url
    		ForwardService frdSrc = new ForwardService();
    		// Only the last segment is the lookup key; for example /app/hessian/orderService gives
    		// orderService, and the target becomes the platform's URL base followed by
    		// orderService.
    		String[] pathSegments = path.split("/");
    		String tranPath = frdSrc.getForwardUrl(pathSegments[pathSegments.length-1]);
    		log.info("mobile RequestUrl:" + path + "  TransferUrl:" + tranPath);
    		System.out.println(tranPath);
    		service2(request,response,tranPath);
        }catch(AppException e){
        	log.info("mobile business Exception:" + e);
        	res.setHeader("errorcode", "88888");
        	res.setHeader("errormsg", "后台业务接口无应答！");
        }catch(Exception e){
        	log.info("mobile Exception:" + e);
        	res.addHeader("errorcode", "99999");
    		res.addHeader("errormsg", "接入端网路异常！");
        }
	}
	
	/**
	 * A non-POST request gets status 500 with an HTML message. A POST request runs inside a
	 * Hessian ServiceContext that finally always ends, even when the relay fails.
	 */
	public void service2(ServletRequest request, ServletResponse response, String url) throws Exception {
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;

		if (!req.getMethod().equals("POST")) {
			res.setStatus(500, "Hessian Requires POST");

			PrintWriter out = res.getWriter();
			res.setContentType("text/html");
			out.println("<h1>Hessian Requires POST</h1>");
		} else {
			String serviceId = req.getPathInfo();
			String objectId = req.getParameter("id");
			if (objectId == null)
				objectId = req.getParameter("ejbid");

			ServiceContext.begin(req, res, serviceId, objectId);

			try {
				InputStream is = request.getInputStream();
				OutputStream os = response.getOutputStream();

				// The content type is set before invoke2 writes any bytes, because it cannot
				// change once the response is committed.
				response.setContentType("application/x-hessian");

				SerializerFactory serializerFactory = getSerializerFactory();

				invoke2(is, os, objectId, serializerFactory, url);
			} catch (Exception e) {
				throw e;
			} catch (Throwable e) {
				throw new ServletException(e);
			} finally {
				ServiceContext.end();
			}
		}
	}
	/**
	 * Copies the client's request body to path in 64 KB chunks, then copies the remote reply to
	 * os; each phase is bounded by the 20-second timeouts.
	 */
	protected void invoke2(InputStream is, OutputStream os, String objectId, SerializerFactory serializerFactory, String path) throws Exception {
		HttpURLConnection con = null;
		try {
			URL url = new URL(path);
			long sysTime = System.currentTimeMillis();
			log.info("mobile connetion start:"+sysTime+",it url="+path);
			con = (HttpURLConnection)url.openConnection();
			con.setConnectTimeout(CON_TIME);
			con.setReadTimeout(CON_TIME);
			con.setRequestProperty("Content-Type", "x-application/hessian");
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			OutputStream connectionOs = con.getOutputStream();
			int length = 0;
			byte[] buff = new byte[65536];//读写缓冲区
			while (true) {
				// On this blocking stream with a non-empty buffer, read returns -1 only at end of
				// stream, which ends the loop.
				length = is.read(buff);
				if (length > 0) {
					connectionOs.write(buff, 0, length);
				} else {
					break;
				}

			}
			connectionOs.flush();
			// Closing the request stream completes the upload before getInputStream starts reading
			// the reply.
			connectionOs.close();

			// For a remote status of 400 or above, getInputStream throws IOException, which the
			// catch below handles.
			InputStream connectionIs = con.getInputStream();

			while (true) {
				length = connectionIs.read(buff);

				if (length > 0) {
					os.write(buff, 0, length);
				} else {
					break;
				}
			}

			connectionIs.close();
			long sysTime2 = System.currentTimeMillis();
			log.info("mobile connetion close,it takes:"+(sysTime2-sysTime)+"(milliseconds),it url="+path);
		} catch (Exception e) {
			log.info("mobile invoke timeout Exception:" + e.getMessage() + ",it url="+path);
			throw new Exception(e);
		} finally {
			// Disconnecting in finally releases the connection on both the success path and the
			// failure path.
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
