<html>
<body style="margin:0px; background-color:#000000; color:#c0c0c0; font-family:sans-serif; font-size:10pt;">
<table width="$width" height="$height" cellpadding="0" cellspacing="0" border="0">
<tr><td align="center" valign="middle">
<img src="$imgSrc"><br><br>
<img src="$loaderImg"><br>
$loadingMessage
</td></tr>
</table>
</body>
</html>
