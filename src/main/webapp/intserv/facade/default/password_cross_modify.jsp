<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改密码</title></head>
<body>
<h2>修改密码</h2>
<p id="message"><%= request.getAttribute("message") == null ? "" : request.getAttribute("message") %></p>
<form method="post" action="<%= request.getContextPath() %>/intserv/userSecurity">
  <input type="hidden" name="sAction" value="doCrossDayModify">
  <input type="hidden" name="is_remind" value="<%= request.getAttribute("is_remind") == null ? "" : request.getAttribute("is_remind") %>">
  用户名 <input type="text" name="userName" value="<%= request.getAttribute("userName") == null ? "" : request.getAttribute("userName") %>"><br>
  原密码 <input type="password" name="userOldPwd"><br>
  新密码 <input type="password" name="userNewPwd"><br>
  <input type="submit" value="修改">
</form>
<% if (request.getAttribute("loginForwardUrl") != null) { %>
<a id="loginForwardUrl" href="<%= request.getContextPath() %>/<%= request.getAttribute("loginForwardUrl") %>">继续</a>
<% } %>
</body>
</html>
