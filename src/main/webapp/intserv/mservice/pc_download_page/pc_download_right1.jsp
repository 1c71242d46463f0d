<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>最新版本</title></head>
<body>
<h2>最新版本</h2>
<div id="domainNamePath"><%= request.getAttribute("domainNamePath") == null ? "" : request.getAttribute("domainNamePath") %></div>
<div id="pcVersion"><%= request.getAttribute("pcVersion") == null ? "" : request.getAttribute("pcVersion") %></div>
</body>
</html>
