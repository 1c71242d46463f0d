/*
 * Builds HTML form fragments as strings from servlet request parameters, caller-supplied maps or
 * lists, and default values, and it rewrites URLs against the request's context path. Every public
 * getSelectOptions overload funnels into the private nine-argument one, which orders options with
 * the nested Comparator. The two request-taking getInput overloads read the submitted values and
 * hand them to the array-taking getInput. The renderers that read the request let a submitted
 * value win over the supplied default. getPara and getParas keep a caller-owned HashMap in step
 * with the request, so a mode 0 call must come before a mode 1 call for the same name.
 */
package com.evletix.intserv.basic.util.web;

import com.evletix.intserv.basic.util.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Every member is static and no instance state exists, so callers use the methods without
 * constructing the class.
 */
@Deprecated
public class WebTools {

	/**
	 * Mode 0 reads the single request parameter and records it in hm under symbol, storing null
	 * when the parameter is absent. Mode 1 returns what an earlier mode 0 call recorded and does
	 * not touch the request. Any other mode returns null and changes nothing. getParas records
	 * String[] under the same keys, so a mode 1 call here on a name last recorded by getParas
	 * fails with ClassCastException.
	 */
	public static String getPara(String symbol,
			HttpServletRequest request,
			HashMap hm,
			int mode) {
		String value = null;
		/**
		 获取Web变量
		 **/
		if (mode == 0) {
			value = request.getParameter(symbol);
			hm.put(symbol,value);
			/**
			 取内存变量 
			 **/
		} else if (mode == 1) {
			value = (String)hm.get(symbol);
		}
		return value;
	}
	

	/**
	 * Array counterpart of getPara. Mode 0 stores request.getParameterValues(symbol), which is
	 * null when the name was not submitted. Mode 1 casts the stored entry to String[], so each
	 * symbol has to be recorded and read through this same method.
	 */
	public static String[] getParas(String symbol,
			HttpServletRequest request,
			HashMap hm,
			int mode) {
		String[] value = null;
		/**
		 获取Web变量
		 **/
		if (mode == 0) {
			value = request.getParameterValues(symbol);
			hm.put(symbol,value);
			/**
			 取内存变量 
			 **/
		} else if (mode == 1) {
			value = (String[])hm.get(symbol);
		}
		return value;
	}	
	
	
	/**
	 把数组或者对象转化为Select Options的一部分
	 * @param map，显示值和描述的映射，例如：<"F","女">
	 * @param paraName，选项的Input的名称
	 * @param haveEmpty，是否有空选项
	 * @param disabled，是否禁用，如果禁用，则提交不会包含该项
	 * @param defaultValue，默认值的对象或者数组（数组或者集合都从0开始）
	 * @param showCode，是否显示代码
	 * @return
	 */
	private static String getSelectOptions(HttpServletRequest request, 
			String paraName,  
			boolean disabled,
			Map valueDescMap, 
			boolean haveEmpty,
			Object defaultValueObj,
			String isBlank,
			boolean showCode,
			String attrCode
			){
    	// The TreeMap copy orders the options by key with the nested Comparator and leaves the
    	// caller's map unchanged. A null valueDescMap makes putAll throw NullPointerException. For
    	// example, keys "M" and "F" render as F then M.
    	Map map = new TreeMap(new Comparator());
    	map.putAll(valueDescMap);
		// The blank option is added only when haveEmpty is set and the caller gave no empty key.
		// With String keys, "" sorts before every other key, so it becomes the first option and
		// shows as a single space.
		if (haveEmpty && !map.containsKey("")){
			map.put("", " ");
		}
		// attrCode is concatenated straight into the select tag, so a null would print as the text
		// null.
		if (attrCode == null) attrCode = "";
		// This is null when paraName was not submitted; the fallback below treats that like an
		// empty array.
		String[] paraValues = request.getParameterValues(paraName);
		String[] defaultValue = null;
		// Defaults are normalised to strings. An Object[] gives one string per element, with null
		// elements kept as null; any other object becomes a one-element array of its toString();
		// null becomes an empty array. A primitive array such as int[] is not an Object[], so it
		// takes the single-object branch.
		if (defaultValueObj != null){
			if (defaultValueObj instanceof Object[]){
				Object[] defaultValueObjArray = (Object[])defaultValueObj;
				defaultValue = new String[defaultValueObjArray.length];
				for(int i=0; i<defaultValue.length; i++){
					defaultValue[i] = defaultValueObjArray[i]==null?null:defaultValueObjArray[i].toString();
				}
			}else{
				defaultValue = new String[]{defaultValueObj.toString()};
			}
		}else{
			defaultValue = new String[0];
		}
		
		//以请求参数为优先
		if (paraValues == null || paraValues.length == 0)  paraValues = defaultValue;
		// "Y" discards even a submitted value and restores the defaults. The public overloads
		// without an isBlank argument pass "N", which never triggers this.
		if ("Y".equals(isBlank)){
			paraValues = defaultValue;
		}
				
		
		Object[] keys ;
		
		if (map != null){
			keys = map.keySet().toArray();
		}else{
			keys = new String[0];
		}
	
		StringBuffer buff = new StringBuffer();
		if (disabled) {
		    buff.append("<select name='"+paraName+"' " + attrCode + " disabled>\n");
		}else{
		    buff.append("<select name='"+paraName+"' " + attrCode + " >\n");
		}
		// Each key is tested with equals against every chosen value, and the first match ends the
		// inner search. The chosen values are strings, so a key of another type, such as Integer
		// 1, is never selected even when "1" was submitted. For example, keys F and M with request
		// value M mark only M as selected.
		for(int i=0; i<keys.length; i++){			
			String selected = "";
			for(int j=0; j<paraValues.length; j++){
				if (keys[i].equals(paraValues[j])){
					selected = " selected ";
					break;
				}
			}
			buff.append("  <option value='"+ keys[i] + "'"+ selected +">");
			// With showCode the label becomes key, hyphen, description, e.g. "F-Female". map.get
			// uses the same comparator as the keys, so it finds every key that keySet returned.
			buff.append((showCode?keys[i]+"-":"") + map.get(keys[i]));
			buff.append("</option>\n");
		}
		buff.append("</select>\n");
		
		return buff.toString();
	}
	
