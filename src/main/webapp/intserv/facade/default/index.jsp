<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h2>统一认证登录</h2>
<p id="is_loginMsg"><%= request.getAttribute("is_loginMsg") == null ? "" : request.getAttribute("is_loginMsg") %></p>
<form method="post" action="<%= request.getContextPath() %>/intserv/login">
  <input type="hidden" name="is_loginFwdPath" value="<%= request.getAttribute("is_loginFwdPath") == null ? "" : request.getAttribute("is_loginFwdPath") %>">
  用户名 <input type="text" name="_login_user_name" value="<%= request.getAttribute("userName") == null ? "" : request.getAttribute("userName") %>"><br>
  密码 <input type="password" name="_login_password"><br>
  <input type="submit" value="登录">
</form>
</body>
</html>
