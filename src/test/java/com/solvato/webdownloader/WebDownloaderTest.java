/*
 * Each test gets a fresh temp folder as both home and program folder, plus a local server that
 * answers from files by request path. download runs the real downloader up to its result page, and
 * the tests then compare the files on disk byte for byte.
 */
package com.solvato.webdownloader;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import solvato.LocalServer;

/**
 * The codec downloader fetches the AAC plug-in files for this system from the plug-in server into
 * the program's plugins folder and then says whether that worked; a file the server doesn't have
 * ends in the failure page.
 */
class WebDownloaderTest {

    File programDir;
    HttpServer server;
    /** Files the local plug-in server holds, by path. */
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    @BeforeEach
    void start() throws Exception {
        programDir = Files.createTempDirectory("webdownloader").toFile();
        System.setProperty("user.home", programDir.getPath());
        server = LocalServer.start(0, "plugin.server", "/", ex -> {
            byte[] body = files.get(ex.getRequestURI().getPath());
            // The key is the path without its query, and a path not in the map gets status 404.
            LocalServer.answer(ex, body == null ? 404 : 200, body);
        });
    }

    @AfterEach
    void stop() throws Exception {
        server.stop(0);
        LocalServer.dispose(Window.class);
    }

    static byte[] codec(int size, int seed) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            // Byte i is the low 8 bits of i*seed: with seed 7, i=37 gives 259, stored as 3.
            // Different seeds make a swapped file show up.
            b[i] = (byte) (i * seed);
        }
        return b;
    }

    /** Starts the downloader as its main does, presses its download button, returns the result text. */
    String download() throws Exception {
        // The deck name is expected on the success page, and the plugins folder is checked under
        // the given program folder.
        WebDownloaderGUI.main(new String[] {"TestDeck", programDir.getPath()});
        WebDownloaderGUI[] frame = new WebDownloaderGUI[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof WebDownloaderGUI && w.isShowing()) {
                    frame[0] = (WebDownloaderGUI) w;
                }
            }
        });
        assertNotNull(frame[0], "the downloader window did not open");
        // The button is found by its exact label, so a changed button text breaks this lookup.
        SwingUtilities.invokeAndWait(() -> LocalServer.find(frame[0], AbstractButton.class,
                b -> "Download Plugins".equals(b.getText())).doClick());

        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            String[] result = new String[1];
            // The label is read on the event thread each round, in 50 ms steps for up to 10
            // seconds.
            SwingUtilities.invokeAndWait(() -> result[0] = resultText(frame[0]));
            if (result[0] != null) {
                return result[0];
            }
            Thread.sleep(50);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no result page after the download");
        return null;
    }

    @Test
    void downloadsThePluginFilesIntoThePluginsFolder() throws Exception {
        byte[] codec = codec(70000, 7);
        byte[] codec64 = codec(50000, 13);
        files.put("/_releases/plugins/aac/codec_aac.so", codec);
        files.put("/_releases/plugins/aac/codec_aac64.so", codec64);

        String result = download();

        assertTrue(result.contains("Plugin successfully downloaded"), result);
        assertTrue(result.contains("TestDeck"), result);
        File plugins = new File(programDir, "plugins");
        assertArrayEquals(codec, Files.readAllBytes(new File(plugins, "codec_aac.so").toPath()));
        assertArrayEquals(codec64, Files.readAllBytes(new File(plugins, "codec_aac64.so").toPath()));
    }

    @Test
    void aFileTheServerLacksEndsInTheFailurePage() throws Exception {
        // Only the first file is served, so the second request gets 404; even so, the first file
        // must still be on disk in full.
        files.put("/_releases/plugins/aac/codec_aac.so", codec(1000, 3));

        String result = download();

        assertTrue(result.contains("Failed downloading plugins"), result);
        assertTrue(Arrays.equals(codec(1000, 3),
                Files.readAllBytes(new File(programDir, "plugins/codec_aac.so").toPath())));
    }

    /** The text of the result page's label once it is shown, else null. */
    static String resultText(Container c) {
        // "ownload" matches both Download and download. Also requiring "successfully" or "Failed"
        // keeps the button and other download text from matching before the result page shows.
        JLabel label = LocalServer.find(c, JLabel.class, l -> l.getText() != null
                && l.getText().contains("ownload")
                && (l.getText().contains("successfully") || l.getText().contains("Failed")));
        return label == null ? null : label.getText();
    }
}
