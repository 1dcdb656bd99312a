/*
 * Runs the real dialog against a local HTTPS server that stands in for the service. The class sets
 * up once: a temp home, a new certificate trusted through the JVM's default trust store
 * properties, the server with its address in mixlr.server, then the skin and the dialog. Before
 * each test the replies and saved settings are reset. The handler logs every request and answers
 * from answers by path, so a test changes a reply by putting a new body.
 */
package com.solvato.widgets.master.mixrecording;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXLabel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import solvato.GuiProperties;
import solvato.LicenceKeyStore;
import solvato.MixlrCategory;
import solvato.StreamServer;
import solvato.ThemeManager;

/**
 * Broadcasting to the broadcast service from the mix-recording dialog: with the service chosen as
 * server type the dialog lists the service's categories; Apply logs in with the saved login,
 * creates a broadcast in the chosen category and keeps the stream server the service names. A
 * refused login, an error answer or an unreadable category list shows its reason instead.
 */
class BroadcastTest {

    static HttpsServer server;
    /**
     * Kept so stop can restore a trust store that was set before this class ran.
     */
    static String trustStoreBefore;
    /**
     * Written by the server's handler threads and read by the test thread, hence the concurrent
     * collections.
     */
    static final List<String> requests = new CopyOnWriteArrayList<String>();
    static final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    static MixRecordingPreferencesDialog dialog;
    static SystemPreferences prefs;

