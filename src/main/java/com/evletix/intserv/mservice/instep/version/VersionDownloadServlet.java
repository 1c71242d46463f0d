/*
 * Serves an app installation package for download. The sAction parameter picks the package kind,
 * and either a version id or an app type picks the version; the version row is joined with its app
 * type to build a file path under the configured root. The download is then recorded with the
 * client IP and the file is streamed back. GET is handled exactly like POST. A bad action is
 * answered with 400, an unknown version or missing file with 404, and any exception is logged and
 * answered with 500.
 */
package com.evletix.intserv.mservice.instep.version;

import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.web.WebTools;
import com.evletix.intserv.mservice.instep.version.download.DownloadAppBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 安装包下载（版本表中 /mobile/download?sAction=loadApk|loadIpa&versionId= 的链接，
 * 或下载地址表中 &appType= 的链接，即该应用类型的最新版本）：记录下载并输出安装包文件
 */
public class VersionDownloadServlet extends HttpServlet {

	private static final long serialVersionUID = 6029786917394628181L;

	private static Log logger = LogFactory.getLog(VersionDownloadServlet.class);

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		doPost(req, res);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String sAction = request.getParameter("sAction");
		String versionId = request.getParameter("versionId");
		// Only loadApk and loadIpa pass; apk then selects the .apk or .ipa extension, the content
		// type and the platform text written to the download record.
		boolean apk = "loadApk".equals(sAction);
		if (!apk && !"loadIpa".equals(sAction)) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		try {
			if (versionId == null) { // 下载地址表的链接只给应用类型（appType=）：取该类型的最新版本
				// With no versionId, the newest version of the given appType is looked up, so both
				// link forms end in the same query below.
				versionId = VsnSrcBean.getVersionId(request.getParameter("appType"), null).get("VERSION_ID");
			}
			Map version = DBUtilExt.querySingle("SELECT T.APP_TYPE,T.RELEASE_CODE,A.APP_NAME,A.STORE_PATH"
					+ " FROM EIS_MOBI_VERSION T, EIS_MOBI_APP_TYPE A WHERE T.APP_TYPE=A.APP_TYPE AND T.VERSION_ID=?", versionId);
			// An empty result means no version has this id, so the answer is 404 before any path
			// is built.
			if (version.isEmpty()) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			// A null store path becomes an empty subfolder; with storePath "android/", appName
			// MyApp and releaseCode 1.2 the file is root + "appDownload/android/MyApp.1.2.apk".
			String storePath = version.get("storePath") == null ? "" : (String) version.get("storePath");
			File file = new File(Property.getProperty(0, "FILE_PATH_ROOT") + "appDownload/" + storePath
					+ version.get("appName") + "." + version.get("releaseCode") + (apk ? ".apk" : ".ipa"));
			if (!file.isFile()) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			// The download is recorded only after the file is confirmed to exist, so 404 requests
			// leave no record.
			DownloadAppBean.insertDownloadRecord(apk ? "android" : "ios", versionId, String.valueOf(version.get("appType")),
					WebTools.getIpAddr(request));
			response.setContentType(apk ? "application/vnd.android.package-archive" : "application/octet-stream");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
			// The int cast limits the declared length to files under 2^31 bytes.
			response.setContentLength((int) file.length());
			InputStream in = new FileInputStream(file);
			try {
				OutputStream out = response.getOutputStream();
				byte[] buf = new byte[65536];
				int n;
				// Copies in 64 KB chunks until read returns -1; the finally block closes the file
				// stream even when writing to the client fails.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, lookups included, is logged with the version id, which may still be
			// null if the appType lookup itself failed.
			logger.error("download " + versionId, e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
}
