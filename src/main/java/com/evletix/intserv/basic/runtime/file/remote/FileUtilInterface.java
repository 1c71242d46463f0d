/*
 * Remote file-storage contract that RFileUtil reaches through a Hessian proxy. Write takes
 * category, path and name separately, while read, remove and exist take one joined name.
 */
package com.evletix.intserv.basic.runtime.file.remote;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public interface FileUtilInterface {

	public void writeFile(String fileName, String fileCate, String filePath,
			InputStream in) throws Exception;

	public boolean removeFile(String fullName) throws FileNotFoundException;

	public InputStream readFile(String fullName)
			throws IOException;

	public boolean existFile(String fullName)
			throws FileNotFoundException;

	public String grantFile(String fileName, String fileCate, String filePath,
			String showName, String showType, String authMode, String authDura,
			int plantId, String userId);

}
