/*
 * Acts as a Hessian gateway for mobile clients: service reads client headers, branches on the
 * insType header and reports each outcome as errorcode/errormsg response headers. Login, heartbeat
 * and visitor requests run on the inherited HessianServlet. Base-info and business requests go
 * through device, token, authority and version checks; if they pass, the request is logged and
 * forwarded. service2 requires POST and opens a ServiceContext around invoke2, which streams the
 * raw request body to the resolved URL and copies the reply back. Exceptions raised inside service
 * are caught there and become header codes rather than propagating.
 */
package com.evletix.intserv.mservice.proxy.hessian;

import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianServlet;
import com.caucho.services.server.ServiceContext;
import com.evletix.intserv.basic.auth.login.AuthLogin;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.web.WebTools;
import com.evletix.intserv.mservice.accesslog.Access_LogDao;
import com.evletix.intserv.mservice.auth.login.LoginService;
import com.evletix.intserv.mservice.auth.session.SessionService;
import com.evletix.intserv.mservice.auth.user.AuthorityService;
import com.evletix.intserv.mservice.device.DeviceService;
import com.evletix.intserv.mservice.instep.version.VersionService;
import com.evletix.intserv.mservice.instep.version.VsnSrcBean;
import com.evletix.intserv.mservice.model.eismobiversion.EisMobiVersionVO;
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

public class RootHessianServlet extends HessianServlet {

	private static final long serialVersionUID = -8896109458818692261L;
	private static Log log = LogFactory.getLog(RootHessianServlet.class);
	/**
	 * Milliseconds; used as both the connect timeout and the read timeout in invoke2, so a stalled
	 * backend read is abandoned after 20 seconds.
	 */
	private static int CON_TIME = 20000;

