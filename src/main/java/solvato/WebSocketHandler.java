/*
 * A Netty upstream handler that serves an HTML test page over HTTP, upgrades other GET requests to
 * a WebSocket, and answers each text frame with SettingsStore.lookup. messageReceived branches on
 * the message type. An HttpRequest goes through method and path checks, then the handshake. A
 * WebSocketFrame goes through close, ping and text handling. The handshaker from the latest
 * upgrade and the context of the latest frame are kept in fields, so close frames rely on an
 * earlier handshake and sendText can write to the socket outside the receive path. The constructor
 * registers this handler with its SettingsStore through setConnection.
 */
package solvato;

import static org.jboss.netty.handler.codec.http.HttpHeaders.isKeepAlive;
import static org.jboss.netty.handler.codec.http.HttpHeaders.setContentLength;
import static org.jboss.netty.handler.codec.http.HttpHeaders.Names.CONTENT_TYPE;
import static org.jboss.netty.handler.codec.http.HttpHeaders.Names.HOST;
import static org.jboss.netty.handler.codec.http.HttpMethod.GET;
import static org.jboss.netty.handler.codec.http.HttpResponseStatus.FORBIDDEN;
import static org.jboss.netty.handler.codec.http.HttpResponseStatus.NOT_FOUND;
import static org.jboss.netty.handler.codec.http.HttpResponseStatus.OK;
import static org.jboss.netty.handler.codec.http.HttpVersion.HTTP_1_1;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.WebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import org.jboss.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;
import org.jboss.netty.logging.InternalLogger;
import org.jboss.netty.logging.InternalLoggerFactory;
import org.jboss.netty.util.CharsetUtil;

/**
 * Serves a WebSocket test page and passes incoming text frames to a SettingsStore,
 * writing its reply back over the socket.
 */
public class WebSocketHandler extends SimpleChannelUpstreamHandler
{
	private static InternalLogger logger = InternalLoggerFactory.getInstance(WebSocketHandler.class);
	private static final String WEBSOCKET_PATH = "/websocket";
	/**
	 * Holds the result of the latest newHandshaker call, which is null when the client's WebSocket
	 * version is unsupported.
	 */
	private WebSocketServerHandshaker handshaker;
	/**
	 * Consulted for every text frame; when it is null, text frames get no reply.
	 */
	private SettingsStore handler;
	/**
	 * Context of the most recent WebSocket frame. It stays null until the first frame arrives, so
	 * sendText writes nothing before then.
	 */
	private ChannelHandlerContext channelContext;
	
	/**
	 * Calls setConnection on the store, so passing null throws here.
	 */
	public WebSocketHandler(SettingsStore handler)
	{
		this.handler = handler;
		handler.setConnection(this);
	}
	
	private SettingsStore getHandler()
	{
		return this.handler;
	}
	
	private void setHandler(SettingsStore handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e)
	{
		Object msg = e.getMessage();
		if (msg instanceof HttpRequest)
		{
			HttpRequest request = (HttpRequest) msg;
			// Only GET is accepted; any other method gets a 403, and sendHttpResponse closes the
			// connection.
			if (request.getMethod() != GET)
			{
				sendHttpResponse(ctx, request, new DefaultHttpResponse(HTTP_1_1, FORBIDDEN));
				return;
			}
			// The root path serves the test page, pointed at this server's WebSocket URL built
			// from the request's Host header.
			if (request.getUri().equals("/"))
			{
				HttpResponse response = new DefaultHttpResponse(HTTP_1_1, OK);
				String webSocketLocation = getWebSocketUrl(request);
				ChannelBuffer content = WebSocketPageBuilder.createPage(webSocketLocation);
				response.setHeader(CONTENT_TYPE, "text/html; charset=UTF-8");
				// The Content-Length comes from the buffer's readable bytes, so it counts encoded
				// bytes rather than characters.
				setContentLength(response, content.readableBytes());
				response.setContent(content);
				sendHttpResponse(ctx, request, response);
			}
			else if (request.getUri().equals("/favicon.ico"))
			{
				sendHttpResponse(ctx, request, new DefaultHttpResponse(HTTP_1_1, NOT_FOUND));
			}
			else
			{
				// Handshake
				WebSocketServerHandshakerFactory wsFactory =
						new WebSocketServerHandshakerFactory(getWebSocketUrl(request), null, false);
				// Every other path, not only /websocket, is treated as an upgrade request, with no
				// subprotocols and extensions disallowed.
				handshaker = wsFactory.newHandshaker(request);
				if (handshaker != null)
				{
					handshaker.handshake(ctx.getChannel(), request).addListener(WebSocketServerHandshaker.HANDSHAKE_LISTENER);
				}
				else
				{
					wsFactory.sendUnsupportedWebSocketVersionResponse(ctx.getChannel());
				}
			}
		}
		else if (msg instanceof WebSocketFrame)
		{
			WebSocketFrame frame = (WebSocketFrame) msg;
			
			// Keep around the context so we can send data from another source
			channelContext = ctx;
			// A close frame is answered through the stored handshaker, which assumes an upgrade on
			// this handler has already set it.
			if (frame instanceof CloseWebSocketFrame)
			{
				handshaker.close(ctx.getChannel(), (CloseWebSocketFrame) frame);
				return;
			}
			else if (frame instanceof PingWebSocketFrame)
			{
				// A ping is answered with a pong that carries the same payload.
				ctx.getChannel().write(new PongWebSocketFrame(frame.getBinaryData()));
				return;
			}
			else if (!(frame instanceof TextWebSocketFrame))
			{
				// Binary and other frame types throw here; Netty then passes the exception to
				// exceptionCaught, which closes the channel.
				throw new UnsupportedOperationException(String.format(
						"%s frame types not supported", frame.getClass()
								.getName()));
			}
			
			String request = ((TextWebSocketFrame) frame).getText();
			// The reply goes only to the channel that sent the frame, one reply per text frame.
			if (handler != null)
			{
				String response = handler.lookup(request);
				
				// Send the handler's reply back.
				ctx.getChannel().write(new TextWebSocketFrame(response));
			}
		}
	}
	