	/**
	 把数组或者对象转化为Select Options的一部分
	 * @param map，显示值和描述的映射，例如：<"F","女">
	 * @param paraName，选项的Input的名称
	 * @param haveEmpty，是否有空选项
	 * @param disabled，是否禁用，如果禁用，则提交不会包含该项
	 * @param defaultValue，默认值的对象或者数组（数组或者集合都从0开始）
	 * @param showCode，是否显示代码
	 * @return
	 */
	public static String getSelectOptions(HttpServletRequest request, 
			String paraName,  
			boolean disabled,
			Map valueDescMap, 
			boolean haveEmpty,
			Object defaultValueObj,
			boolean showCode,
			String attrCode
			){
		
		// Passes isBlank "N", so submitted values keep priority over the defaults.
		return getSelectOptions(request, paraName, disabled,
			valueDescMap, haveEmpty, defaultValueObj, "N", showCode, attrCode);
	}
	
	/**
	 把数组或者对象转化为Select Options的一部分
	 * @param map，显示值和描述的映射，例如：<"F","女">
	 * @param paraName，选项的Input的名称
	 * @param haveEmpty，是否有空选项
	 * @param defaultValue，默认值的对象或者数组（数组或者集合都从0开始）
	 * @param showCode，是否显示代码
	 * @return
	 */
	public static String getSelectOptions(HttpServletRequest request, 
			String paraName,  
			Map valueDescMap, 
			boolean haveEmpty,
			Object defaultValueObj,
			String isBlank,
			boolean showCode,
			String attrCode
			){
		
		// Always renders an enabled select and forwards isBlank unchanged.
		return getSelectOptions(request, paraName, false,
			valueDescMap, haveEmpty, defaultValueObj, isBlank, showCode, attrCode);
	}
	
