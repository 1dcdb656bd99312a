/*
 * Runs a Netty server on TCP port 8080 from one shared instance, with connections handled by the
 * pipeline that RemoteControlPipelineFactory builds. start sets up the bootstrap once and binds a
 * channel unless an open one exists; stop closes that channel. The same bootstrap is reused when
 * the server is started again.
 */
package solvato;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;

public final class NettyRemoteServer
{
    private Logger logger;

    private ServerBootstrap bootstrap;

    private int port;

    private Channel channel;


    private static NettyRemoteServer instance;



    public static NettyRemoteServer getInstance()
    {
        if (instance == null)
            instance = new NettyRemoteServer();

        return instance;
    }



    private NettyRemoteServer()
    {
        logger = Logger.getLogger(this.getClass().getName());

        port = 8080;
    }



    public final void stop()
    {
        if (channel != null) {

            channel.close();

            logger.info("UMRemoteControl stopped...");
        }
        
    }



    public final void start()
    {
        System.out.println("start");

        // Built only on the first start, with one cached thread pool for accepting connections and
        // one for I/O.
        if (bootstrap == null)
        {
            // Configure the server.
            bootstrap = new ServerBootstrap(
                    new NioServerSocketChannelFactory(
                            Executors.newCachedThreadPool(),
                            Executors.newCachedThreadPool()));

            // Set up the event pipeline factory.
            bootstrap.setPipelineFactory(new RemoteControlPipelineFactory());

            bootstrap.setOption("tcpNoDelay", true);
            bootstrap.setOption("keepAlive", true);
       }

        // A channel closed by stop fails isOpen, so start binds a new one instead of returning.
        if (channel != null && channel.isOpen())
        {
            System.out.println("Server ist already running");
            return;
        }

        // Listens on every local address at the port; the bind waits for the result and throws if
        // the port cannot be taken.
        channel = bootstrap.bind(new InetSocketAddress(port));

        logger.info("UMRemoteControl started...");

        System.out.println("Started");
    }

}
