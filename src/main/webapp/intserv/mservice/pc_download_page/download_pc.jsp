<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>pc客户端下载</title></head>
<body>
<h2>pc客户端下载</h2>
<div id="osType"><%= request.getAttribute("osType") == null ? "" : request.getAttribute("osType") %></div>
<div id="domainNamePath"><%= request.getAttribute("domainNamePath") == null ? "" : request.getAttribute("domainNamePath") %></div>
<div id="mobileAppCate"><%= request.getAttribute("mobileAppCate") == null ? "" : request.getAttribute("mobileAppCate") %></div>
<iframe src="<%= request.getContextPath() %>/mobile/version?sAction=pcdownloadabove"></iframe><iframe src="<%= request.getContextPath() %>/mobile/version?sAction=pcdownloadleft"></iframe>
</body>
</html>