	/**
	 把数组或者对象转化为Select Options的一部分
	 * @param map，显示值和描述的映射，例如：<"F","女">
	 * @param paraName，选项的Input的名称
	 * @param haveEmpty，是否有空选项
	 * @param defaultValue，默认值的对象或者数组（数组或者集合都从0开始）
	 * @param showCode，是否显示代码
	 * @return
	 */
	public static String getSelectOptions(HttpServletRequest request, 
			String paraName,  
			Map valueDescMap, 
			boolean haveEmpty,
			Object defaultValueObj,
			boolean showCode,
			String attrCode
			){
		
		return getSelectOptions(request, paraName, false,
			valueDescMap, haveEmpty, defaultValueObj, "N", showCode, attrCode);
	}
	
	/**
	 把数组或者对象转化为Select Options的一部分
	 * @param map，显示值和描述的映射，例如：<"F","女">
	 * @param paraName，选项的Input的名称
	 * @param haveEmpty，是否有空选项
	 * @param defaultValue，默认值的对象或者数组（数组或者集合都从0开始）
	 * @return
	 */
	public static String getSelectOptions(HttpServletRequest request, 
			String paraName,  
			Map valueDescMap, 
			boolean haveEmpty,
			Object defaultValueObj,
			String attrCode
			){
		
		// Hides the codes and never forces the defaults over submitted values.
		return getSelectOptions(request, paraName, false,
			valueDescMap, haveEmpty, defaultValueObj, "N", false, attrCode);
	}
	
	/**
	 把数组或者对象转化为Select Options的一部分
	 * @param map，显示值和描述的映射，例如：<"F","女">
	 * @param paraName，选项的Input的名称
	 * @param defaultValue，默认值的对象或者数组（数组或者集合都从0开始）
	 * @return
	 */
	public static String getSelectOptions(HttpServletRequest request, 
			String paraName,  
			Map valueDescMap, 
			Object defaultValueObj,
			String attrCode
			){
		
		// No blank option is added here, so one appears only if valueDescMap already has an empty
		// key.
		return getSelectOptions(request, paraName, false,
			valueDescMap, false, defaultValueObj, "N", false, attrCode);
	}	
	
	/**
	 把数组或者对象转化为Select Options的一部分
	 * @param map，显示值和描述的映射，例如：<"F","女">
	 * @param paraName，选项的Input的名称
	 * @param defaultValue，默认值的对象或者数组（数组或者集合都从0开始）
	 * @return
	 */
	public static String getSelectOptions(HttpServletRequest request, 
			String paraName,  
			Map valueDescMap, 
			Object defaultValueObj
			){
		
		// A null attrCode is turned into "" by the core method.
		return getSelectOptions(request, paraName, false,
			valueDescMap, false, defaultValueObj, "N", false, null);
	}	
	

	/**
	 * 把数组或者对象转化为Select Options的一部分

	 * */
	public static String getOptions(List list, 
			String col_code, 
			String col_desc, 
			String value,
			String with_blank,
			boolean showCode){
		// Emits only option elements, without a surrounding select, so the caller writes that tag.
		// Each list element is cast to HashMap and read under col_code and col_desc; any other
		// element type fails with ClassCastException.
		StringBuffer buff = new StringBuffer();
		
		// The blank option is selected when value is null or empty; any with_blank other than "Y"
		// adds nothing.
		if ("Y".equals(with_blank)){
			if (value == null || "".equals(value)){
				buff.append("<option value=\"\" selected></option>\n");
			}else{
				buff.append("<option value=\"\"></option>\n");
			}
		}
		
		if (list != null){
			Iterator it = list.iterator();
			while(it.hasNext()){
				HashMap hm = (HashMap)it.next();
				// Concatenation turns the code object into its string form and a missing code into
				// "null". Matching is therefore textual: value "1" matches an Integer 1 code.
				String code = "" + hm.get(col_code);
				if (value != null && value.equals(code)){
					// Every entry whose code equals value is selected, duplicates included.
					// showCode puts the code in parentheses before the description, e.g.
					// "(1)Cash".
					buff.append("<option value=\""+code+"\" selected>"
							        + (showCode?"("+code+")":"")
							        + hm.get(col_desc)
							        + "</option>\n");
				}else{
					buff.append("<option value=\""+ code + "\">"
							        + (showCode?"("+code+")":"")
							        + hm.get(col_desc)
							        + "</option>\n");
				}
			}	
		}
		
		return buff.toString();
		
	}
	
