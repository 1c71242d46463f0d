<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>更多版本</title></head>
<body>
<h2>更多版本</h2>
<div id="moreVersionMobile"><%= request.getAttribute("moreVersionMobile") == null ? "" : request.getAttribute("moreVersionMobile") %></div>
</body>
</html>
