package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The remote control option of the extras page starts the program's remote-control server; a
 * client on this machine opens its WebSocket and each command with the stored password reaches
 * the program's command handler and is answered; a wrong password and a message that is not
 * JSON are refused. Switching the option off stops the server.
 */
class RemoteControlTest {

    static RemoteControlPanel panel;
    final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    @BeforeAll
    static void switchTheRemoteControlOn() throws Exception {
        BehindTheChecks.newHome();
        BehindTheChecks.settings();
        ThemeManager.getInstance().applyCurrentSkin(false);

        // the page's password is saved as Apply saves it, then the option is ticked
        SwingUtilities.invokeAndWait(() -> {
            panel = new RemoteControlPanel();
            panel.passwordField.setText("s3cret");
            panel.saveSettings();
            panel.enableCheckBox.doClick();
        });
        assertTrue(panel.enableCheckBox.isSelected());
    }

    @AfterAll
    static void switchItOff() throws Exception {
        if (panel != null && panel.enableCheckBox.isSelected()) {
            SwingUtilities.invokeAndWait(() -> panel.enableCheckBox.doClick());
        }
    }

    WebSocket connect() throws Exception {
        return HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://localhost:8080/websocket"), new WebSocket.Listener() {
                    final StringBuilder text = new StringBuilder();

                    @Override
                    public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last) {
                        text.append(data);
                        if (last) {
                            received.add(text.toString());
                            text.setLength(0);
                        }
                        ws.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
    }

    String ask(WebSocket ws, String json) throws Exception {
        ws.sendText(json, true).get(5, TimeUnit.SECONDS);
        String answer = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(answer, "no answer to " + json);
        return answer;
    }

    @Test
    void aCommandWithThePasswordIsAnswered() throws Exception {
        WebSocket ws = connect();
        long before = System.currentTimeMillis();
        String answer = ask(ws, "{\"accesstoken\":\"s3cret\",\"cmd\":\"test\"}");
        long stamp = Long.parseLong(answer);
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis(), answer);
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
    }

    @Test
    void aWrongPasswordOrNoJsonIsRefused() throws Exception {
        WebSocket ws = connect();
        String first = ask(ws, "{\"accesstoken\":\"guess\",\"cmd\":\"test\"}");
        String second = received.poll(10, TimeUnit.SECONDS);
        // the server tells the client it is not authorized, then answers the command with false
        assertTrue(first.contains("\"cmd\":\"notAuthorized\""), first);
        assertEquals("false", second);

        assertEquals("ERROR", ask(ws, "cmd=test"));
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
    }

    @Test
    void theServerServesItsPageAndStopsWhenSwitchedOff() throws Exception {
        HttpResponse<String> page = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://localhost:8080/")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("ws://localhost:8080/websocket"), page.body());

        SwingUtilities.invokeAndWait(() -> panel.enableCheckBox.doClick());
        assertFalse(panel.enableCheckBox.isSelected());
        Thread.sleep(200);
        assertThrows(Exception.class, () -> connect());

        SwingUtilities.invokeAndWait(() -> panel.enableCheckBox.doClick()); // on again
        assertEquals(String.valueOf(System.currentTimeMillis()).length(),
                ask(connect(), "{\"accesstoken\":\"s3cret\",\"cmd\":\"test\"}").length());
    }
}