	/**
	 把数组或者对象转化为Select Options的一部分

	 * */
	public static String getOptions(List list, 
			String col_code, 
			String col_desc, 
			String value,
			String with_blank){
		// Delegates with showCode false.
		return getOptions(list, col_code, col_desc, value, with_blank, false); 
	}
	


	/**
	* 获取输入框
	* */
	public static String getInput(String paraName, 
			String inputType, 
			Object defaultValueObj, 
			int index, 
			String attrCode,
			String[] paraValues) {
		
		// An Object[] default is picked by index and ignored when index is out of range or the
		// element is null; any other object is used whole, whatever the index. Example: defaults
		// {"a","b"} give "b" for index 1 and "" for index -1.
		String defaultValue = null;
		if (defaultValueObj != null){
			if (defaultValueObj instanceof Object[]){
				Object[] defaultValues = (Object[])defaultValueObj;
				if (index >=0 && index < defaultValues.length){
					if (defaultValues[index] != null){ 
						defaultValue = defaultValues[index].toString();
					}
				}
			}else{
				defaultValue = defaultValueObj.toString();
			}
		}
		if (defaultValue == null) defaultValue = "";
		if (attrCode == null) attrCode = "";
		StringBuffer buff = new StringBuffer();
		buff.append("<input type='"+ inputType +"' name='" + paraName + "' ");
		// For radio and checkbox inputs the default is the fixed value attribute, and the request
		// only decides checking. If any submitted value equals it, "checked" is written before
		// attrCode. If values were submitted but none match, attrCode is first passed to
		// Tools.replaceIgnoreCase with " checked" and " ". If nothing was submitted, attrCode is
		// appended unchanged, so a first render keeps whatever attrCode sets.
		if (inputType.equalsIgnoreCase("radio") || inputType.equalsIgnoreCase("checkbox")){
			buff.append(" value='" + defaultValue + "' ");
			if (paraValues != null && paraValues.length > 0){
				boolean checked = false;
				for(int i=0; i<paraValues.length; i++){
					if (defaultValue.equals(paraValues[i])){
						checked = true;
						break;
					}
				}
				if (checked){
					buff.append("checked " + attrCode);
				}else{
					buff.append(Tools.replaceIgnoreCase(attrCode," checked", " "));
				}
			}else{
				buff.append(attrCode);
			}
			
		}else{
			// Other input types take the submitted value at index and fall back to the default
			// when index is out of range or the value there is null. With index -1, as the
			// five-argument getInput passes, submitted values are never used and the default
			// always shows.
			String paraValue = null;
			if (paraValues != null && paraValues.length > 0 && index >= 0 && index < paraValues.length){
				paraValue = paraValues[index];
			}
			if (paraValue == null){
				paraValue = defaultValue;
			}
			// paraValue cannot be null here, because defaultValue was already turned into "".
			// Escaping keeps a quote in the value from ending the single-quoted attribute; for
			// example, a'b becomes a&#39;b.
			buff.append(" value='"+(paraValue==null?"":escapeHtml(paraValue))+"' " + attrCode);
		}
		buff.append(">");
		return buff.toString();
	}
	/**
	 * 获取输入框
	 * */
	public static String getInput(HttpServletRequest request, String paraName, String inputType, Object defaultValueObj, int index, String attrCode) {
		// Reads every submitted value, so a checkbox group with several ticked boxes can be
		// matched.
		String[] paraValues = request.getParameterValues(paraName);
		return getInput(paraName, inputType, defaultValueObj, index, attrCode,paraValues);
	}
	/**
	 * 获取输入框
	 * */
	public static String getInput(HttpServletRequest request, String paraName, String inputType, Object defaultValueObj, String attrCode) {
		String[] paraValues = request.getParameterValues(paraName);
		// Index -1 means an Object[] default yields no value, and a text-type input ignores the
		// request and shows only a non-array default.
		return getInput(paraName, inputType, defaultValueObj, -1, attrCode,paraValues);
	}
	
