/*
 * Answers a logged-in user's request to switch to another plant. It asks the user-access service
 * for a cross-plant token built from the local plant id and the session's token, looks up the
 * target plant's URL base, and writes both inside a CROSS XML element.
 */
package com.evletix.intserv.basic.auth.login;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.runtime.plant.Plant;
import com.evletix.intserv.basic.runtime.plant.PlantAccessClient;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CrossApplyServlet extends HttpServlet {

	private static final long serialVersionUID = 5930765220897437587L;
	
	private static Log log = LogFactory.getLog(CrossApplyServlet.class);
	
	@Override
	public void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		res.setContentType("text/xml; charset=GBK");
		PrintWriter out = res.getWriter();
		String rtXML = "";
		ISUser user = ISLogin.getISUser(req);
		// With no session user, only the content type is set and nothing is written.
		if (user != null) {
			try {
				HttpSession session = req.getSession(false);
				if (session == null) {
					return;
				}

				// A missing or non-numeric DST_PLANT_ID throws here and is caught below, so the
				// reply is an empty line instead of XML.
				int dstPlantId = Integer
						.parseInt(req.getParameter("DST_PLANT_ID"));
				String token = (String) session.getAttribute("INTSERV_TOKEN");
				String winkToken = UserAccessClient.crossApply(Plant
						.getLocalId(), token, dstPlantId);
				String urlBase = PlantAccessClient
						.getPlantUrlBaseCross(dstPlantId);
				rtXML = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n" + "<CROSS>\n"
						+ "  <AUTH_TOKEN>"
						+ winkToken
						+ "</AUTH_TOKEN>\n"
						+ "  <URL_BASE>" + urlBase
						+ "</URL_BASE>\n" + "</CROSS>\n";
			} catch (Exception e) {
				log.error(user.getUserName() + "\n" + e.getMessage());
				e.printStackTrace();
			}
			out.println(rtXML);
		}
		
	}
	
}
