<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>全部版本</title></head>
<body>
<h2>全部版本</h2>
<div id="pcJson"><%= request.getAttribute("pcJson") == null ? "" : request.getAttribute("pcJson") %></div>
</body>
</html>