	/**
	 * 修改一个URL
     * 1、只限于/evletix/开头的或者/开头的
	 * @param request 请求
	 * @param url url链接，可以为null
	 * @return 经过转换的url链接
	 */
	public static String mapURL(HttpServletRequest request, String url){
		// Only paths starting with "/" are changed. Relative paths and URLs with a scheme come
		// back as given, and null stays null.
		if (url == null){
			return null;
		}else{
			String ctxPath = request.getContextPath();
			// The fixed leading segment is swapped for the context path, and the substring keeps
			// the slash that followed it. Example: with context path /app, that prefix followed by
			// a.do becomes /app/a.do.
			if (url.startsWith("/evletix/")){
				String part = url.substring("/evletix".length());
				url = ctxPath + part;
			}else if (url.startsWith("/")){
				// Other absolute paths get the context path prepended unless they already start
				// with it followed by the end, '/', '?' or '#'. With /app, the paths /app, /app/x
				// and /app?y stay as they are, while /apple becomes /app/apple. With the root
				// context "", every absolute path stays unchanged, because the character tested is
				// its leading '/'.
				if (!url.startsWith(ctxPath)
						|| (url.length() > ctxPath.length() && "/?#".indexOf(url.charAt(ctxPath.length())) < 0)){
					url = ctxPath + url;
				}
			}
			return url;
		}
	}
	
	/**
	 * 获取输入域
	 * @param request
	 * @param paraName
	 * @param defaultValue， 
	 * @return
	 */
	public static String getTextarea(HttpServletRequest request, String paraName, Object defaultValueObj, String attrCode){
		// A missing or whitespace-only request value falls back to the default, and a value still
		// missing becomes "" so the textarea renders empty. A submitted value keeps its
		// surrounding whitespace, because trim is used only for the emptiness test.
		String paraValue = request.getParameter(paraName);
		String defaultValue = null;
		if (defaultValueObj != null) defaultValue = defaultValueObj.toString();
		if (paraValue == null || paraValue.trim().equals("")){
			paraValue = defaultValue;
		}
		if (paraValue == null){
			paraValue="";
		}
		StringBuffer buff = new StringBuffer();
		buff.append("<textarea name='" + paraName + "'  " + attrCode + ">\n");
		buff.append(escapeHtml(paraValue));
		buff.append("</textarea>\n");
		return buff.toString();
	}	
	
	
	@Deprecated
	public static String getIpAddr(HttpServletRequest request) {		
		// Creates a new BrowserUser on each call and returns its result; nothing is cached here.
		return new BrowserUser(request).getIpAddr();
	}
	
	/**
	 * Replaces the five characters that matter in HTML text and quoted attributes with entities
	 * and copies all other characters. For example, a & "b" becomes a &amp; &quot;b&quot;. A null
	 * argument throws NullPointerException, so callers pass non-null text.
	 */
	private static String escapeHtml(String s) {
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
    /**
     * Orders keys by their natural ordering, and by their string forms when one key cannot be
     * compared to the other. Example: Integer 5 against String "10" makes compareTo throw
     * ClassCastException, so "5" and "10" are compared as text and "10" sorts first.
     */
    private static class Comparator implements java.util.Comparator{
		public int compare(Object o1, Object o2) {
			int compareTo = 0;
			try{
				compareTo =  ((Comparable)o1).compareTo(o2);
			}catch(ClassCastException e){
				compareTo =  String.valueOf(o1).compareTo(String.valueOf(o2));
			}
			return compareTo;
		}

		/**
		 * Any two instances of this stateless class are equal; hashCode is inherited from Object.
		 */
		public boolean equals(Object obj) {
	        return obj != null && getClass().isInstance(obj);			
		}
    }	
}
