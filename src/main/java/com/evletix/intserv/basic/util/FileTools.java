/*
 * Reads a whole character stream into a String from an InputStream, a File or a classpath
 * resource, closing the source afterwards.
 */
package com.evletix.intserv.basic.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class FileTools
{
	public static String toString(InputStream in, String charset) throws Exception
	{
		StringBuffer buffer = new StringBuffer();
		Reader reader = null;

		try
		{
			if (charset != null && !"".equals(charset))
				reader = new InputStreamReader(in, charset);
			else
				reader = new InputStreamReader(in);

			// Reads in chunks of up to 10240 chars until read returns -1.
			char c[] = new char[10240];

			while (true)
			{
				int length = reader.read(c);
				if (length != -1)
					buffer.append(c, 0, length);
				else
				{
					reader.close();
					break;
				}
			}
		}
		finally
		{
			// Closing the reader also closes the stream it wraps; the stream is closed directly
			// only when the reader was never built, for example on an unsupported charset name.
			if (reader != null)
				try
				{
					reader.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			else if (in != null)
				try
				{
					in.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
		}

		return buffer.toString();
	}

	public static String toString(File file, String charset) throws Exception
	{
		return toString(new FileInputStream(file), charset);
	}

	public static String toString(String filePath, String charset) throws Exception
	{
		// filePath is a classpath path; a missing resource gives null and the reader constructor
		// then throws.
		return toString(Thread.currentThread().getContextClassLoader().getResourceAsStream(filePath), charset);
	}
}
