/*
 * Exercises the remote-control server end to end. A one-time setup starts the main window, saves a
 * password on a RemoteControlPanel and ticks its option, so every test talks to the server on
 * localhost:8080 through the JDK's HttpClient and WebSocket. Each test opens its own socket
 * through connect, whose listener joins text fragments into whole messages and puts them on the
 * received queue; ask sends one message and takes the next queued one as its answer. The
 * light-controller test runs a small local HTTP server on a free port that records each remote
 * command it receives. An after-all step switches the option off if it is still on.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The remote control option of the extras page starts the program's remote-control server; a
 * client on this machine opens its WebSocket and each command with the stored password reaches
 * the program's command handler and is answered; a wrong password and a message that is not
 * JSON are refused. Switching the option off stops the server. The light controller (MADRIX
 * remote commands over HTTP) connects to the host and port it was enabled with and sends the
 * beat time, on each beat of a playing deck.
 */
class RemoteControlTest {

    /**
     * Shared by all tests and created on the event thread in the setup; the server runs while its
     * checkbox is ticked.
     */
    static RemoteControlPanel panel;
    /**
     * JUnit makes a new instance per test, so each test gets its own queue and messages left over
     * from one test never reach the next.
     */
    final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    @BeforeAll
    static void switchTheRemoteControlOn() throws Exception {
        BehindTheChecks.startMainWindow();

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
        // Clicks only while the option is on, because a click toggles it.
        if (panel != null && panel.enableCheckBox.isSelected()) {
            SwingUtilities.invokeAndWait(() -> panel.enableCheckBox.doClick());
        }
    }

    WebSocket connect() throws Exception {
        return HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://localhost:8080/websocket"), new WebSocket.Listener() {
                    // Text may arrive in several fragments; they are joined here, the whole
                    // message is queued only once last is true, and the buffer is then emptied for
                    // the next message.
                    final StringBuilder text = new StringBuilder();

                    @Override
                    public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last) {
                        text.append(data);
                        if (last) {
                            received.add(text.toString());
                            text.setLength(0);
                        }
                        // Asks for the next message; without this request the socket delivers
                        // nothing more after this one.
                        ws.request(1);
                        // Returning null tells the WebSocket the data may be released at once,
                        // since it has already been copied into the buffer.
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
    }

    /**
     * Waits up to 5 seconds for the send, then up to 10 seconds for the next queued message; a
     * message the server pushed before the reply would be taken as the answer.
     */
    String ask(WebSocket ws, String json) throws Exception {
        ws.sendText(json, true).get(5, TimeUnit.SECONDS);
        String answer = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(answer, "no answer to " + json);
        return answer;
    }

