/*
 * Tests the program's YouTube plug-in loading against a local HTTP server that stands in for the
 * plug-in site. Before all tests, the class compiles a one-class search dialog into an in-memory
 * jar and starts the server. The server's handler logs every request and answers the update check
 * with whatever checkAnswer holds at that moment. Each test sets checkAnswer, opens the search on
 * a worker thread and then checks the logged requests, the jar on disk and the returned dialog.
 */
package com.solvato.widgets.youtube;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;
import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy;
import com.solvato.youtubedownloader.gui.search.YoutubeSearchDialogProxy;
import com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Opening the YouTube search: the program asks the plug-in server whether a newer plug-in exists
 * (telling it the size of the jar it has), downloads the jar the server names into its plug-in
 * folder and opens the search dialog the jar brings, handing it the program's download listener
 * and the downloads folder. With nothing newer it keeps the jar it has; without any jar it says
 * that the plug-in could not be loaded.
 */
class YoutubeTest {

    /**
     * Bound to localhost on a port the system picks; that port goes into youtube.server and into
     * the jar URL of every offer, and the server is stopped once after all tests.
     */
    static HttpServer server;
    static byte[] pluginJar;
    /**
     * Set by the tests and read on the server's handler thread, hence volatile; null makes the
     * update check answer 404 with no body.
     */
    static volatile String checkAnswer;
    /**
     * The server thread appends while the test thread reads, so a copy-on-write list; entries look
     * like "POST /app/youtube.php filesize=0&cmd=checkPluginUpdate".
     */
    static final List<String> requests = new CopyOnWriteArrayList<String>();
    /**
     * Where the tests expect the program to keep the downloaded jar; it is resolved only after
     * user.home has been moved to the temp folder.
     */
    static File pluginFile;
    /**
     * One thread, so searches run one after another and never on the event thread, which leaves
     * the modal error pane reachable for the last test.
     */
    final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** The search dialog class a plug-in jar brings, as the program loads it by name. */
    static final String PLUGIN_SOURCE = "package com.solvato.youtubedownloader.gui.search;\n"
            + "import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy;\n"
            + "public class YoutubeSearchDialogImpl implements YoutubeSearchDialogProxy {\n"
            + "  public final YoutubeDownloaderListenerProxy listener; public final String folder;\n"
            + "  public YoutubeSearchDialogImpl(YoutubeDownloaderListenerProxy l, String f) { listener = l; folder = f; }\n"
            + "  public void search(String s) {} public void setVisible(boolean v) {} public void toFront() {}\n"
            + "}\n";

    @BeforeAll
    static void startThePluginServer() throws Exception {
        // user.home is changed before SystemPreferences is used below, so the folders it reports
        // in these tests are expected under a fresh temp folder.
        File home = Files.createTempDirectory("solvato-youtube").toFile();
        System.setProperty("user.home", home.getAbsolutePath());
        pluginJar = buildPluginJar(home);

        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", YoutubeTest::answer);
        server.start();
        // The tests rely on the program reading the plug-in server's host and port from this
        // property.
        System.setProperty("youtube.server", "localhost:" + server.getAddress().getPort());
        pluginFile = new File(SystemPreferences.getInstance().getAppPluginsDirectory(),
                "solvato_youtube_plugin.jar");
    }

    /**
     * Compiles PLUGIN_SOURCE with the JDK's compiler and packs the single class into a jar held in
     * memory, whose bytes the tests compare with the downloaded file; a runtime without a compiler
     * gives null here.
     */
    static byte[] buildPluginJar(File home) throws Exception {
        File src = new File(home, "plugin-src/com/solvato/youtubedownloader/gui/search");
        src.mkdirs();
        File java = new File(src, "YoutubeSearchDialogImpl.java");
        Files.write(java.toPath(), PLUGIN_SOURCE.getBytes(StandardCharsets.UTF_8));
        File out = new File(home, "plugin-classes");
        out.mkdirs();
        // The location the proxy interface was loaded from, a class folder or a jar, serves as the
        // classpath so the plug-in class compiles against the program's interfaces.
        String classes = new File(YoutubeSearchDialogProxy.class.getProtectionDomain().getCodeSource()
                .getLocation().toURI()).getPath();
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        assertEquals(0, javac.run(null, null, null, "-cp", classes, "-d", out.getPath(), java.getPath()));
        String name = "com/solvato/youtubedownloader/gui/search/YoutubeSearchDialogImpl.class";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The jar is closed before its bytes are taken, because closing writes the jar's central
        // directory at the end of the stream.
        try (JarOutputStream jar = new JarOutputStream(bytes)) {
            jar.putNextEntry(new JarEntry(name));
            jar.write(Files.readAllBytes(new File(out, name).toPath()));
            jar.closeEntry();
        }
        return bytes.toByteArray();
    }

