<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择柜员</title></head>
<body>
<h2>选择对应柜员信息</h2>
<form method="post" action="<%= request.getContextPath() %>/intserv/userSecurity">
  <input type="hidden" name="sAction" value="doSaveBankEmp">
  <input type="hidden" name="userName" value="<%= request.getAttribute("userName") == null ? "" : request.getAttribute("userName") %>">
  <input type="hidden" name="password" value="<%= request.getAttribute("password") == null ? "" : request.getAttribute("password") %>">
  网点 <input type="text" name="bankCode"><br>
  柜员 <input type="text" name="teller"><br>
  <input type="submit" value="确定">
</form>
</body>
</html>