	/**
	 * Each rejection adds errorcode/errormsg headers and returns without writing a body, so
	 * clients must read the headers to learn why a call failed.
	 */
	@Override
	public void service(ServletRequest request, ServletResponse response)throws IOException, ServletException
	{
		HttpServletRequest req=(HttpServletRequest)request;
		HttpServletResponse res=(HttpServletResponse)response;
		String insType=req.getHeader("insType");
		String winkToken=req.getHeader("AUTH_TOKEN");
		String token_c=req.getHeader("INTSERV_TOKEN");
		String plantId=req.getHeader("PLANT_ID");
		
		// Set only on the optional-upgrade path, since a forced upgrade returns early; near the
		// end it picks errorcode 20001 instead of 90001.
		boolean isHasNewVer=false;//标识是否有新版本
		String path=req.getRequestURI();//请求URL
		String deviceType=req.getHeader("deviceType");//设备类型
		String deviceCode=req.getHeader("deviceCode");//设备编码
		String versionId=req.getHeader("versionId");//版本ID
		String releaseType=req.getHeader("releaseType");//发布类型
		String appType=req.getHeader("appType");//app类型
		String upFlag=req.getHeader("upFlag");//最新版本升级标识
		String sAction=req.getHeader("_login_sAction");//登录时需要用到的参数
		String enPassword=req.getHeader("_login_encrypt_password");//加密的登录密码
		String unPassword=req.getHeader("_login_password");//登录密码
		String userName=req.getHeader("_login_user_name");//用户名
	
		try{
			// Password resolution order: a non-empty encrypted header is used as is; otherwise a
			// plain password is converted by AuthLogin.changePassword with the lowercased user
			// name; with neither, password stays null. The user name is lowercased only in the
			// plain-password case, which also affects later token lookups and logs.
			String password=null;
			//密码加密
			if(enPassword!=null&&!"".equals(enPassword))
				password=enPassword;
			else if(unPassword!=null&&!"".equals(unPassword)){
				userName=userName.toLowerCase();
				password=AuthLogin.changePassword(userName, unPassword);
			}
		
			// Base-info calls skip token and authority checks; after the device and version checks
			// they fall through to the shared forwarding code at the end of the try block.
			if("BASICZ_INS".equals(insType)){//基础信息接口
				//设备有效性验证
				DeviceService devSrc=new DeviceService();
				if (devSrc.isDevIllegal(deviceType, deviceCode)){
					res.addHeader("errorcode", "10001");
					res.addHeader("errormsg", "不允许该设备登录！");
					log.info("mobile info: Device is illegal   deviceCode:"+deviceCode);
					return;
				}
				//版本有效性验证
				if(versionId==null||"".equals(versionId)||
						releaseType==null||"".equals(releaseType)||
						appType==null||"".equals(appType)){
					res.addHeader("errorcode", "20002");//版本信息不正确
					res.addHeader("errormsg", "版本信息不合法！");
					log.info("mobile info: Version is illegal   versionId:"+versionId);
					return;
				}
				// Returns null when no stored version matches the id, release type and app type.
				EisMobiVersionVO eVo=VsnSrcBean.getVersionVO(versionId, releaseType, appType);
				VersionService verSrc=new VersionService();
				if (eVo==null){//版本不合法，数据库不存在
					res.addHeader("errorcode", "20002");//版本信息不正确
					res.addHeader("errormsg", "版本信息不合法！");
					log.info("mobile info: Version is illegal,not exist in database ");
					return;
				}
				else if (verSrc.isNotCurrentVersion(versionId,eVo.getReleaseCode(),upFlag)){//版本过旧提示升级
					String forwardFlag;
					// An isActive of 1 allows an optional upgrade ("Y"); any other value forces
					// one ("N"), which rejects the call with the new version's code and address.
					if(eVo.getIsActive().intValue()==1)//根据isActive确定升级标识
						forwardFlag="Y";
					else 
						forwardFlag="N";
					isHasNewVer=true;//标识有新版本
					if ("N".equals(forwardFlag)){//强制升级
						res.addHeader("errorcode", "20001");
						res.addHeader("errormsg", "当前版本不是最新，请升级APP！");
						res.addHeader("versioncode",eVo.getReleaseCode());
						res.addHeader("versionaddr",eVo.getPlistUri());
						res.addHeader("versionstatus",forwardFlag);
						log.info("mobile info: There is a new version,you must upgrade from it.");
						return;
					}
					else {
						//可选升级
						res.addHeader("versioncode",eVo.getReleaseCode());
						res.addHeader("versionaddr",eVo.getPlistUri());
						res.addHeader("versionstatus",forwardFlag);
						log.info("mobile info: There is a new version,you can upgrade from it.");
					}
				}
			}
			else if("LOGIN_INS".equals(insType)){//登录接口
				HashMap<String,String> loginMap=new HashMap<String,String>();
				// Passing true creates a session if none exists, so a session id is always
				// available to the login service.
				HttpSession session=req.getSession(true);//登录接口-会话session
				String sid=session.getId();	//获取session随机码
				String ip=WebTools.getIpAddr(req);//获取远程IP地址

				//登录
				LoginService loginService=new LoginService();
				loginMap=loginService.getLoginMap(sAction, winkToken, token_c, userName, password,ip,sid,plantId,deviceCode);
				// The "cross" flag persists the user name and dmlType returned by the login
				// service; the normal branch persists the header's user name instead. Both success
				// paths then copy the map's code, message and token into headers.
				if("false".equals(loginMap.get("flag"))){//登录验证没有通过
					res.addHeader("errorcode", loginMap.get("errorcode"));
					res.addHeader("errormsg", loginMap.get("errormsg"));
					res.addHeader("INTSERV_TOKEN", loginMap.get("INTSERV_TOKEN"));
					log.info("mobile info: can not login   userName:"+userName);
					return;
				}
				else if("cross".equals(loginMap.get("flag"))){//登录验证通过(跨域登录)
					String loginUserName = loginMap.get("userName");
					String loginToken = loginMap.get("INTSERV_TOKEN");
					String loginDmlType = loginMap.get("dmlType");
					//记录登陆日志，缓存登陆
					loginService.persis(loginUserName,deviceType,deviceCode,loginToken,ip,loginDmlType,plantId);
					log.info("mobile info: cross login persis  userName:"+loginMap.get("userName"));
				}
				else{//登录验证通过
					String token=loginMap.get("INTSERV_TOKEN");
					String dmlType=loginMap.get("dmlType");
					//记录登陆日志，缓存登陆
					loginService.persis(userName,deviceType,deviceCode,token,ip,dmlType,plantId);
					log.info("mobile info: normal login persis  userName:"+userName);
				}
				//修改登录返回内容
				res.addHeader("errorcode", loginMap.get("errorcode"));
				res.addHeader("errormsg", loginMap.get("errormsg"));
				res.addHeader("INTSERV_TOKEN", loginMap.get("INTSERV_TOKEN"));
				
				// Runs the Hessian call on this servlet's own service; the return that follows
				// skips the access log and forwarding.
				super.service(request, response);
				
				return;
			}
			else if("HEART_THROB".equals(insType)){//心跳接口
				// Heartbeats need no token and always report 90001 before the local Hessian call
				// runs.
				res.addHeader("errorcode", "90001");
				res.addHeader("errormsg", "接入端接口调用！");
				super.service(request, response);
				return;
			}
			else if("SIGHTSEER".equals(insType)){//游客，只调用接入端（网关自身）接口，不转发到业务平台
				res.addHeader("errorcode", "90001");
				res.addHeader("errormsg", "游客，接入端接口调用！");
				
				// The visitor path copies the request's Cookie header onto the response, as the
				// forwarding path does later.
				res.setHeader("Cookie", req.getHeader("Cookie"));
				log.info("mobile Cookie present:" + (req.getHeader("Cookie") != null));
				
				log.info("mobile sightseer:"+path);
				super.service(request, response);
	    		return;
			}
			else{//业务调用接口
				//验证token
				SessionService sessSrc=new SessionService();
				// Token check: a cached, unexpired token is compared with the device code
				// directly; a timed-out or uncached token is replaced by the database token for
				// the user name. A database token of "N" gives 40002 (timeout), and a device
				// mismatch gives 40001 (logged in elsewhere).
				if (sessSrc.isTokenExsit(token_c)){//cache存在用户
					if (sessSrc.isTimeOut(token_c)){//cache用户超时
						String token=sessSrc.getDBToken(userName);
						if ("N".equals(token)){
							res.addHeader("errorcode", "40002");
							res.addHeader("errormsg", "连接超时，请重新登录！");
							log.info("mobile info: Cache has token,and it is timeout   userName:"+userName);
							return;
						}
						else{
							if(!sessSrc.isSameDevice(token, deviceCode)){//判断是不是同样的设备
								res.addHeader("errorcode", "40001");
								res.addHeader("errormsg", "该用户已在别处登陆，请重新登录！");
								log.info("mobile info: Another login,cache has timeout token  deviceCode:"+deviceCode);
								return;
							}
						}
					}
					else{//cache用户没有超时
						if (!sessSrc.isSameDevice(token_c, deviceCode)){//判断是不是同样的设备
							res.addHeader("errorcode", "40001");
							res.addHeader("errormsg", "该用户已在别处登陆，请重新登录！");
							log.info("mobile info: Another login,cache has token  deviceCode:"+deviceCode);
							return;
						}
					}
				}
				else{//cache不存在用户
					String token=sessSrc.getDBToken(userName);//检查数据库是否有用户
					if ("N".equals(token)){
						res.addHeader("errorcode", "40002");
						res.addHeader("errormsg", "连接超时，请重新登录！");
						log.info("mobile info: Timeout,token=N   userName:"+userName);
						return;
					}
					else{
						if (!sessSrc.isSameDevice(token, deviceCode)){//判断是不是同样的设备
							res.addHeader("errorcode", "40001");
							res.addHeader("errormsg", "该用户已在别处登陆，请重新登录！");
							log.info("mobile info: Another login,there is not token in cache   deviceCode:"+deviceCode);
							return;
						}
					}
				}
				//验证权限
				String servletPath=req.getServletPath();//request中自带的servlet名
				AuthorityService authSrc=new AuthorityService();
				// Both the servlet path and the full request URI are passed, together with both
				// tokens and the plant id; a "false" flag rejects with the service's own code and
				// message.
				HashMap<String, String> authMap=authSrc.getSrcValidateMap(winkToken ,token_c ,servletPath ,path, plantId);
				if("false".equals(authMap.get("flag"))){//权限验证没通过
					res.addHeader("errorcode", authMap.get("errorcode"));
					res.addHeader("errormsg", authMap.get("errormsg"));
					log.info("mobile info: There is no authority   userName:"+userName);
					return;
				}
				else{//权限验证通过后
					//验证版本有效性
					if(versionId==null||"".equals(versionId)||
							releaseType==null||"".equals(releaseType)||
							appType==null||"".equals(appType)){
						res.addHeader("errorcode", "20002");//版本信息无效
						res.addHeader("errormsg", "版本信息不合法！");
						log.info("mobile info: version is illegal ");
						return;
					}
					EisMobiVersionVO eVo=VsnSrcBean.getVersionVO(versionId, releaseType, appType);
					VersionService verSrc=new VersionService();
					if (eVo==null){//版本不合法，数据库不存在
						res.addHeader("errorcode", "20002");//版本信息不正确
						res.addHeader("errormsg", "版本信息不合法！");
						log.info("mobile info: version is illegal,not exist in database ");
						return;
					}
					else if (verSrc.isNotCurrentVersion(versionId,eVo.getReleaseCode(),upFlag)){//版本过旧提示升级
						String forwardFlag;
						if(eVo.getIsActive().intValue()==1)//根据isActive确定升级标识
							forwardFlag="Y";
						else 
							forwardFlag="N";
						isHasNewVer=true;
						if ("N".equals(forwardFlag)){//强制升级
							res.addHeader("errorcode", "20001");
							res.addHeader("errormsg", "当前版本不是最新，请升级APP！");
							res.addHeader("versioncode",eVo.getReleaseCode());
							res.addHeader("versionaddr",eVo.getPlistUri());
							res.addHeader("versionstatus",forwardFlag);
							log.info("mobile info: there is a new version,you must upgrade from it.");
							return;
						}
						else {
							res.addHeader("versioncode",eVo.getReleaseCode());
							res.addHeader("versionaddr",eVo.getPlistUri());
							res.addHeader("versionstatus",forwardFlag);
							log.info("mobile info: there is a new version,you can upgrade from it.");
						}
					}
				}
			}
			//成功
			if (isHasNewVer){
				res.addHeader("errorcode", "20001");
				res.addHeader("errormsg", "当前版本不是最新，请升级APP！");
			} else {
				res.addHeader("errorcode", "90001");
				res.addHeader("errormsg", "其他接口调用！");
			}
			
			//存放cookie，如果是调用业务接口，或是业务以及版本验证通过后，才能存放cookie
			res.setHeader("Cookie", req.getHeader("Cookie"));
			log.info("mobile Cookie present:" + (req.getHeader("Cookie") != null));
				
			//保存访问日志
			Access_LogDao.addvalue(userName, path);	
			
			//通过ForwardService找到需要转向的完全URL.
			ForwardService frdSrc = new ForwardService();
			// The last URI segment is the lookup key, e.g. "/intserv/hessian/orderService" gives
			// "orderService"; split drops trailing empty strings, so "/a/b/" still yields "b".
			String[] pathSegments = path.split("/");
			String tranPath = frdSrc.getForwardUrl(pathSegments[pathSegments.length-1]);
			log.info("mobile RequestUrl:" + path+"  TransferUrl:"+tranPath);
    		service2(request, response, tranPath); 
		}
		catch(AppException e){
			log.info("mobile business Exception:"+e.getMessage());
			res.setHeader("errorcode", "88888");
			res.setHeader("errormsg", "后台业务接口无应答！");
		}catch(Exception e){
			log.info("mobile Exception:"+e.getMessage());
			res.addHeader("errorcode", "99999");
			res.addHeader("errormsg", "接入端网路异常！");
		}
	}
	/**
	 * Follows HessianServlet's own request handling, but hands the stream to invoke2 for
	 * forwarding instead of invoking a local service.
	 */
	public void service2(ServletRequest request, ServletResponse response,
			String url) throws Exception {
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;

		// Hessian calls must be POST; any other method gets status 500 and a short HTML body, and
		// nothing is forwarded.
		if (!req.getMethod().equals("POST")) {
			res.setStatus(500, "Hessian Requires POST");
			PrintWriter out = res.getWriter();
			res.setContentType("text/html");
			out.println("<h1>Hessian Requires POST</h1>");
		} else {
			String serviceId = req.getPathInfo();
			// The object id comes from the "id" parameter, falling back to "ejbid".
			String objectId = req.getParameter("id");
			if (objectId == null)
				objectId = req.getParameter("ejbid");

			// ServiceContext.begin binds this request for the call; the finally block ends it even
			// when forwarding throws.
			ServiceContext.begin(req, res, serviceId, objectId);

			try {
				InputStream is = request.getInputStream();
				OutputStream os = response.getOutputStream();
				// The content type is set before invoke2 writes the backend reply into the output
				// stream.
				response.setContentType("application/x-hessian");

				SerializerFactory serializerFactory = getSerializerFactory();

				invoke2(is, os, objectId, serializerFactory, url);
			} catch (AppException e) {
				throw e;
			} catch (RuntimeException e) {
				throw e;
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
	 * Opens a POST to path, sends the whole request body, then copies the whole response body to
	 * os; any failure is wrapped in AppException, which service reports as 88888.
	 */
	protected void invoke2(InputStream is, OutputStream os, String objectId,
			SerializerFactory serializerFactory, String path)
			throws AppException {
		HttpURLConnection conn = null;
		try {
			URL url = null;
			try {
				url = new URL(path);
				long sysTime = System.currentTimeMillis();
				log.info("mobile connetion start:" + sysTime + ",it url="
						+ path);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(CON_TIME);
				conn.setReadTimeout(CON_TIME);

				conn.setRequestProperty("Content-Type", "x-application/hessian");
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");

				OutputStream ros = conn.getOutputStream();
				// One 64 KiB buffer is reused for the upload and the download.
				byte buff[] = new byte[65536];
				int length;

				// The loop stops when read returns -1 at end of stream.
				while ((length = is.read(buff)) > 0) {
					ros.write(buff, 0, length);
				}
				ros.flush();
				// The request body must be fully written and closed before getInputStream is
				// called, since that call sends the request and waits for the reply.
				ros.close();
				// HttpURLConnection throws here when the backend answers with an error status (400
				// or higher), so such replies also end as an AppException.
				InputStream ris = conn.getInputStream();
				while ((length = ris.read(buff)) > 0) {
					os.write(buff, 0, length);
				}
				ris.close();
				long endSysTime = System.currentTimeMillis();
				log.info("mobile connetion close,it takes:"
						+ (endSysTime - sysTime) + "(milliseconds),it url="
						+ path);
			} catch (Exception ex) {
				// Logged as a timeout, but this catch covers every failure: a bad URL, connection
				// errors, error statuses and stream errors.
				log.info("mobile invoke timeout Exception:" + ex.getMessage()
						+ ",it url=" + path);
				throw new AppException(ex);
			}
		} finally {
			// Runs on success and failure alike; conn is null only when the URL could not be
			// parsed or opened.
			if (conn != null)
				conn.disconnect();
		}

	}
}