	private void handleHttpRequest(ChannelHandlerContext ctx, HttpRequest req)
	{
		if (req.getMethod() != GET)
		{
			sendHttpResponse(ctx, req, new DefaultHttpResponse(HTTP_1_1, FORBIDDEN));
			return;
		}
		if (req.getUri().equals("/"))
		{
			HttpResponse res = new DefaultHttpResponse(HTTP_1_1, OK);
			String webSocketLocation = getWebSocketUrl(req);
			ChannelBuffer content = WebSocketPageBuilder.createPage(webSocketLocation);
			res.setHeader(CONTENT_TYPE, "text/html; charset=UTF-8");
			setContentLength(res, content.readableBytes());
			res.setContent(content);
			sendHttpResponse(ctx, req, res);
		}
		else if (req.getUri().equals("/favicon.ico"))
		{
			sendHttpResponse(ctx, req, new DefaultHttpResponse(HTTP_1_1, NOT_FOUND));
		}
		else
		{
			// Handshake
			WebSocketServerHandshakerFactory wsFactory =
					new WebSocketServerHandshakerFactory(getWebSocketUrl(req), null, false);
			handshaker = wsFactory.newHandshaker(req);
			if (handshaker != null)
			{
				handshaker.handshake(ctx.getChannel(), req).addListener(WebSocketServerHandshaker.HANDSHAKE_LISTENER);
			}
			else
			{
				wsFactory.sendUnsupportedWebSocketVersionResponse(ctx.getChannel());
			}
		}
	}
	
	private void handleWebSocketFrame(ChannelHandlerContext ctx,
			WebSocketFrame frame)
	{
		// Keep around the context so we can send data from another source
		channelContext = ctx;
		if (frame instanceof CloseWebSocketFrame)
		{
			handshaker.close(ctx.getChannel(), (CloseWebSocketFrame) frame);
			return;
		}
		else if (frame instanceof PingWebSocketFrame)
		{
			ctx.getChannel().write(new PongWebSocketFrame(frame.getBinaryData()));
			return;
		}
		else if (!(frame instanceof TextWebSocketFrame))
		{
			throw new UnsupportedOperationException(String.format(
					"%s frame types not supported", frame.getClass()
							.getName()));
		}
		
		String request = ((TextWebSocketFrame) frame).getText();
		if (handler != null)
		{
			String response = handler.lookup(request);
			
			// Send the handler's reply back.
			ctx.getChannel().write(new TextWebSocketFrame(response));
		}
	}
	
	/**
	 * Method to send some text from us (over the socket).
	 */
	public final void sendText(String text)
	{
		// Text is written only after a frame has been received and while the channel is writable;
		// otherwise it is dropped, with no queueing and no error.
		if (
				(channelContext != null)
				&& (channelContext.getChannel() != null)
				&& (channelContext.getChannel().isWritable())
		)
		{
			channelContext.getChannel().write(new TextWebSocketFrame(text));
		}
	}
	
	/**
	 * Any status other than 200 gets its status text as a UTF-8 body, with a matching
	 * Content-Length, and its connection is always closed. A 200 response is closed only when the
	 * request is not keep-alive.
	 */
	private static void sendHttpResponse(ChannelHandlerContext ctx,
			HttpRequest req, HttpResponse res)
	{
		// Generate an error page if response status code is not OK (200).
		if (res.getStatus().getCode() != 200)
		{
			res.setContent(ChannelBuffers.copiedBuffer(res.getStatus().toString(), CharsetUtil.UTF_8));
			setContentLength(res, res.getContent().readableBytes());
		}
		
		// Send the response and close the connection if necessary.
		ChannelFuture f = ctx.getChannel().write(res);
		if (!isKeepAlive(req) || res.getStatus().getCode() != 200)
		{
			// The CLOSE listener closes the channel once the write completes, so the response is
			// sent in full before the close.
			f.addListener(ChannelFutureListener.CLOSE);
		}
	}
	
	/**
	 * Any exception prints its stack trace and closes the channel, which ends an HTTP exchange or
	 * a WebSocket session alike.
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e)
	{
		e.getCause().printStackTrace();
		e.getChannel().close();
	}
	
	private static String getWebSocketUrl(HttpRequest req)
	{
		return "ws://" + req.getHeader(HOST) + WEBSOCKET_PATH;
	}
	
}