    @BeforeAll
    static void startTheServiceAndTheDialog() throws Exception {
        File home = Files.createTempDirectory("solvato-broadcast").toFile();
        System.setProperty("user.home", home.getAbsolutePath());

        // a certificate for localhost, and a trust store holding it as the JVM's default
        File keys = new File(home, "server.p12");
        // The running JDK's keytool makes a two-day RSA key pair for localhost, with the name also
        // given as subject alternative name, which host name checks use.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keyalg", "RSA", "-alias", "local", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).start();
        // The output is drained before waitFor so a full pipe can't stall keytool, and a non-zero
        // exit fails setup.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            keyStore.load(in, "secret".toCharArray());
        }
        // load(null, null) starts an empty store, which then holds only the new certificate.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("local", keyStore.getCertificate("local"));
        File trustFile = new File(home, "trust.p12");
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, "secret".toCharArray());
        }
        trustStoreBefore = System.getProperty("javax.net.ssl.trustStore");
        // The JVM's default SSL context reads these properties when it is first created, so they
        // must be set before any HTTPS use. Connections using that default then accept the local
        // certificate.
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "secret".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Only key managers are given: the server presents the certificate and needs no trust
        // managers.
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", BroadcastTest::answer);
        server.start();
        System.setProperty("mixlr.server", "localhost:" + server.getAddress().getPort());

        prefs = SystemPreferences.getInstance();
        prefs.getUMDataDirectory().mkdirs();
        GuiProperties.saveTo(prefs.getUMDataDirectory());
        ThemeManager.getInstance().applyCurrentSkin(false);
        SwingUtilities.invokeAndWait(() -> dialog = MixRecordingPreferencesDialog.getInstance());
    }

    @AfterAll
    static void stop() throws Exception {
        if (dialog != null) {
            SwingUtilities.invokeAndWait(() -> dialog.cancel());
        }
        // The saved streaming settings are reset so later tests in the same JVM neither start
        // streaming nor reuse the broadcast.
        prefs.master_setStreaming(false);
        prefs.master_setMixlrBroadcast(null);
        if (server != null) {
            server.stop(0);
        }
        // Restores or clears the store path; password and type are cleared whatever they were
        // before.
        if (trustStoreBefore == null) {
            System.clearProperty("javax.net.ssl.trustStore");
        } else {
            System.setProperty("javax.net.ssl.trustStore", trustStoreBefore);
        }
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    static void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        // Logged as method, path, decoded query and, after " | ", the Authorization header, e.g.
        // "POST /broadcasts broadcast[title]=Friday Set... | OAuth: tok-1".
        requests.add(exchange.getRequestMethod() + " " + path
                + (query == null ? "" : " " + URLDecoder.decode(query, "UTF-8"))
                + (token == null ? "" : " | " + token));
        String body = answers.getOrDefault(path, "");
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A path without a reply gets 404. Length -1 tells the server that no body follows;
        // otherwise the exact byte count is sent.
        exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @BeforeEach
    void theUsersBroadcastSettings() {
        requests.clear();
        answers.clear();
        // Two categories, ids 7 and 21; the saved id 7 is the one expected to be preselected.
        answers.put("/categories", "[{\"id\":7,\"name\":\"Techno\",\"group\":\"music\"},"
                + "{\"id\":21,\"name\":\"House\",\"group\":\"music\"}]");
        answers.put("/oauth/exchange", "{\"access_token\":\"tok-1\",\"refresh_token\":\"r\"}");
        answers.put("/broadcasts",
                "{\"server\":{\"host\":\"stream.localhost\",\"port\":8000,\"mount\":\"/live-42\"}}");
        prefs.master_setStreaming(true);
        prefs.master_setStreamingServerType(StreamServer.SERVER_MIXLR);
        // Login and password contain a space and an &, so the request log shows whether they are
        // passed through unchanged.
        prefs.master_setStreamingLogin("dj anna", StreamServer.SERVER_MIXLR);
        prefs.master_setStreamingPW("p&ss word", StreamServer.SERVER_MIXLR);
        prefs.master_setBroadcastName("Friday Set", StreamServer.SERVER_MIXLR);
        prefs.master_setStreamingMixlrCategory(new MixlrCategory(7, "Techno", "music"));
        // Nothing is stored here, so a non-null broadcast later proves that Apply created one.
        prefs.master_setMixlrBroadcast(null);
    }

    /** Opens the dialog as the record panel does and waits for the category list. */
    void openTheDialog() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dialog.showErrorMessage("");
            dialog.showIt(true, new Point(100, 700), false);
        });
        // The dialog is ready once the categories were requested and the busy indicator is off.
        // The empty invokeAndWait then lets queued event-thread updates finish.
        waitFor(() -> !dialog.busyComponent.isBusy() && requests.stream().anyMatch(r -> r.startsWith("GET /categories")));
        SwingUtilities.invokeAndWait(() -> { });
    }

    void apply() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.saveState());
    }

    static String request(String start) {
        return requests.stream().filter(r -> r.startsWith(start)).findFirst().orElse(null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and fails with "timed out" after 8 seconds.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(20);
        }
    }

    String errorText() throws Exception {
        StringBuilder text = new StringBuilder();
        SwingUtilities.invokeAndWait(() -> collectLabels(dialog.dialog, text));
        return text.toString();
    }

    static void collectLabels(Container container, StringBuilder text) {
        for (Component c : container.getComponents()) {
            // Error text is any JXLabel whose foreground equals Color.red, and the texts of all
            // such labels are joined in tree order.
            if (c instanceof JXLabel && c.getForeground().equals(java.awt.Color.red)) {
                text.append(((JXLabel) c).getText());
            }
            if (c instanceof Container) {
                collectLabels((Container) c, text);
            }
        }
    }

    @Test
    void applyCreatesABroadcastAndKeepsItsStreamServer() throws Exception {
        // as at the start, where the info panel's address (made with another passphrase) fails to
        // decrypt: the password still goes out as typed
        assertThrows(SecurityException.class, () -> LicenceKeyStore.getInstance().decrypt("AAAAAAAAAAA="));
        openTheDialog();
        assertTrue(dialog.dialog.isVisible());
        assertEquals(2, dialog.categoryCombo.getItemCount());
        // The saved category, id 7, is expected to be the selection.
        assertEquals(7L, ((MixlrCategory) dialog.categoryCombo.getSelectedItem()).id);

        apply();
        // Waits until the stored broadcast appears, then flushes the event queue before checking.
        waitFor(() -> prefs.master_getMixlrBroadcast() != null);
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals("POST /oauth/exchange client_id=YOUR_MIXLR_CLIENT_ID&username=dj anna&password=p&ss word",
                request("POST /oauth"));
        // tok-1 from the login reply must come back in the Authorization header of the broadcast
        // request.
        assertEquals("POST /broadcasts broadcast[title]=Friday Set&broadcast[protocol]=shoutcast"
                + "&broadcast[category_id]=7 | OAuth: tok-1", request("POST /broadcasts"));
        // Host, port and mount from the broadcast reply must end up in the saved settings for this
        // server type.
        assertEquals("/live-42", prefs.master_getMixlrBroadcast().mount);
        assertEquals("stream.localhost", prefs.master_getStreamingURL(StreamServer.SERVER_MIXLR));
        assertEquals(8000, prefs.master_getStreamingPort(StreamServer.SERVER_MIXLR));
        assertFalse(dialog.dialog.isVisible());
    }

    @Test
    void aRefusedLoginOrAnErrorAnswerIsShownAndCreatesNoBroadcast() throws Exception {
        // A login reply without access_token, after which no broadcast request may follow.
        answers.put("/oauth/exchange", "{\"error\":\"invalid_grant\"}");
        openTheDialog();
        apply();
        waitFor(() -> !dialog.busyComponent.isBusy());
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(errorText().contains("no accesstoken"), errorText());
        assertTrue(requests.stream().noneMatch(r -> r.startsWith("POST /broadcasts")));
        assertNull(prefs.master_getMixlrBroadcast());
        assertTrue(dialog.dialog.isVisible());

        // Second round: the login succeeds, but the broadcast reply holds an errors list whose
        // text must show.
        answers.put("/oauth/exchange", "{\"access_token\":\"tok-2\"}");
        answers.put("/broadcasts", "{\"errors\":[\"title taken\"]}");
        apply();
        waitFor(() -> !dialog.busyComponent.isBusy());
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(errorText().contains("title taken"), errorText());
        assertNull(prefs.master_getMixlrBroadcast());
        assertTrue(dialog.dialog.isVisible());
    }

    @Test
    void anUnreadableCategoryListIsReported() throws Exception {
        // An object where an array is expected, so the shown error names the JSON array type.
        answers.put("/categories", "{\"error\":\"down\"}");
        openTheDialog();
        assertTrue(errorText().contains("JSONArray"), errorText());
    }
}
