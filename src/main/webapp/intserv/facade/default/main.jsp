<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.evletix.intserv.basic.auth.user.ISUser" %>
<%
    ISUser user = (ISUser) session.getAttribute("INTSERV_USER");
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>首页</title></head>
<body>
<h2>欢迎</h2>
<p id="user"><%= user == null ? "" : user.getUserName() %></p>
<p id="is_remind"><%= request.getAttribute("is_remind") == null ? "" : request.getAttribute("is_remind") %></p>
<form method="post" action="<%= request.getContextPath() %>/intserv/login">
  <input type="hidden" name="_login_sAction" value="logout">
  <input type="submit" value="注销">
</form>
</body>
</html>
