/*
 * Stands in for the business platform the mobile gateway forwards business calls to (plant 2,
 * IS_AC_PLANT.URL_BASE + EIS_MOBI_TRANSFER.URL), which is not part of this code. Mapped at
 * /platform/*: /platform/<svc> is served by a Hessian service object of class
 * com.evletix.platform.<Svc>Service (business -> BusinessService, workorder -> WorkorderService ...),
 * created once with its no-arg constructor after the classpath resource /platform/<svc>.sql
 * (its tables and small data set) has been run on the server's database. Every data set is loaded
 * when the servlet starts, so a service that reads another's tables finds them from the first call.
 */
package com.evletix.platform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianSkeleton;
import com.evletix.intserv.basic.runtime.db.DBUtil;

public class PlatformServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private final Map<String, HessianSkeleton> services = new HashMap<String, HessianSkeleton>();

	private final SerializerFactory serializerFactory = new SerializerFactory();

	/** The services with a data set (stubs/platform/<svc>.sql); each script touches its own PF_<SVC>_* tables only. */
	private static final String[] DATA_SETS = { "agent", "business", "info", "insurance", "payment", "personal", "policy", "workorder" };

	@Override
	public void init() throws ServletException {
		try {
			for (String svc : DATA_SETS) {
				service(svc);
			}
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String path = req.getPathInfo();
		String svc = path == null ? "" : path.replaceAll("^/+|/+$", "");
		HessianSkeleton skeleton;
		try {
			skeleton = service(svc);
		} catch (ClassNotFoundException e) {
			res.sendError(HttpServletResponse.SC_NOT_FOUND, "no platform service " + svc);
			return;
		} catch (Exception e) {
			throw new ServletException(e);
		}
		res.setContentType("x-application/hessian");
		try {
			skeleton.invoke(req.getInputStream(), res.getOutputStream(), serializerFactory);
		} catch (IOException e) {
			throw e;
		} catch (Throwable e) {
			throw new ServletException(e);
		}
	}

	private synchronized HessianSkeleton service(String svc) throws Exception {
		HessianSkeleton skeleton = services.get(svc);
		if (skeleton == null) {
			if (svc.isEmpty() || !svc.matches("\\w+")) {
				throw new ClassNotFoundException(svc);
			}
			Class<?> cls = Class.forName(PlatformServlet.class.getPackage().getName() + "."
					+ Character.toUpperCase(svc.charAt(0)) + svc.substring(1) + "Service");
			runScript("/platform/" + svc + ".sql");
			skeleton = new HessianSkeleton(cls.newInstance(), cls);
			services.put(svc, skeleton);
		}
		return skeleton;
	}

	/** Runs a data-set script: statements end with ';' at line end; blank and '--' lines are skipped. */
	private static void runScript(String resource) throws Exception {
		InputStream in = PlatformServlet.class.getResourceAsStream(resource);
		if (in == null) {
			return;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				Connection conn = DBUtil.getConnection();
				Statement st = conn.createStatement()) {
			StringBuilder sql = new StringBuilder();
			String line;
			while ((line = r.readLine()) != null) {
				String t = line.trim();
				if (sql.length() == 0 && (t.isEmpty() || t.startsWith("--"))) {
					continue;
				}
				if (t.endsWith(";")) {
					sql.append(line, 0, line.lastIndexOf(';'));
					st.execute(sql.toString());
					sql.setLength(0);
				} else {
					sql.append(line).append('\n');
				}
			}
		}
	}
}
