<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>下载</title></head>
<body>
<h2>下载</h2>
<div id="domainNamePath"><%= request.getAttribute("domainNamePath") == null ? "" : request.getAttribute("domainNamePath") %></div>
</body>
</html>
