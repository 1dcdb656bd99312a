package solvato;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/** Test help (not a test): a local HTTP server for the program's servers, and its windows. */
public final class LocalServer {

    private LocalServer() {
    }

    /**
     * Starts an HTTP server on localhost (port 0: a free one) with the handler on the path and,
     * when a property is named, points it at the server ("localhost:port").
     */
    public static HttpServer start(int port, String property, String path, HttpHandler handler)
            throws IOException {
        // A backlog of 0 asks HttpServer for the system default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(path, handler);
        server.start();
        if (property != null) {
            // The real port is read back from the bound address, because port 0 lets the system
            // choose one.
            System.setProperty(property, "localhost:" + server.getAddress().getPort());
        }
        return server;
    }

    /** Sends the status and the body (none when null) and ends the exchange. */
    public static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
        // For sendResponseHeaders, a length of -1 means no body will follow, which is what a null
        // body needs.
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** Points the property at a port on localhost that nothing listens on: the server is down. */
    public static void down(String property) throws IOException {
        // Binding port 0 yields a free port. The socket closes when the try block ends, so the
        // property then names a port that nothing listens on.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty(property, "localhost:" + free.getLocalPort());
        }
    }

    /** Disposes the open windows of the given type on the event thread. */
    public static void dispose(Class<? extends Window> type) throws Exception {
        // invokeAndWait makes the disposal finish on the event thread before this method returns.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w)) {
                    w.dispose();
                }
            }
        });
    }

    /** The first component of the type under c (c included), depth first, that the test accepts. */
    public static <T> T find(Component c, Class<T> type, Predicate<T> test) {
        // The check is pre-order, so c is tested before its children and the first match in
        // depth-first order wins. If nothing in the tree matches, null is returned.
        if (type.isInstance(c) && test.test(type.cast(c))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
