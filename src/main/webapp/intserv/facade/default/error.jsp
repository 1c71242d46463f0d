<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" isErrorPage="true" %>
<%
    Object ex = request.getAttribute("exception");
    if (ex == null) ex = request.getAttribute("javax.servlet.error.exception");
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>错误</title></head>
<body>
<h2>系统错误</h2>
<p id="error"><%= ex == null ? "" : ex.toString() %></p>
</body>
</html>
