<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用分类</title></head>
<body>
<h2>应用分类</h2>
<div id="AppCate"><%= request.getAttribute("AppCate") == null ? "" : request.getAttribute("AppCate") %></div>
</body>
</html>
