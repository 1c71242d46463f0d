package com.evletix.intserv.server;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.mobile.basic.ResultBO;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

/**
 * Starts the server once per test JVM: the test database intserv_test (src/test/resources/is_sys)
 * is created from the shipped schema and data SQL, the plant URL bases are pointed at the test
 * port, and Jetty serves src/main/webapp there, the business platform's replacement
 * (com.evletix.platform.PlatformServlet) at /platform/*.
 */
public class ServerTestSupport {

	public static final int PORT = 18089;

	public static final String BASE = "http://localhost:" + PORT;

	public static final String PASSWORD_CIPHER = "1B6Y0er6bWAR06cPGluS8A==";

	private static IntservServer server;

	/** Held while this JVM lives: test runs of other work trees on this machine wait for the port and database. */
	private static FileLock machineLock;

	/** A call of the business platform's replacement (com.evletix.platform.BusinessService) the gateway forwards. */
	public interface Business {
		ResultBO getAreaCodeList(String startTime, String flag);

		ResultBO getOrgInfoList(Map<String, Object> param, String userName);

		ResultBO getServiceAgentList(Map<String, Object> param, String userName);

		ResultBO getThirdWorkingDay();
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		machineLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "intserv-test.lock"),
				StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
		try (Connection conn = DriverManager.getConnection("jdbc:mariadb://localhost:3306/", "intserv", "intserv");
				Statement st = conn.createStatement()) {
			st.execute("DROP DATABASE IF EXISTS intserv_test");
			st.execute("CREATE DATABASE intserv_test CHARACTER SET utf8mb4");
		}
		try (Connection conn = DBUtil.getConnection()) {
			runScript(conn, "/db/intserv-schema.sql");
			runScript(conn, "/db/intserv-data.sql");
			runScript(conn, "/db/runtime.sql");
			try (Statement st = conn.createStatement()) {
				st.executeUpdate("UPDATE is_ac_plant SET url_base='" + BASE + "/', url_base_cross='" + BASE + "/' WHERE plant_id=1");
				st.executeUpdate("UPDATE is_ac_plant SET url_base='" + BASE + "/platform/', url_base_cross='" + BASE
						+ "/platform/' WHERE plant_id=2");
				st.executeUpdate("UPDATE eis_mobi_download_path SET download_path=REPLACE(download_path,'http://localhost:8080/','" + BASE + "/')");
			}
		}
		System.setProperty("org.eclipse.jetty.util.log.class", "org.eclipse.jetty.util.log.StdErrLog");
		IntservServer s = new IntservServer(PORT, "src/main/webapp");
		s.start();
		server = s;
	}

	/** Runs a SQL file as the mysql client would, honouring DELIMITER lines. */
	static void runScript(Connection conn, String resource) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(ServerTestSupport.class.getResourceAsStream(resource),
				StandardCharsets.UTF_8));
		String delimiter = ";";
		StringBuilder sql = new StringBuilder();
		try (Statement st = conn.createStatement()) {
			String line;
			while ((line = in.readLine()) != null) {
				String t = line.trim();
				if (t.startsWith("DELIMITER ")) {
					delimiter = t.substring(10).trim();
					continue;
				}
				if (sql.length() == 0 && (t.isEmpty() || t.startsWith("--"))) {
					continue;
				}
				if (t.endsWith(delimiter)) {
					sql.append(line, 0, line.lastIndexOf(delimiter));
					st.execute(sql.toString());
					sql.setLength(0);
				} else {
					sql.append(line).append('\n');
				}
			}
		}
	}

	/** Loads a business-platform service's data set (stubs/platform/<service>.sql) afresh. */
	public static void reloadPlatformData(String service) throws Exception {
		try (Connection conn = DBUtil.getConnection()) {
			runScript(conn, "/platform/" + service + ".sql");
		}
	}

	/** A single value from the test database. */
	public static String value(String sql, Object... params) throws Exception {
		try (Connection conn = DBUtil.getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				pst.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = pst.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	public static int update(String sql, Object... params) throws Exception {
		try (Connection conn = DBUtil.getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				pst.setObject(i + 1, params[i]);
			}
			return pst.executeUpdate();
		}
	}

	/** A gateway client with the headers the app sends for a login. */
	public static GatewayClient loginClient(String userName, String cipher, String deviceCode) {
		return new GatewayClient().header("INS_TYPE", "LOGIN_INS").header("DEVICE_TYPE", "3").header("DEVICE_CODE", deviceCode)
				.header("RELEASE_CODE", "1.0.0").header("APP_TYPE", "3").header("_login_sAction", "MOBIL_LOGIN")
				.header("_login_user_name", userName).header("_login_encrypt_password", cipher);
	}

	/** A gateway client with the headers the app sends for a business call. */
	public static GatewayClient businessClient(String userName, String userId, String token, String deviceCode) {
		return new GatewayClient().header("INS_TYPE", "FORWARD_INS").header("DEVICE_TYPE", "3").header("DEVICE_CODE", deviceCode)
				.header("RELEASE_CODE", "1.0.0").header("APP_TYPE", "3").header("_login_user_name", userName)
				.header("_login_user_id", userId).header("INTSERV_TOKEN", token);
	}
}
