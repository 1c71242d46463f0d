<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Map,com.evletix.intserv.basic.runtime.db.page.ListPage" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用分类</title></head>
<body>
<h2>应用分类</h2>
<ul id="AppCate">
<% ListPage appCate = (ListPage) request.getAttribute("AppCate");
   if (appCate != null && appCate.getList() != null) {
     for (Object o : appCate.getList()) { Map cate = (Map) o; %>
  <li id="appCate<%= cate.get("appCate") %>"><%= cate.get("cateName") %></li>
<%   }
   } %>
</ul>
</body>
</html>
