/*
 * Servlet behind the app download pages. doPost dispatches on sAction to handlers that load app
 * categories, types and version lists through DistinguishOsType or VersionService. The handlers
 * put the results on the request, mostly as JSON strings built by toJson, and forward to a JSP for
 * each platform and page region. A request with an unknown or missing sAction is forwarded to
 * download_distinguish.jsp. The mobile paging action instead writes its JSON straight to the
 * response.
 */
package com.evletix.intserv.mservice.instep.version;

import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.db.FetchUtil;
import com.evletix.intserv.basic.runtime.db.page.ListPage;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class versionDownloadPageServlet extends HttpServlet {

	/**
	 * 专用于界面跳转的功能,download_distinguish.jsp这个界面再根据判断终端类型来进行跳转
	 * 
	 */
	private static final long serialVersionUID = 1L;
	private static Log logger = LogFactory.getLog(versionDownloadPageServlet.class);
	/**
	 * Page size for the mobile version lists; static and not final, so every request shares it.
	 */
	private static int PAGE_SIZE = 10;

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		doPost(req, res);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		request.setCharacterEncoding("UTF-8");
		String sAction = request.getParameter("sAction");
		logger.debug("sAction start......" + sAction);

		// Comparing from the constant side means a missing sAction falls through to the default
		// branch instead of throwing.
		if ("distinguishTerrace".equals(sAction)) { // 根据终端类型判断进入相应的自适应界面
			distinguishTerrace(request, response);
		} else if ("pcdownloadabove".equals(sAction)) {
			pcDownloadAbove(request, response);
		} else if ("moreversionmobile".equals(sAction)) {
			// This action renders a JSP; moreMobileVersionList below returns JSON for later pages.
			moreversionmobile(request, response);
		} else if ("pcdownloadabove".equals(sAction)) {
			pcDownloadAbove(request, response);
		} else if ("pcdownloadleft".equals(sAction)) {
			pcDownloadLeft(request, response);
		} else if ("pcdownloadright1".equals(sAction)) {
			pcDownloadRight1(request, response);
		} else if ("pcdownloadright2".equals(sAction)) {
			pcDownloadRight2(request, response);
		} else if ("ipaddownloadabove".equals(sAction)) {
			ipadDownloadAbove(request, response);
		} else if ("ipaddownloadleft".equals(sAction)) {
			ipadDownloadLeft(request, response);
		} else if ("ipaddownloadright1".equals(sAction)) {
			ipadDownloadRight1(request, response);
		} else if ("ipaddownloadright2".equals(sAction)) {
			ipadDownloadRight2(request, response);
		} else if ("moreMobileVersionList".equals(sAction)) {
			this.moreMobileVersionList(request, response);
		} else {
			this.skipPageGainParameter(request, response);
		}

	}
	
	/** 根据点击更多获取json格式的mobile版本list */
	private void moreMobileVersionList(HttpServletRequest request, HttpServletResponse response) {
		// The reply is JSON text sent as text/html and written directly, with no forward.
		response.setContentType("text/html;charset=UTF-8");
		String appType = request.getParameter("mobileAppType");
		String currentPageNo = request.getParameter("mobileCurrentPageNo");
		int pageNo = 1;
		VersionService service = new VersionService();
		// A missing, blank or "undefined" page number falls back to page 1; parseInt runs outside
		// the try, so a non-numeric value throws NumberFormatException out of the method.
		if (currentPageNo != null && !currentPageNo.equals("undefined") && !currentPageNo.trim().equals("")) {
			pageNo = Integer.parseInt(currentPageNo);
		}
		try {
			// On success the JSON is printed; on failure only a 500 status is set, with no body.
			ListPage page = service.getMoreVersionMobile(appType, pageNo, PAGE_SIZE);

			String jsonVersion = toJson(page);
			PrintWriter out = response.getWriter();
			out.print(jsonVersion);
		} catch (Exception e) {
			logger.error("moreMobileVersionList" + e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	private void moreversionmobile(HttpServletRequest request, HttpServletResponse response) {
		String appType = request.getParameter("appType");
		// The page number starts at 0 here and is passed through unchanged.
		int pageNo = 0;
		VersionService service = new VersionService();
		try {
			ListPage page = service.getMoreVersionMobile(appType, pageNo, PAGE_SIZE);
			// The first page is embedded in the request as a JSON string for the JSP.
			request.setAttribute("moreVersionMobile", toJson(page));
			request.getRequestDispatcher("/intserv/mservice/more_download_mobile.jsp").forward(request, response);
		} catch (Exception e) {
			// Errors, including a failed forward, are only logged; no error status is set.
			logger.error("moreversionmobile" + e);
		}
	}

	/*
	 * 作用：根据终端类型跳转到mobile、ipad或pc的下载界面
	 */
	public void distinguishTerrace(HttpServletRequest request, HttpServletResponse response) {

		try {
			request.setCharacterEncoding("UTF-8");
			String osType = request.getParameter("osType");
			request.setAttribute("osType", osType);
			response.setContentType("text/plain; charset=utf-8");
			logger.info("distinguishTerrace start...");
			
			// Every platform page gets the domain path and the category list, both as a ListPage
			// (AppCate) and as its JSON form (mobileAppCate).
			String domainNamePath = Property.getProperty(0, "DOMAIN_NAME_PATH");
			request.setAttribute("domainNamePath", domainNamePath);
			DistinguishOsType disOsType = new DistinguishOsType();
			ListPage appCates = disOsType.getAppCate();
			String mobileAppCate = toJson(appCates);
			request.setAttribute("AppCate", appCates);
			request.setAttribute("mobileAppCate", mobileAppCate);
			// iphone and android share download_mobile.jsp and differ only in which ten latest
			// versions fill mobileLastestVersion; ipad gets no version data here, and any other or
			// missing osType gets the PC page.
			if ("iphone".equals(osType)) {
				request.setAttribute("mobileLastestVersion", toJson(disOsType.getiphoneVersion()));
				request.getRequestDispatcher("/intserv/mservice/download_mobile.jsp").forward(request, response);
			} else if ("android".equals(osType)) {
				request.setAttribute("mobileLastestVersion", toJson(disOsType.getAndroidVersion()));
				request.getRequestDispatcher("/intserv/mservice/download_mobile.jsp").forward(request, response);
			} else if ("ipad".equals(osType)) {
				request.getRequestDispatcher("/intserv/mservice/ipad_download_page/download_ipad.jsp").forward(request, response);
			} else {
				request.getRequestDispatcher("/intserv/mservice/pc_download_page/download_pc.jsp").forward(request, response);
			}

		} catch (Exception e) {
			logger.error("distinguishTerrace" + e);
		}
	}

	/*
	 * 作用：加载父页面的时候加载pc Right2
	 */
	public void pcDownloadRight2(HttpServletRequest request, HttpServletResponse response) {

		try {

			DistinguishOsType disOsType = new DistinguishOsType();

			// getAppType runs twice: once for the AppTypes array, and once so getPcVersion can
			// take the first type, whose newest version fills Version.
			String pcjson = "{AppTypes:" + toJson(disOsType.getAppType()) + ",Version:" + toJson(disOsType.getPcVersion(disOsType.getAppType())) + "}";
			request.setAttribute("pcJson", pcjson);
			request.getRequestDispatcher("/intserv/mservice/pc_download_page/pc_download_right2.jsp").forward(request, response);

		} catch (Exception e) {
			logger.error("pcDownloadRight2" + e);
		}

	}

	/*
	 * 作用：加载父页面的时候加载pc Right1
	 */
	public void pcDownloadRight1(HttpServletRequest request, HttpServletResponse response) {
		DistinguishOsType disOsType = new DistinguishOsType();

		try {
			String domainNamePath = Property.getProperty(0, "DOMAIN_NAME_PATH");
			request.setAttribute("domainNamePath", domainNamePath);
			// Same version lookup as in Right2 but without the type list, wrapped under pcVersion.
			String pcjson = "{pcVersion:" + toJson(disOsType.getPcVersion(disOsType.getAppType())) + "}";
			request.setAttribute("pcVersion", pcjson);
			request.getRequestDispatcher("/intserv/mservice/pc_download_page/pc_download_right1.jsp").forward(request, response);
		} catch (Exception e) {
			logger.error("pcDownloadRight1" + e);
		}

	}

	/*
	 * 作用：加载父页面的时候加载ipad left
	 */
	public void ipadDownloadLeft(HttpServletRequest request, HttpServletResponse response) {
		DistinguishOsType disOsType = new DistinguishOsType();
		try {
			ListPage appCates = disOsType.getAppCate();
			request.setAttribute("AppCate", appCates);
			request.getRequestDispatcher("/intserv/mservice/ipad_download_page/ipad_download_left.jsp").forward(request, response);
		} catch (Exception e) {
			logger.error("ipadDownloadLeft" + e);
		}
	}

	/*
	 * 作用：加载父页面的时候加载ipad above
	 */
	public void ipadDownloadAbove(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		// There is no try here, so a failing forward reaches doPost as IOException or
		// ServletException.
		String domainNamePath = Property.getProperty(0, "DOMAIN_NAME_PATH");
		request.setAttribute("domainNamePath", domainNamePath);
		request.getRequestDispatcher("/intserv/mservice/ipad_download_page/ipad_download_above.jsp").forward(request, response);

	}

	/*
	 * 作用：加载父页面的时候加载ipad Right2
	 */
	public void ipadDownloadRight2(HttpServletRequest request, HttpServletResponse response) {
		try {
			DistinguishOsType disOsType = new DistinguishOsType();

			// iPad counterpart of pcDownloadRight2: the types come from getIpadAppType and the
			// version from getIpadVersion, and the attribute is still named pcJson.
			String pcjson = "{AppTypes:" + toJson(disOsType.getIpadAppType()) + ",Version:" + toJson(disOsType.getIpadVersion(disOsType.getIpadAppType())) + "}";
			request.setAttribute("pcJson", pcjson);
			request.getRequestDispatcher("/intserv/mservice/ipad_download_page/ipad_download_right2.jsp").forward(request, response);

		} catch (Exception e) {
			logger.error("ipadDownloadRight2" + e);
		}

	}

	/*
	 * 作用：加载父页面的时候加载ipad Right1
	 */
	public void ipadDownloadRight1(HttpServletRequest request, HttpServletResponse response) {
		DistinguishOsType disOsType = new DistinguishOsType();
		try {
			String domainNamePath = Property.getProperty(0, "DOMAIN_NAME_PATH");
			request.setAttribute("domainNamePath", domainNamePath);
			// The attribute is named pcVersion, as in the PC variant.
			String pcjson = "{pcVersion:" + toJson(disOsType.getIpadVersion(disOsType.getIpadAppType())) + "}";
			request.setAttribute("pcVersion", pcjson);
			request.getRequestDispatcher("/intserv/mservice/ipad_download_page/ipad_download_right1.jsp").forward(request, response);
		} catch (Exception e) {
			logger.error("ipadDownloadRight1" + e);
		}
	}

	/*
	 * 作用：加载父页面的时候加载pc left
	 */
	public void pcDownloadLeft(HttpServletRequest request, HttpServletResponse response) {

		DistinguishOsType disOsType = new DistinguishOsType();
		try {
			ListPage appCates = disOsType.getAppCate();
			request.setAttribute("AppCate", appCates);
			request.getRequestDispatcher("/intserv/mservice/pc_download_page/pc_download_left.jsp").forward(request, response);
		} catch (Exception e) {
			logger.error("pcDownloadLeft" + e);
		}
	}

	/*
	 * 作用：加载父页面的时候加载pc above
	 */
	public void pcDownloadAbove(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		String domainNamePath = Property.getProperty(0, "DOMAIN_NAME_PATH");
		request.setAttribute("domainNamePath", domainNamePath);
		request.getRequestDispatcher("/intserv/mservice/pc_download_page/pc_download_above.jsp").forward(request, response);

	}

	/*
	 * 作用：得到请求参数，跳到download_distinguish.jsp进行终端类型判断
	 */
	public void skipPageGainParameter(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		try {
			response.setContentType("text/plain; charset=utf-8");
			request.getRequestDispatcher("/intserv/mservice/download_distinguish.jsp").forward(request, response);
		} catch (Exception e) {
			// Forward errors are logged and not rethrown, even though the method declares
			// ServletException and IOException.
			logger.error("skipPageGainParameter" + e);
		}

	}

	/* 功能说明:把listpage数据转换为前台需要的json文件 */
	@SuppressWarnings({ "all" })
	public String toJson(ListPage listPage) throws SQLException {

		// Builds a JSON array with one object per row, in map iteration order, then one paging
		// object. Every value is quoted as a string, newlines become |_|, and backslashes and
		// quotes are escaped. E.g. one row with code=5 and note=null, on page 1 of 3, gives
		// [{"code":"5","note":"null"},{totalPageCount:3,currentPageNo:1}].
		StringBuffer sb = new StringBuffer();
		sb.append("[");

		// A null page gives [{}]; a page with a null or empty list gives [{}] followed by the
		// paging object.
		if (listPage != null) {

			List list = listPage.getList();

			if (list != null && list.size() > 0) {
				Map map;
				int i, index = 0;
				List<Map.Entry> entryList;

				// Every row except the last is written here, each followed by a comma; the last
				// row is written below without one. Each row needs at least one entry, or
				// entryList.get(i) after the inner loop throws IndexOutOfBoundsException.
				for (index = 0; index < list.size() - 1; index++) {
					sb.append("{");
					map = (Map) list.get(index);
					entryList = new ArrayList(map.entrySet());

					// Same split inside a row: every entry except the last ends with a comma, and
					// i is left on the last index for the code after the loop.
					for (i = 0; i < entryList.size() - 1; i++) {
						Map.Entry e = entryList.get(i);

						sb.append("\"" + e.getKey() + "\"");
						sb.append(":");

						Object text = null;

						if (e.getValue() != null) {

							// Newlines become the |_| marker before escaping; a null value leaves
							// text null, which prints as "null" in quotes.
							text = escapeJson(e.getValue().toString().replace("\n", "|_|"));
						}

						sb.append("\"" + text + "\"");
						sb.append(",");
						// A deviceType entry gets an extra deviceName field, looked up in
						// EIS_MOBI_DEVICE_TYPE by the value's text; the table is queried again for
						// each such entry, and an unknown code prints as "null".
						if ("deviceType".equals(e.getKey()) && e.getValue() != null) {
							Map deviceTypeMap = FetchUtil.getCodeDescHashMap("SELECT KEY_TYPE,TYPE_NAME FROM EIS_MOBI_DEVICE_TYPE");
							Object deviceName = deviceTypeMap.get(e.getValue().toString());
							sb.append("\"deviceName\":\"" + deviceName + "\",");
						}

					}

					// i now holds the last index, so this writes the row's final entry without a
					// trailing comma.
					Map.Entry e = entryList.get(i);
					sb.append("\"" + e.getKey() + "\"");
					sb.append(":");

					Object text = null;

					if (e.getValue() != null) {

						text = escapeJson(e.getValue().toString().replace("\n", "|_|"));
					}
					sb.append("\"" + text + "\"");
					// Here the comma goes before deviceName, because this is the last entry of the
					// row.
					if ("deviceType".equals(e.getKey()) && e.getValue() != null) {
						Map deviceTypeMap = FetchUtil.getCodeDescHashMap("SELECT KEY_TYPE,TYPE_NAME FROM EIS_MOBI_DEVICE_TYPE");
						Object deviceName = deviceTypeMap.get(e.getValue().toString());
						sb.append(",\"deviceName\":\"" + deviceName + "\"");
					}
					// The comma prepares for the next object; the final row is always written
					// after this loop.
					sb.append("},");

				}

				// index equals size - 1 after the loop, so this is the final row, written like the
				// others but closed without a comma.
				map = (Map) list.get(index);
				entryList = new ArrayList(map.entrySet());

				sb.append("{");

				for (i = 0; i < entryList.size() - 1; i++) {
					Map.Entry e = entryList.get(i);
					sb.append("\"" + e.getKey() + "\"");
					sb.append(":");

					Object text = null;

					if (e.getValue() != null) {

						text = escapeJson(e.getValue().toString().replace("\n", "|_|"));
					}

					sb.append("\"" + text + "\"");
					sb.append(",");
					if ("deviceType".equals(e.getKey()) && e.getValue() != null) {
						Map deviceTypeMap = FetchUtil.getCodeDescHashMap("SELECT KEY_TYPE,TYPE_NAME FROM EIS_MOBI_DEVICE_TYPE");
						Object deviceName = deviceTypeMap.get(e.getValue().toString());
						sb.append("\"deviceName\":\"" + deviceName + "\",");
					}
				}

				Map.Entry e = entryList.get(i);
				sb.append("\"" + e.getKey() + "\"");
				sb.append(":");

				Object text = null;

				if (e.getValue() != null) {

					text = escapeJson(e.getValue().toString().replace("\n", "|_|"));
				}
				sb.append("\"" + text + "\"");
				if ("deviceType".equals(e.getKey()) && e.getValue() != null) {

					Map deviceTypeMap = FetchUtil.getCodeDescHashMap("SELECT KEY_TYPE,TYPE_NAME FROM EIS_MOBI_DEVICE_TYPE");
					Object deviceName = deviceTypeMap.get(e.getValue().toString());
					sb.append(",\"deviceName\":\"" + deviceName + "\"");
				}
				sb.append("}");
			} else {
				sb.append("{}");
			}
		} else {
			sb.append("{}");
		}
		// When a page is given, the paging info is the final array element, after the row objects.
		if (listPage != null) {
			// The paging object is added even when the list was empty, giving [{},{...}].
			sb.append(",");
			int totalPageCount = listPage.getTotalPageCount();
			int currentPageNo = listPage.getCurrentPageNo();
			sb.append("{totalPageCount:" + totalPageCount);
			sb.append(",");
			sb.append("currentPageNo:" + currentPageNo);
			sb.append("}");
		}
		sb.append("]");
		return sb.toString();
	}

	private static String escapeJson(String s) {
		// Backslashes are doubled first so that the backslashes added before quotes are not
		// doubled again; e.g. the text a"b becomes a\"b and a\b becomes a\\b.
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