    /** The page's address, which the remote app connects to, stays shown when a skin change refreshes the look. */
    @Test
    void theAddressStaysShownAfterTheLookIsRefreshed() throws Exception {
        // Carries the two readings out of the event-thread task: the address text before and after
        // the look is refreshed.
        String[] shown = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            JTextField address = LocalServer.find(panel, PathField.class, f -> true);
            shown[0] = address.getText();
            SwingUtilities.updateComponentTreeUI(panel); // Theme.applySkinAndRefresh
            shown[1] = address.getText();
        });
        assertFalse(shown[0].isEmpty());
        assertEquals(shown[0], shown[1]);
    }

    @Test
    void aCommandWithThePasswordIsAnswered() throws Exception {
        WebSocket ws = connect();
        // The test command is answered with the server's current time in milliseconds, so the
        // answer has to fall between the time taken before asking and the time after.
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
        // A wrong password yields two messages: ask takes the first, and the second is polled from
        // the queue here.
        String second = received.poll(10, TimeUnit.SECONDS);
        // the server tells the client it is not authorized, then answers the command with false
        assertTrue(first.contains("\"cmd\":\"notAuthorized\""), first);
        assertEquals("false", second);

        // A message that is not JSON is answered with the plain text ERROR.
        assertEquals("ERROR", ask(ws, "cmd=test"));
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
    }

    /** The playing deck's time comes back as minutes:seconds; setCrossfader takes percent. */
    @Test
    void theTimeIsAnsweredAndTheCrossfaderSetInPercent() throws Exception {
        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("remote.wav", 20);
        WebSocket ws = connect();
        ask(ws, "{\"accesstoken\":\"s3cret\",\"cmd\":\"startPlayer\",\"playerID\":1}"); // its time, then true
        // The first reply to startPlayer is the time, which ask returns and the test ignores; the
        // true that follows is polled here.
        assertEquals("true", received.poll(10, TimeUnit.SECONDS));
        for (long end = System.currentTimeMillis() + 5000; !deck1.isRunning(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end, "deck 1 does not play");
        }
        // Drops messages pushed while the deck started, so the next answer is the reply to the
        // time request.
        received.clear();
        String time = ask(ws, "{\"accesstoken\":\"s3cret\",\"cmd\":\"getTimeOfCurrentPlayer\"}");
        // The reply must be a JSON object with cmd timeChanged and a value of two digits, a colon
        // and two digits, such as 00:03.
        assertTrue(time.matches("\\{\"cmd\":\"timeChanged\",\"value\":\"\\d\\d:\\d\\d\"\\}"), time);

        CrossfaderSlider2 fader = MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderSlider();
        assertEquals("true", ask(ws, "{\"accesstoken\":\"s3cret\",\"cmd\":\"setCrossfader\",\"value\":80}"));
        // 80 percent maps onto the fader's 0..200 scale as 80 × 2 = 160.
        assertEquals(160.0, fader.getScaledValue(), 0.001, "80 % of the fader's 0..200");
        // Puts the fader back and stops deck 1, since the play button toggles, so later tests
        // start from a stopped deck and the default fader position.
        SwingUtilities.invokeAndWait(() -> {
            fader.resetPosition();
            deck1.getPlayButton().doClick();
        });
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
    }

    /** The playing track goes to the client as JSON it can read, also with quotes in the artist. */
    @Test
    void thePlayingTrackIsSentAsJson() throws Exception {
        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("quoted.wav", 20);
        // The artist holds double quotes, so the reply only parses as JSON if they are escaped.
        deck1.getTrack().setArtist("Lee \"Scratch\" Perry");
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().doClick());
        for (long end = System.currentTimeMillis() + 5000; !deck1.isRunning(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end, "deck 1 does not play");
        }
        WebSocket ws = connect();
        String answer = ask(ws, "{\"accesstoken\":\"s3cret\",\"cmd\":\"getCurrentAndNextPlayingTrack\"}");
        // The deck already plays before the socket opens, so a pushed message may come ahead of
        // the reply; messages are read until one carries tracksChanged, waiting up to 10 seconds
        // for each.
        while (!answer.contains("tracksChanged")) { // a pushed message came first
            answer = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(answer, "no tracksChanged");
        }
        JSONObject tracks = (JSONObject) new JSONParser().parse(answer);
        assertTrue(((String) tracks.get("currentTrack")).startsWith("Lee \"Scratch\" Perry - "), answer);
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().doClick());
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
    }

    /**
     * The light controller's editor, enabled with a local MADRIX's host and port, tests the
     * connection there (even while the preference events that also carry them come late, as
     * behind the program's busy preference event thread), and a beat sends its beat time
     * within 0..255; a playing deck's beats send it at the track's tempo, a stopped or paused
     * deck none.
     */
    @Test
    void theLightControllerConnectsWhereItWasEnabledAndSendsTheBeatTime() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<String>();
        // Port 0 gives a free port. Each path after /RemoteCommands/ is URL-decoded into a command
        // such as SetBeatTime=128 and recorded. GetProduct is answered with the product name and
        // every other command with a version text; the two together make the connected status.
        HttpServer madrix = LocalServer.start(0, null, "/RemoteCommands/", ex -> {
            String command = URLDecoder.decode(ex.getRequestURI().getRawPath()
                    .substring("/RemoteCommands/".length()), StandardCharsets.UTF_8);
            asked.add(command);
            LocalServer.answer(ex, 200, (command.equals("GetProduct") ? "MADRIX" : "3.1").getBytes());
        });
        SystemPreferences prefs = SystemPreferences.getInstance();
        AtomicBoolean slow = new AtomicBoolean(true);
        // While slow is set, this listener sleeps 2 seconds on the host key's change event and so
        // delays the preference events. The editor therefore has to connect with the values it was
        // enabled with instead of waiting for those events.
        PreferenceChangeListener late = e -> {
            if (slow.get() && e.getKey().equals("madrix.host")) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }
            }
        };
        prefs.addPreferencesChangeListener(late);
        // A one-element array so the task on the event thread can hand the editor back to the
        // test.
        LightControllerPanel2[] editor = new LightControllerPanel2[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                // as the light page shows it (LightControllerPanel.showController)
                editor[0] = (LightControllerPanel2) LightControllerType.MADRIX.createEditor();
                editor[0].load();
                // The host and port fields are found by their current text, which load() filled
                // from the preferences; the port field is then set to the local server's free
                // port.
                LocalServer.find(editor[0], JTextField.class, f -> f.getText().equals(prefs.getMadrixHost()))
                        .setText("localhost");
                LocalServer.find(editor[0], JTextField.class, f -> f.getText().equals("" + prefs.getMadrixPort()))
                        .setText("" + madrix.getAddress().getPort());
                // Ticking enable starts the connection test with the host and port just entered.
                editor[0].enableBox.doClick();
            });
            String connected = I18nManager2.getInstance().getText(
                    "setup/lightcontroller/jlabel[@id='connected']/text") + " MADRIX 3.1";
            // Polls up to 5 seconds for the status text to equal the connected label followed by
            // the product name and version the local server answers.
            for (long end = System.currentTimeMillis() + 5000; !connected.equals(editor[0].statusArea.getText());
                    Thread.sleep(50)) {
                assertTrue(System.currentTimeMillis() < end, "status: " + editor[0].statusArea.getText());
            }

            // A beat on deck 1 with 0.5 as its second argument; the test expects it to arrive as
            // SetBeatTime=128, the middle of the 0..255 range.
            MadrixRemote.getInstance().onBeat(1, 0.5);
            for (long end = System.currentTimeMillis() + 5000; !asked.stream().anyMatch(c -> c.startsWith("SetBeatTime="));
                    Thread.sleep(50)) {
                assertTrue(System.currentTimeMillis() < end, "asked: " + asked);
            }
            assertTrue(asked.contains("SetBeatTime=128"), "asked: " + asked);

            // a 120-BPM track in deck 1: no beat while stopped, one each 500 ms while it plays,
            // none while paused
            Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
            DeckControlsTest.load(deck1, DeckControlsTest.writeClickTrack(new File(prefs.getUMDataDirectory(), "madrix.wav"), 120));
            DeckControlsTest.waitFor("deck 1's BPM", 20000, () -> Math.abs(deck1.getTimeModel().getBpm() - 120) < 0.5);
            // Loading the track alone must send no beats: none within one second.
            assertEquals(0, beatsIn(asked, 1000));
            SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
            // At 120 BPM a beat falls every 60000 / 120 = 500 ms, so a 3000 ms window should hold
            // 6 beats, give or take 1 depending on where the window starts.
            assertEquals(6, beatsIn(asked, 3000), 1);
            SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
            // Once paused, the deck must send no beats in the next second.
            assertEquals(0, beatsIn(asked, 1000));
        } finally {
            // Switches the editor off only if it is still on, since the click toggles. slow is
            // then cleared so later preference events are not delayed, and the server is stopped
            // without delay.
            if (editor[0] != null && editor[0].enableBox.isSelected()) {
                SwingUtilities.invokeAndWait(() -> editor[0].enableBox.doClick());
            }
            slow.set(false);
            madrix.stop(0);
        }
    }

    /** The beat times MADRIX is sent in the next ms. */
    private static long beatsIn(List<String> asked, long ms) throws InterruptedException {
        // The first 200 ms let commands already on their way arrive before the list is cleared, so
        // only commands sent inside the window are counted.
        Thread.sleep(200);
        asked.clear();
        Thread.sleep(ms);
        return asked.stream().filter(c -> c.startsWith("SetBeatTime=")).count();
    }

    @Test
    void theServerServesItsPageAndStopsWhenSwitchedOff() throws Exception {
        // The server's page is fetched over plain HTTP and must contain the WebSocket address the
        // client connects to.
        HttpResponse<String> page = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://localhost:8080/")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("ws://localhost:8080/websocket"), page.body());

        SwingUtilities.invokeAndWait(() -> panel.enableCheckBox.doClick());
        assertFalse(panel.enableCheckBox.isSelected());
        // A short pause lets the server shut down before a failed connect is expected.
        Thread.sleep(200);
        assertThrows(Exception.class, () -> connect());

        // Turned back on so the server runs again for the other tests and for the after-all step.
        SwingUtilities.invokeAndWait(() -> panel.enableCheckBox.doClick()); // on again
        // The test command's reply is the current time in milliseconds, so it has as many digits
        // as a reading of the local clock, which shows the restarted server accepts the stored
        // password.
        assertEquals(String.valueOf(System.currentTimeMillis()).length(),
                ask(connect(), "{\"accesstoken\":\"s3cret\",\"cmd\":\"test\"}").length());
    }
}
