/*
 * Servlet that shows the app-version add form and stores an uploaded install package as a new
 * version. Both GET and POST go through doPost, which picks a handler by the sAction parameter.
 * addVersion looks up the app type, writes the uploaded file under the configured download root
 * and records the version through VsnSrcBean. It then hands off to getAddInitInfo, so the form is
 * shown again with the app-type list and a result message.
 */
package com.evletix.intserv.mservice.instep.version;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.runtime.db.FetchUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

public class AppUploadServlet extends HttpServlet {

	private static final long serialVersionUID = -5183634211590266756L;
	
	private static Log logger = LogFactory.getLog(AppUploadServlet.class);
	

	/**
	 * GET is served exactly like POST, so links and form posts reach the same action dispatch.
	 */
	public final void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		this.doPost(request, response);
	}

	public final void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// Set before any parameter is read; otherwise the container may already have decoded the
		// form with its default charset.
		request.setCharacterEncoding("UTF-8");
		String sAction = request.getParameter("sAction");
		logger.debug("AppUploadServlet start......" + sAction);
		// Only "addInit" and "add" are handled; any other or missing sAction returns an empty
		// response with no forward.
		if ("addInit".equals(sAction)) { // 添加app信息初始化

			this.getAddInitInfo(request, response);
		} else if ("add".equals(sAction)) { // 上传安装包，添加版本

			this.addVersion(request, response);
		}
		
	}

	/**
	 * 添加app信息初始化
	 */
	@SuppressWarnings("unchecked")
	public void getAddInitInfo(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// If the lookup fails, appTypeMap is left unset and the page below is forwarded with the failure as its message.
		try {
			// Runs again on every call, including after each upload, so the page reflects the
			// current EIS_MOBI_APP_TYPE rows.
			Map appTypeMap = FetchUtil.getCodeDescHashMap("SELECT APP_TYPE,APP_ABBR FROM EIS_MOBI_APP_TYPE");
			request.setAttribute("appTypeMap", appTypeMap);
		} catch (Exception e) {
			logger.error("getAddInitInfo", e);
			request.setAttribute("message", "应用类型加载失败：" + e.getMessage());
		}
		
		// The forward happens whether or not the lookup succeeded, so the JSP must cope with a
		// missing appTypeMap.
		request.getRequestDispatcher("/intserv/mservice/download_add.jsp").forward(request, response);
		
	}

	/**
	 * 上传安装包并添加版本：文件存为 FILE_PATH_ROOT/appDownload/存放路径 + 应用名.版本号.apk（iOS为.ipa），
	 * 与文件大小定时任务取文件的路径一致；版本记录由 VsnSrcBean.addNewVersion 写入。
	 */
	@SuppressWarnings("unchecked")
	public void addVersion(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String appType = request.getParameter("appType");
		String versionCode = request.getParameter("versionCode");
		String versionDesc = request.getParameter("versionDesc");
		String releaseType = request.getParameter("releaseType");
		try {
			// appType is bound as a parameter; an unknown type gives an empty row, which the
			// isEmpty check below rejects.
			Map app = DBUtilExt.querySingle("SELECT APP_NAME,STORE_PATH,OS_TYPE FROM EIS_MOBI_APP_TYPE WHERE APP_TYPE=?", appType);
			// versionCode becomes part of the file name, so separators and ".." are refused to
			// keep the file inside the app's store directory; e.g. "1.0/../x" is rejected while
			// "2.1.0" passes.
			if (app.isEmpty() || versionCode == null || "".equals(versionCode)
					|| versionCode.contains("/") || versionCode.contains("\\") || versionCode.contains("..")) {
				request.setAttribute("message", "应用类型或版本号不正确");
			} else {
				// Row values are read by camel-case keys, e.g. APP_NAME as appName; a null
				// storePath becomes an empty string, so the file goes directly under appDownload/.
				String appName = (String) app.get("appName");
				String storePath = app.get("storePath") == null ? "" : (String) app.get("storePath");
				String osType = String.valueOf(app.get("osType"));
				// FILE_PATH_ROOT is joined with no separator, so the property needs a trailing
				// one.
				String uploadPath = Property.getProperty(0, "FILE_PATH_ROOT") + "appDownload/" + storePath;
				// osType "1" gets .ipa and every other value gets .apk; e.g. appName demo, version
				// 2.1 and osType 1 give demo.2.1.ipa.
				File file = new File(uploadPath, appName + "." + versionCode + ("1".equals(osType) ? ".ipa" : ".apk"));
				// Creates any missing store directories before the copy writes into them.
				file.getParentFile().mkdirs();
				Part part = request.getPart("appFile");
				InputStream in = part.getInputStream();
				try {
					// REPLACE_EXISTING lets a second upload of the same app and version overwrite
					// the earlier package instead of failing.
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} finally {
					// Closed in finally so the upload stream is released even when the copy
					// throws.
					in.close();
				}
				// getSession(false) never creates a session; with no session or no user, the
				// version is recorded with a null user id.
				HttpSession session = request.getSession(false);
				ISUser user = session == null ? null : (ISUser) session.getAttribute("INTSERV_USER");
				// Size is passed in units of 1000 bytes by integer division, e.g. 2,500,000 bytes
				// gives "2500"; the saved file's absolute path is stored with the version.
				VsnSrcBean.addNewVersion(versionCode, versionDesc == null ? "" : versionDesc, appType, osType,
						String.valueOf(file.length() / 1000), releaseType, Property.getProperty(0, "DOMAIN_NAME_PATH"),
						appName, file.getAbsolutePath(), user == null ? null : user.getUserId());
				request.setAttribute("message", "版本添加成功");
			}
		} catch (Exception e) {
			// Any failure, whether from the database, the upload part or the file, ends up in the
			// page message rather than as an error status.
			logger.error("addVersion", e);
			request.setAttribute("message", "版本添加失败：" + e.getMessage());
		}
		// Reloads the app types and forwards to the add page, carrying whichever message was set
		// above.
		this.getAddInitInfo(request, response);
	}
	
	
}
