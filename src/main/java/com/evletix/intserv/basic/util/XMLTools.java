/*
 * Helpers over dom4j that parse XML text into elements, copy and rename elements, and build simple
 * text elements. They also write element XML to the log or a PrintWriter. Parse and serialise
 * failures are printed and returned as null rather than thrown.
 */
package com.evletix.intserv.basic.util;

import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.PrintWriter;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class XMLTools
{
	private static Log log = LogFactory.getLog(XMLTools.class);

	public static Element getCopy(Element element, String name)
	{
		// Renames a clone, so element and its document are left unchanged.
		Element rt = (Element) element.clone();
		rt.setName(name);

		return rt;
	}

	public static Element Elementize(String xml, String name)
	{
		Document document;
		Element rt;
		try
		{
			document = DocumentHelper.parseText(xml);
			rt = document.getRootElement();

			// Returns a renamed clone of the root, not the root itself; on a parse error the input
			// is logged and null returned.
			rt = getCopy(rt, name);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			log.error(xml);
			log.error(e.getMessage());
			return null;
		}

		return rt;
	}


	public static Element ElementRoot(String xml)
	{
		Document document;
		try
		{
			document = DocumentHelper.parseText(xml);
			// Unlike Elementize, the root is returned as is, still attached to the parsed
			// document.
			return document.getRootElement();
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return null;
		}
	}


	public static String Stringize(Element element)
	{
		return Stringize(element, "", false);
	}


	public static String Stringize(Element element, String indent, boolean newlines)
	{
		String s;

		try
		{
			s = element.asXML();
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return null;
		}

		return s;
	}


	public static Element create(String name, String value)
	{
		Element rt = DocumentHelper.createElement(name);

		// A null or empty value leaves the element with no text node.
		if (value != null && !"".equals(value))
			rt.addText(value);

		return rt;
	}


	public static void outPrint(Element element)
	{
		log.info(Stringize(element, "  ", true));
	}


	public static void errPrint(Element element)
	{
		log.error(Stringize(element, "  ", true));
	}


	public static void print(PrintWriter out, Element element)
	{
		out.print(Stringize(element, "", false));
	}


	public static void println(PrintWriter out, Element element)
	{
		out.println(Stringize(element, "  ", true));
	}

}
