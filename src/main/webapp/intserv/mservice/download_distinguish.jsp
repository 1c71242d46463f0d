<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户端下载</title></head>
<body>
<h2>客户端下载</h2>
<script>
var ua = navigator.userAgent.toLowerCase();
var osType = ua.indexOf("ipad") >= 0 ? "ipad" : (ua.indexOf("iphone") >= 0 ? "iphone" : (ua.indexOf("android") >= 0 ? "android" : "pc"));
location.href = "<%= request.getContextPath() %>/mobile/version?sAction=distinguishTerrace&osType=" + osType;
</script>
<a href="<%= request.getContextPath() %>/mobile/version?sAction=distinguishTerrace&osType=pc">下载页面</a>
</body>
</html>
