<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>添加版本</title></head>
<body>
<h2>添加版本</h2>
<div id="message"><%= request.getAttribute("message") == null ? "" : request.getAttribute("message") %></div>
<div id="appTypeMap"><%= request.getAttribute("appTypeMap") == null ? "" : request.getAttribute("appTypeMap") %></div>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/mobile/upload?sAction=add">
  应用类型 <input type="text" name="appType"><br>
  版本号 <input type="text" name="versionCode"><br>
  发布类型 <input type="text" name="releaseType"><br>
  版本说明 <textarea name="versionDesc"></textarea><br>
  安装包 <input type="file" name="appFile"><br>
  <input type="submit" value="上传">
</form>
</body>
</html>
