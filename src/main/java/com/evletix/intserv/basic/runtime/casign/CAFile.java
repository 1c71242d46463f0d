/*
 * Thin static wrappers that write, read, remove and test for stored CA files, each handing the
 * file name and path to RFileUtil under the fixed "CAFILE" category.
 */
package com.evletix.intserv.basic.runtime.casign;

import com.evletix.intserv.basic.runtime.file.RFileUtil;

import java.io.InputStream;
import java.io.OutputStream;

public class CAFile {
	public static void writeCAFile(InputStream in, String fileName,
			String filePath) throws Exception {

		RFileUtil.writeFile(in, fileName, "CAFILE", filePath);
	}

	public static void readCAFile(OutputStream out, String fileName,
			String filePath) throws Exception {

		RFileUtil.readFile(out, fileName, "CAFILE", filePath);
	}

	public static void removeCAFile(String fileName, String filePath)
			throws Exception {

		RFileUtil.removeFile(fileName, "CAFILE", filePath);
	}

	public static boolean existCAFile(String fileName, String filePath)
			throws Exception {
		// The existence check joins one path string, so filePath must end with its own separator:
		// "a/" plus "x.pdf" gives "CAFILE/a/x.pdf".
		return RFileUtil.existFile("CAFILE/" + filePath + fileName);
	}
}
