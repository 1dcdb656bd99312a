/*
 * Builds the HTML test page served at the root path. Its script opens a WebSocket to the given
 * location and appends every message it receives to a textarea. A form button sends the text
 * field's contents while the socket is open. Apart from that location, the page text is fixed. The
 * location is spliced into a double-quoted JavaScript string literal.
 */
package solvato;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.util.CharsetUtil;

public final class WebSocketPageBuilder
{
	/**
	 * Line separator used in the served page.
	 */
	private static final String CRLF = "\r\n";
	
	/**
	 * The page is encoded as US-ASCII. That agrees with the UTF-8 content type set by
	 * WebSocketHandler only while every character, including those in webSocketLocation, is ASCII.
	 */
	public static ChannelBuffer createPage(String webSocketLocation)
	{
		// The Java literal '\\n' puts backslash-n into the page, and JavaScript reads that as a
		// newline, so each message lands on its own line in the textarea. The empty strings and
		// CRLFs only change layout, since every script statement is already complete.
		ChannelBuffer content = ChannelBuffers.copiedBuffer("<html><head><title>Web Socket Test</title></head>" + CRLF +
				"<body>" + CRLF +
				"<script type=\"text/javascript\">" + CRLF +
				"var socket;" + CRLF +
				"if (!window.WebSocket) {" + CRLF +
				"  window.WebSocket = window.MozWebSocket;" + CRLF +
				"}" + CRLF +
				"if (window.WebSocket) {" + CRLF +
				"  socket = new WebSocket(\"" + webSocketLocation + "\");" + CRLF +
				"  socket.onmessage = function(event) {" + CRLF +
				"    var ta = document.getElementById('responseText');" + CRLF +
				"    ta.value = ta.value + '\\n' + event.data" + CRLF +
				"  };" + CRLF +
				"  socket.onopen = function(event) {" + CRLF +
				"    var ta = document.getElementById('responseText');" + CRLF +
				"    ta.value = \"Web Socket opened!\";" + CRLF +
				"  };" + CRLF +
				"  socket.onclose = function(event) {" + CRLF +
				"    var ta = document.getElementById('responseText');" + CRLF +
				"    ta.value = ta.value + \"Web Socket closed\"; " + CRLF +
				"  };" + CRLF +
				"} else {" + CRLF +
				"  alert(\"Your browser does not support Web Socket.\");" + CRLF +
				"}" + CRLF +
				"" + CRLF +
				"function send(message) {" +
				"" + CRLF +
				"  if (!window.WebSocket) { return; }" +
				"" + CRLF +
				"  if (socket.readyState == WebSocket.OPEN) {" +
				"" + CRLF +
				"    socket.send(message);" +
				"" + CRLF +
				"  } else {" +
				"" + CRLF +
				"    alert(\"The socket is not open.\");" +
				"" + CRLF +
				"  }" +
				"" + CRLF +
				"}" +
				"" + CRLF +
				"</script>" +
				"" + CRLF +
				"<form onsubmit=\"return false;\">" +
				"" + CRLF +
				"<input type=\"text\" name=\"message\" value=\"Hello, World!\"/>" +
				"<input type=\"button\" value=\"Send Web Socket Data\"" +
				"" + CRLF +
				"       onclick=\"send(this.form.message.value)\" />" +
				"" + CRLF +
				"<h3>Output</h3>" + CRLF +
				"<textarea id=\"responseText\" style=\"width:500px;height:300px;\"></textarea>" +
				CRLF +
				"</form>" +
				CRLF +
				"</body>" +
				CRLF +
				"</html>" +
				CRLF, CharsetUtil.US_ASCII
		);
		// A new buffer is built on every call, so each response owns its content, and its readable
		// bytes give the Content-Length.
		return content;
	}
	
	/**
	 * Utility class; not meant to be instantiated.
	 */
	private WebSocketPageBuilder()
	{
	
	}
}
