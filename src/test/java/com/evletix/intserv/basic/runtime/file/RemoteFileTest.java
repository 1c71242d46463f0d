/*
 * Runs the remote file helpers against the test server, which is started once for the class. The
 * main test writes a file of seeded random bytes, checks the directory it is stored under, and
 * reads it back byte for byte. It then grants access to it, removes it and checks that it is gone.
 * The other tests check that paths above the root are refused both remotely and locally, that a
 * signed document is stored and read back as a CA file, how an unknown sign mode answers, and how
 * a verify failure is reported.
 */
package com.evletix.intserv.basic.runtime.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evletix.intserv.basic.runtime.casign.CAFile;
import com.evletix.intserv.basic.runtime.casign.Certification;
import com.evletix.intserv.basic.util.Results;
import com.evletix.intserv.server.ServerTestSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RFileUtil, CAFile and Certification through the Hessian file service (FileUtilServlet) as the
 * webapp maps it at HESSIAN_URLBASE_FILE (the test server); the files land under FILE_PATH_ROOT.
 */
public class RemoteFileTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ServerTestSupport.start();
	}

	/**
	 * The generator is seeded with the size, so every call with the same size yields the same
	 * bytes in any run: content(2048) is always the same 2048 bytes.
	 */
	private static byte[] content(int size) {
		byte[] data = new byte[size];
		new Random(size).nextBytes(data);
		return data;
	}

	@Test
	public void fileIsWrittenReadGrantedAndRemoved() throws Exception {
		// larger than one Hessian chunk, so the stream is sent and read back in pieces
		byte[] data = content(100 * 1024);
		// The nanosecond suffix keeps each run's name from colliding with files left by earlier
		// runs.
		String name = "doc-" + System.nanoTime() + ".bin";
		String path = RFileUtil.writeFile(new ByteArrayInputStream(data), name, "POLICY");
		// writeFile returns the directory relative to the category: four digits, two digits and
		// two digits, each followed by a slash. That trailing slash lets it be joined straight to
		// the name below.
		assertTrue(path, path.matches("\\d{4}/\\d{2}/\\d{2}/"));
		// existFile takes one path: the category prefix, the returned directory and the name.
		assertTrue(RFileUtil.existFile("POLICY/" + path + name));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		RFileUtil.readFile(out, name, "POLICY", path);
		assertArrayEquals(data, out.toByteArray());

		assertNotNull(RFileUtil.grantFile(name, "POLICY", path, "1", "600", 1, "u1"));
		// Granting a name that was never written in the same directory answers null instead of a
		// grant.
		assertNull(RFileUtil.grantFile("missing.bin", "POLICY", path, "1", "600", 1, "u1"));

		assertTrue(RFileUtil.removeFile(name, "POLICY", path));
		// The second existence check proves that removeFile deleted the file and did not only
		// report true.
		assertFalse(RFileUtil.existFile("POLICY/" + path + name));
	}

	@Test
	public void pathOutsideTheRootIsRefused() throws Exception {
		try {
			// Two parent steps climb above the root; the server's refusal arrives as an exception
			// whose message carries "invalid file path".
			RFileUtil.existFile("../../pom.xml");
			fail("outside FILE_PATH_ROOT");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("invalid file path"));
		}
		try {
			// The local FileUtil refuses the same kind of path with FileNotFoundException rather
			// than reading outside the root.
			FileUtil.readFile("../pom.xml");
			fail("outside FILE_PATH_ROOT");
		} catch (FileNotFoundException e) {
			// refused locally as well
		}
	}

	@Test
	public void signedDocumentIsStoredAsCaFile() throws Exception {
		byte[] pdf = content(2048);
		String name = "sign-" + System.nanoTime() + ".pdf";
		// Sign mode "0" answers 0 and stores the bytes under the given directory and name.
		assertEquals(0, Certification.sign(pdf, "2026/", name, "RENEW", "0"));
		assertTrue(CAFile.existCAFile(name, "2026/"));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CAFile.readCAFile(out, name, "2026/");
		// The bytes read back equal the bytes passed to sign.
		assertArrayEquals(pdf, out.toByteArray());

		CAFile.removeCAFile(name, "2026/");
		assertFalse(CAFile.existCAFile(name, "2026/"));
	}

	@Test
	public void unknownSignModeDoesNothing() throws Exception {
		// Mode "9" answers -1 and the test expects nothing else from it.
		assertEquals(-1, Certification.sign(content(10), "2026/", "x.pdf", "RENEW", "9"));
	}

	@Test
	public void verifyReportsTheServiceAnswerAsError() throws Exception {
		Results r = Certification.verifyFile(content(10));
		// Random bytes fail verification: the code is nonzero, the error description is set, and
		// the result description stays null.
		assertTrue(r.getResultCode() != 0);
		assertNotNull(r.getErrDesc());
		assertNull(r.getResultDesc());
	}
}
