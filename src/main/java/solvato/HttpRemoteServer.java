package solvato;

import com.sun.jersey.api.container.httpserver.HttpServerFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serves Jersey resources through the JDK HttpServer on localhost port 8080 under /solvato.
 */
public final class HttpRemoteServer
{
    private HttpServer server;


    public HttpRemoteServer()
    {
        server = null;
        logger = Logger.getLogger(this.getClass().getName());
    }



    private static HttpRemoteServer instance;

    /**
     * Returns the singleton instance, creating it on first use.
     */
    private static HttpRemoteServer getInstance()
    {
        if (instance == null)
            instance = new HttpRemoteServer();
        
        return instance;
    }


    private void startServer()
    {
        try
        {
            // With this base URI, RemoteControlResource's "/test" handler is reached at
            // /solvato/umremote/test.
            server = HttpServerFactory.create("http://localhost:8080/solvato");
            server.start();
        }
        catch (IOException e) {
            // On failure the error is only logged and no server is started.
            logger.log(Level.WARNING, "", e);
        }
    }



    private void stopServer()
    {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }



    private Logger logger;


    private static void startStandalone()
    {
        if (HttpRemoteServer.instance == null)
            HttpRemoteServer.instance = new HttpRemoteServer();

        HttpRemoteServer.instance.startServer();
    }   

}
