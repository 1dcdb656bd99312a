/*
 * Netty pipeline factory: each call builds a new pipeline. Incoming bytes pass the request
 * decoder, then the chunk aggregator, then the handler, while responses go out through the
 * encoder.
 */
package solvato;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;

/**
 * The pipeline of each remote control connection: HTTP requests are decoded and aggregated, the
 * WebSocketHandler serves the page and the web socket, and a RemoteControlServer of its own
 * answers the commands that come over it.
 */
public final class RemoteControlPipelineFactory implements ChannelPipelineFactory {

    /** The largest HTTP request taken in one piece. */
    private static final int MAX_CONTENT_LENGTH = 65536;

    @Override
    public ChannelPipeline getPipeline() {
        ChannelPipeline pipeline = Channels.pipeline();
        pipeline.addLast("decoder", new HttpRequestDecoder());
        // Chunked requests are joined into one message of up to 65536 bytes; longer content is
        // stopped in the aggregator and never reaches the handler.
        pipeline.addLast("aggregator", new HttpChunkAggregator(MAX_CONTENT_LENGTH));
        pipeline.addLast("encoder", new HttpResponseEncoder());
        // Every connection gets its own new RemoteControlServer instance.
        pipeline.addLast("handler", new WebSocketHandler(new RemoteControlServer()));
        return pipeline;
    }
}
