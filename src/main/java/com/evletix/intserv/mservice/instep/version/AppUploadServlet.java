package com.evletix.intserv.mservice.instep.version;

import com.evletix.intserv.basic.runtime.db.FetchUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppUploadServlet extends HttpServlet {

	private static final long serialVersionUID = -5183634211590266756L;
	
	private static Log logger = LogFactory.getLog(AppUploadServlet.class);
	

	/**
	 * GET and POST share one handler, so both accept the same sAction values.
	 */
	public final void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		this.doPost(request, response);
	}

	public final void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// The encoding must be set before the first getParameter call, or it does not affect how
		// parameters are decoded.
		request.setCharacterEncoding("UTF-8");
		String sAction = request.getParameter("sAction");
		logger.debug("AppUploadServlet start......" + sAction);
		// Only "addInit" is handled; any other or missing sAction returns an empty response with
		// no forward.
		if ("addInit".equals(sAction)) { // 添加app信息初始化

			this.getAddInitInfo(request, response);
		}
		
	}

	/**
	 * 添加app信息初始化
	 */
	@SuppressWarnings("unchecked")
	public void getAddInitInfo(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// If the lookup fails, appTypeMap is left unset and the page below is still forwarded.
		try {
			Map appTypeMap = FetchUtil.getCodeDescHashMap("SELECT APP_TYPE,APP_ABBR FROM EIS_MOBI_APP_TYPE");
			request.setAttribute("appTypeMap", appTypeMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		request.getRequestDispatcher("/intserv/mservice/download_add.jsp").forward(request, response);
		
	}
	
	
}
