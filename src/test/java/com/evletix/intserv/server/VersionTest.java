/*
 * Drives a running test server over HTTP to check version upload, download, the version lists and
 * pages, the file-size job and the plant URL lookup. The server is started once per class through
 * ServerTestSupport.start. Requests are built with java.net.http, and database rows are read or
 * edited through ServerTestSupport.value and update. The upload test chains several checks:
 * upload, version row, direct download, download-info row, then the heart gateway's version check
 * and download path. The new version must therefore be reachable by both routes. Tests that edit
 * the seeded row with version_id 1 either put it back in a finally block or rely on the job under
 * test to refill it.
 */
package com.evletix.intserv.server;

import static com.evletix.intserv.server.ServerTestSupport.BASE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evletix.intserv.basic.runtime.plant.PlantAccessClient;
import com.evletix.intserv.mservice.auth.login.MLoginServiceInter;
import com.evletix.intserv.mservice.instep.version.job.FileSizeTimerTask;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Version management: upload of a new version (AppUploadServlet), the download links the version
 * table holds (/mobile/download), the download pages (versionDownloadPageServlet), the file-size
 * job, and the plant URL base read through RemoteFactory from the sign-on platform.
 */
public class VersionTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ServerTestSupport.start();
	}

	/**
	 * Builds the multipart/form-data body by hand, one part per text field and then the file part,
	 * and posts it to the add action. System.nanoTime makes the boundary differ on each call.
	 */
	private static HttpResponse<byte[]> upload(String appType, String versionCode, byte[] apk) throws Exception {
		String boundary = "----intserv" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Only appType and versionCode vary between tests; releaseType and versionDesc are fixed
		// values that every upload sends.
		String[][] fields = { { "appType", appType }, { "versionCode", versionCode }, { "releaseType", "2" },
				{ "versionDesc", "测试版本" } };
		for (String[] f : fields) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n")
					.getBytes(StandardCharsets.UTF_8));
		}
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"appFile\"; filename=\"app.apk\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		// The APK bytes go in raw, which is why the body is assembled in a ByteArrayOutputStream
		// rather than as a String.
		body.write(apk);
		// The leading CRLF belongs to the closing delimiter, so the file part ends exactly at the
		// last APK byte; the download check compares byte for byte and would fail on any extra
		// byte.
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + "/mobile/upload?sAction=add"))
				.header("Content-Type", "multipart/form-data; boundary=" + boundary)
				.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build();
		// A new client per call carries no cookies; the response is kept as bytes because callers
		// read both HTML text and binary files from it.
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofByteArray());
	}

	private static HttpResponse<byte[]> get(String path) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BASE + path)).build(),
				HttpResponse.BodyHandlers.ofByteArray());
	}

	@Test
	public void uploadAddsAVersionThatCanBeDownloaded() throws Exception {
		byte[] apk = new byte[5000];
		// The cast wraps, so the content runs 0..127, -128..-1 and repeats every 256 bytes; a
		// shifted or reordered download then fails assertArrayEquals.
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		HttpResponse<byte[]> page = upload("3", "2.0.0", apk);
		assertTrue(new String(page.body(), StandardCharsets.UTF_8).contains("版本添加成功"));
		String versionId = ServerTestSupport.value("select version_id from eis_mobi_version where app_type=3 and release_code='2.0.0'");
		// The 5000-byte upload is expected to be stored as 5 in file_size.
		assertEquals("5", ServerTestSupport.value("select file_size from eis_mobi_version where version_id=?", versionId));
		assertTrue(ServerTestSupport.value("select plist_uri from eis_mobi_version where version_id=?", versionId)
				.contains("/mobile/download?sAction=loadApk&versionId=" + versionId));

		// The same id that plist_uri embeds must serve the exact uploaded bytes and write one row
		// to eis_mobi_download_info.
		HttpResponse<byte[]> file = get("/mobile/download?sAction=loadApk&versionId=" + versionId);
		assertEquals(200, file.statusCode());
		assertArrayEquals(apk, file.body());
		assertEquals("1", ServerTestSupport.value("select count(*) from eis_mobi_download_info where version_id=?", versionId));

		// 应用的版本检查给出新版本，[下载]取下载地址表的地址，得到同一安装包
		MLoginServiceInter heart = new GatewayClient().header("INS_TYPE", "HEART_THROB").create(MLoginServiceInter.class,
				BASE + "/mobile/heart");
		// With current version 1.0.0 of app type 3, the heart gateway must report the
		// just-uploaded row as the latest version.
		assertEquals(versionId, ((Map<?, ?>) heart.getLastVersionId("1.0.0", "3", "0", null).getResultObj()).get("VERSION_ID"));
		// The first download-path entry for app type 3 holds an absolute URL, which is fetched
		// as-is rather than prefixed with BASE.
		Map<?, ?> path = (Map<?, ?>) ((List<?>) heart.getDownloadPath("3", "2").getResultObj()).get(0);
		file = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create((String) path.get("download_path"))).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertArrayEquals(apk, file.body());
	}

	@Test
	public void uploadForAnUnknownAppTypeAddsNothing() throws Exception {
		// App type 99 is rejected with an error page, and no version row with 9.9.9 may be
		// written.
		HttpResponse<byte[]> page = upload("99", "9.9.9", new byte[10]);
		assertTrue(new String(page.body(), StandardCharsets.UTF_8).contains("应用类型或版本号不正确"));
		assertEquals("0", ServerTestSupport.value("select count(*) from eis_mobi_version where release_code='9.9.9'"));
	}

	@Test
	public void downloadOfAMissingVersionIs404() throws Exception {
		// Id 424242 matches no version row, so the download servlet must answer 404.
		assertEquals(404, get("/mobile/download?sAction=loadApk&versionId=424242").statusCode());
	}

	@Test
	public void mobileVersionListIsJson() throws Exception {
		String json = new String(get("/mobile/version?sAction=moreMobileVersionList&mobileAppType=3").body(), StandardCharsets.UTF_8);
		// The seeded version 1.0.0 of app type 3 must appear in the JSON list.
		assertTrue(json, json.contains("1.0.0"));
	}

	@Test
	public void mobileVersionListKeepsQuotesInTheNotes() throws Exception {
		// Puts double quotes into the seeded notes; the finally block restores the original notes
		// even when the assertion fails.
		ServerTestSupport.update("update eis_mobi_version set release_notes='修复\"闪退\"' where version_id=1");
		try {
			String json = new String(get("/mobile/version?sAction=moreMobileVersionList&mobileAppType=3").body(), StandardCharsets.UTF_8);
			// The Java literal evaluates to "releaseNotes":"修复\"闪退\"", so the quotes must arrive
			// backslash-escaped inside the JSON string.
			assertTrue(json, json.contains("\"releaseNotes\":\"修复\\\"闪退\\\"\""));
		} finally {
			ServerTestSupport.update("update eis_mobi_version set release_notes='首个版本' where version_id=1");
		}
	}

	@Test
	public void downloadPageForAnAndroidPhone() throws Exception {
		// osType=android selects the phone download page, whose embedded JSON must name app type
		// 3.
		String page = new String(get("/mobile/version?sAction=distinguishTerrace&osType=android").body(), StandardCharsets.UTF_8);
		assertTrue(page, page.contains("手机客户端下载"));
		assertTrue(page, page.contains("\"appType\":\"3\""));
	}

	@Test
	public void leftFramesListTheAppCategories() throws Exception {
		// Both the PC and iPad left frames must list the category with id appCate1.
		for (String action : new String[] { "pcdownloadleft", "ipaddownloadleft" }) {
			String page = new String(get("/mobile/version?sAction=" + action).body(), StandardCharsets.UTF_8);
			assertTrue(page, page.contains("<li id=\"appCate1\">续期</li>"));
		}
	}

	@Test
	public void fileSizeJobFillsMissingSizes() throws Exception {
		// Clears the size of version 1; run() is called directly, so the job finishes before the
		// assertion and must write 0.
		ServerTestSupport.update("update eis_mobi_version set file_size=null where version_id=1");
		new FileSizeTimerTask().run();
		assertEquals("0", ServerTestSupport.value("select file_size from eis_mobi_version where version_id=1"));
	}

	@Test
	public void plantUrlBaseComesFromTheSignOnPlatform() throws Exception {
		// Plant id 2 must resolve to the platform path under BASE, with a trailing slash.
		assertEquals(BASE + "/platform/", PlantAccessClient.getPlantUrlBase(2));
	}
}