    @AfterAll
    static void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Logs each request as method, path and the URL-decoded query followed by the body, then
     * answers; a GET with neither logs a trailing space, as in "GET /files/plugin.jar ".
     */
    static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        // the parameters come as the query (the HTTP library puts a POST's parameters there)
        requests.add(exchange.getRequestMethod() + " " + path + " "
                + URLDecoder.decode(query == null ? body : query + body, "UTF-8"));
        byte[] bytes;
        // Only the update-check path and the jar path have content; any other path, or the check
        // while checkAnswer is null, ends up empty.
        if (path.equals("/app/youtube.php") && checkAnswer != null) {
            bytes = checkAnswer.getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/files/plugin.jar")) {
            bytes = pluginJar;
        } else {
            bytes = new byte[0];
        }
        // An empty reply becomes 404 with length -1, which sends no body; any other reply is 200
        // with its exact length.
        exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @BeforeEach
    void noPluginYet() {
        // Each test starts with an empty log and no jar, so the check reports filesize 0 unless
        // the test writes the jar first.
        requests.clear();
        pluginFile.delete();
    }

    final YoutubeDownloaderListenerProxy listener = new YoutubeDownloaderListenerProxy() {
        public void downloadStarted(YoutubeDownloadTaskProxy task) {
        }

        public void downloadChanged(YoutubeDownloadTaskProxy task) {
        }

        public void downloadFinished(YoutubeDownloadTaskProxy task) {
        }
    };

    /** Opens the search off the event thread, as the program's search-dialog worker does. */
    Future<YoutubeSearchDialogProxy> openTheSearch() {
        return worker.submit(() -> YouTubePluginManager.getInstance().createYoutubeSearchDialog(listener,
                SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath()));
    }

    static String offer(boolean update) {
        return "<updatecheck><update>" + update + "</update><file>http://localhost:"
                + server.getAddress().getPort() + "/files/plugin.jar</file></updatecheck>";
    }

    @Test
    void aNewPluginIsFetchedAndItsSearchDialogOpens() throws Exception {
        checkAnswer = offer(true);
        YoutubeSearchDialogProxy dialog = openTheSearch().get(10, TimeUnit.SECONDS);

        assertEquals("POST /app/youtube.php filesize=0&cmd=checkPluginUpdate", requests.get(0));
        assertEquals("GET /files/plugin.jar ", requests.get(1));
        assertArrayEquals(pluginJar, Files.readAllBytes(pluginFile.toPath()));
        assertNotNull(dialog);
        // The class name is the one in PLUGIN_SOURCE, so the dialog came from the downloaded jar;
        // its public fields show what the constructor received.
        assertEquals("com.solvato.youtubedownloader.gui.search.YoutubeSearchDialogImpl", dialog.getClass().getName());
        assertSame(listener, dialog.getClass().getField("listener").get(dialog));
        assertEquals(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath(),
                dialog.getClass().getField("folder").get(dialog));
        // No showing window of the update-check busy dialog may remain once the search has
        // returned.
        assertTrue(openWindows().stream().noneMatch(w -> w instanceof YouTubeAPIUpdatecheckDialog),
                "the busy dialog is closed");
    }

    @Test
    void withNothingNewerOrNoAnswerTheJarItHasIsKept() throws Exception {
        // With the jar on disk the check reports its length as filesize; update false must bring
        // no download, leaving a single logged request.
        Files.write(pluginFile.toPath(), pluginJar);
        checkAnswer = offer(false);
        assertNotNull(openTheSearch().get(10, TimeUnit.SECONDS));
        assertEquals(List.of("POST /app/youtube.php filesize=" + pluginJar.length + "&cmd=checkPluginUpdate"),
                requests);

        // A reply that is not XML also keeps the jar: only the check itself is added to the log,
        // two requests in all.
        checkAnswer = "not xml";
        assertNotNull(openTheSearch().get(10, TimeUnit.SECONDS));
        assertEquals(2, requests.size());
        assertArrayEquals(pluginJar, Files.readAllBytes(pluginFile.toPath()));
    }

    @Test
    void withoutAnyJarItSaysThePluginCouldNotBeLoaded() throws Exception {
        // null makes the check a 404, and with no jar on disk the program shows an error message
        // instead of returning a dialog.
        checkAnswer = null;
        Future<YoutubeSearchDialogProxy> search = openTheSearch();
        JOptionPane pane = shownPane(search, 10000);
        assertNotNull(pane, "no message");
        assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
        assertFalse(String.valueOf(pane.getMessage()).isEmpty());
        // OK, and the window closed too (a value set or a close while the dialog is still opening
        // is missed, so both are done again until the search has ended)
        for (int i = 0; i < 50 && !search.isDone(); i++) {
            SwingUtilities.invokeAndWait(() -> {
                pane.setValue(JOptionPane.OK_OPTION);
                SwingUtilities.getWindowAncestor(pane).dispose();
            });
            Thread.sleep(200);
        }
        assertNull(search.get(10, TimeUnit.SECONDS));
        assertFalse(pluginFile.exists());
    }

    /**
     * Only windows that are showing count, since Window.getWindows also lists hidden and disposed
     * windows that have not yet been collected.
     */
    static List<Window> openWindows() {
        List<Window> shown = new java.util.ArrayList<Window>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                shown.add(w);
            }
        }
        return shown;
    }

    /**
     * Polls every 50 ms for a showing dialog that holds a JOptionPane; returns null at the
     * deadline, or as soon as the search ends without one.
     */
    static JOptionPane shownPane(Future<?> search, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !search.isDone()) {
            for (Window w : openWindows()) {
                if (w instanceof JDialog) {
                    JOptionPane pane = find(w);
                    if (pane != null) {
                        return pane;
                    }
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Depth-first search of the component tree, returning the first JOptionPane it meets.
     */
    static JOptionPane find(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JOptionPane found = find(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
