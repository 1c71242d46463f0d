/*
 * Records at most one error, as a code and description, plus a separate text message, and renders
 * that error as a red HTML table row. push sets the flag that hasError and getHtml test; clear
 * only resets that flag, so the last code and description stay readable through the getters.
 */
package com.evletix.intserv.basic.util.exception;

import java.io.Serializable;

public class Errors implements Serializable{
	
	private int count = 0;
	private int err_code;
	private String err_desc;
	private String message;

	public Errors(){
		count = 0;
		message = null;
	}

	public void push(int code, String desc){
		// count is set to 1, not incremented, so a second push replaces the first error and
		// getHtml prints a single row.
		count = 1;
		err_code = code;
		err_desc = desc;
	}

	public void pushMsg(String msg){
		message = msg;
	}

	public int hasError(){
		return count;
	}

	public int getErrCode(){
		return err_code;
	}

	public String getErrDesc(){
		return err_desc;
	}
	
	/**
	 * 取得错误信息
	 * 输出格式为:'错误说明(错误代码)'
	 * @return 错误信息
	 */
	public String getError(){
		return err_desc + "(" + err_code + ")";
	}

	public String getMsg(){
		return message;
	}

	public void clear(){
		count = 0;
	}

	/**
	 * Returns "" when nothing has been pushed since construction or the last clear; a null or
	 * empty width leaves the width attribute off the table tag.
	 */
	public String getHtml(String width){
		if (count>0){
			StringBuffer buff = new StringBuffer();
			if( null==width || "".equals(width))
              buff.append("<table class=\"clsTabbedPane\">\n");
			else
			  buff.append("<table class=\"clsTabbedPane\" width=\""+width+"\">\n");
			for(int i=0; i<count; i++){
				buff.append("  <tr>\n");
				buff.append("    <td align=\"left\" width=50><font color=\"red\">"+err_code+"</font></td>\n");
				buff.append("    <td align=\"left\"><font color=\"red\">"+err_desc+"</font></td>\n");
				buff.append("  </tr>\n");
			}
			buff.append("</table>\n");

			return buff.toString();
		}else{
			return "";
		}
	}

	public String getHtml(){
		return getHtml(null);
	}
}
