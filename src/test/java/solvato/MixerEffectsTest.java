package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mixer, the effects, the sampler, the master section and the mix recording and broadcast
 * on the engine, through the panels' own classes: the engine, skin and players started the way
 * StartupTimer goes on after the licence checks, then the mixer (MixerPanel2 with its two decks),
 * the special fx panel, the sampler widget, the master section and the mix recording panel, each
 * made the way the program makes it, without the main window. Both decks play a loaded tone.
 */
class MixerEffectsTest {

    private static File home;
    private static MixerPanel2 mixer;
    private static Deck deck1;
    private static Deck deck2;
    private static AudioData player1;
    private static AudioData player2;

    @BeforeAll
    static void startMixer() throws Exception {
        // behind the checks: engine, skin, players; then the mixer and its decks, no main window
        home = BehindTheChecks.newHome();
        BehindTheChecks.startPlayers(false);
        SwingUtilities.invokeAndWait(() -> {
            mixer = MixerPanel2.getInstance();
        });
        deck1 = DualSoundPlayer.getInstance().getPlayer1();
        deck2 = DualSoundPlayer.getInstance().getPlayer2();
        player1 = deck1.getPlayer();
        player2 = deck2.getPlayer();

        File tone = BehindTheChecks.writeWav(new File(home, "tone.wav"), 20, BehindTheChecks::tone);
        Track track = new Track(tone.getPath());
        FileArchive.getInstance().registerTrack(track, true);
        assertTrue((Boolean) deck1.loadTrack(track).get(10, TimeUnit.SECONDS));
        assertTrue((Boolean) deck2.loadTrack(track).get(10, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(() -> {
            mixer.getLeftSection().getFader().reset(); // faders up
            mixer.getRightSection().getFader().reset();
        });
        player1.start();
        player2.start();
    }

    /** Crossfader position and curve, channel fader, EQ bands and kills set each deck's output. */
    @Test
    void mixerControlsSetTheDecksOutput() throws Exception {
        CrossfaderSlider2 crossfader = mixer.getCrossfaderSection().getSlider();
        MixerPanel strip = mixer.getLeftSection();
        assertEquals(10000, strip.getFader().getVolumeLevel());

        onEdt(crossfader::moveToLeft);
        assertEquals(127, player1.getVolume()); // the engine's volume of the channel
        assertEquals(0, player2.getVolume());
        assertEquals(1000, level(player2)); // silent: the meters' floor
        onEdt(crossfader::resetPosition);
        assertEquals(63, player1.getVolume());
        assertEquals(63, player2.getVolume());
        onEdt(crossfader::moveToRight);
        assertEquals(0, player1.getVolume());
        assertEquals(127, player2.getVolume());

        // the curves: "half" switches at the centre, "split" keeps both up around it
        FadingModeController curves = FadingModeController.getInstance();
        try {
            curves.setMode(1);
            onEdt(() -> crossfader.setValue(90.0));
            assertEquals(127, player1.getVolume());
            assertEquals(0, player2.getVolume());
            onEdt(() -> crossfader.setValue(110.0));
            assertEquals(0, player1.getVolume());
            assertEquals(127, player2.getVolume());
            curves.setMode(3);
            onEdt(() -> crossfader.setValue(100.0));
            assertEquals(127, player1.getVolume());
            assertEquals(127, player2.getVolume());
        } finally {
            curves.setMode(0);
        }

        // the channel fader, under the crossfader
        onEdt(crossfader::moveToLeft);
        onEdt(() -> strip.getFader().setVolume(5000));
        assertEquals(63, player1.getVolume());
        onEdt(() -> strip.getFader().setVolume(10000));
        assertEquals(127, player1.getVolume());

        // EQ: a kill takes its band out and holds it while its knob moves; the knob counts after
        int flat = level(player1);
        onEdt(() -> strip.getEqHighButton().setSelected(true));
        int highKilled = level(player1);
        assertTrue(highKilled < flat - 300, flat + " -> " + highKilled);
        onEdt(() -> strip.getEqHighSlider().setValue(200));
        assertEquals(highKilled, level(player1), 150);
        onEdt(() -> strip.getEqHighButton().setSelected(false));
        assertTrue(level(player1) > flat + 300, "high band doubled");
        onEdt(() -> strip.getEqHighSlider().setValue(100));
        onEdt(() -> strip.getEqLowSlider().setValue(0)); // the low knob turns the low band
        assertEquals(highKilled, level(player1), 150);
        onEdt(() -> strip.getEqLowSlider().setValue(100));
        onEdt(() -> {
            strip.getEqHighButton().setSelected(true);
            strip.getEqMidButton().setSelected(true);
            strip.getEqLowButton().setSelected(true);
        });
        assertEquals(1000, level(player1)); // all three bands killed
        onEdt(() -> {
            strip.getEqHighButton().setSelected(false);
            strip.getEqMidButton().setSelected(false);
            strip.getEqLowButton().setSelected(false);
        });
        assertEquals(flat, level(player1), 150);
    }

    /** The cut-off filter on and off with its knob; reverse and brake from the special fx panel. */
    @Test
    void effectsChangeTheDecksPlayback() throws Exception {
        CrossfaderSlider2 crossfader = mixer.getCrossfaderSection().getSlider();
        onEdt(crossfader::moveToLeft);
        MixerPanel strip = mixer.getLeftSection();
        int flat = level(player1);
        onEdt(() -> strip.getFilterSlider().setValue(50)); // off: the knob alone changes nothing
        assertEquals(flat, level(player1), 150);
        onEdt(() -> strip.getCutoffButton().setSelected(true));
        int cut = level(player1);
        assertTrue(cut < flat - 1000, flat + " -> " + cut);
        onEdt(() -> strip.getFilterSlider().setValue(20)); // further down cuts more
        assertTrue(level(player1) < cut - 1000);
        onEdt(() -> strip.getFilterSlider().setValue(100)); // the centre is neutral
        assertEquals(flat, level(player1), 150);
        onEdt(() -> strip.getFilterSlider().setValue(50));
        onEdt(() -> strip.getCutoffButton().setSelected(false));
        assertEquals(flat, level(player1), 150);
        onEdt(() -> strip.getFilterSlider().setValue(100));

        SpecialFxPanel[] fx = new SpecialFxPanel[1];
        SwingUtilities.invokeAndWait(() -> fx[0] = new SpecialFxPanel()); // as SpecialFxWidget
        PlayerFxPanel left = (PlayerFxPanel) fx[0].getComponent(0);

        player1.seek(2000);
        onEdt(() -> left.getReverseToggle().setSelected(true));
        assertTrue(advance(player1) < -150, "plays backwards");
        onEdt(() -> left.getReverseToggle().setSelected(false));
        assertTrue(advance(player1) > 150, "plays forwards again");

        // brake: the deck's volume falls over one beat of the deck's track, then the volume is
        // back and the toggle off (the fade runs on the event thread: generous deadline)
        double beat = SpecialFxEngine.beatsToMillis(deck1, 1);
        assertTrue(beat >= 200 && beat < 3000, "beat " + beat);
        assertEquals(127, player1.getVolume());
        onEdt(() -> left.getBrakeToggle().setSelected(true));
        int lowest = 127;
        long until = System.currentTimeMillis() + (long) beat + 5000;
        while (left.getBrakeToggle().isSelected() && System.currentTimeMillis() < until) {
            lowest = Math.min(lowest, player1.getVolume());
            Thread.sleep(10);
        }
        assertTrue(lowest < 100, "braking down to " + lowest);
        assertFalse(left.getBrakeToggle().isSelected(), "brake still on: volume " + player1.getVolume()
                + ", fading " + SpecialFxEngine.getInstance().brakeFx.running);
        assertEquals(127, player1.getVolume());
        assertTrue(player1.isPlaying());
    }

    /**
     * A fade to a deck (as Auto-DJ and the next button start it) tells the players' listeners
     * (OSC, light remote) when it starts and when it ends, for the deck it fades to.
     */
    @Test
    void fadeToADeckAnnouncesItsStartAndEnd() throws Throwable {
        java.util.List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        PlayerStateListener listener = e -> {
            if (e.eventId == 5 || e.eventId == 6) {
                events.add(e.eventId + ":" + e.player.getIndex());
            }
        };
        PlayerStateBroadcaster.getInstance().addListener(listener, 0);
        SystemPreferences.getInstance().setFadingDuration(0.3);
        try {
            onEdt(mixer.getCrossfaderSection().getSlider()::moveToLeft);
            onEdt(() -> mixer.getCrossfaderSection().fadeWithSetting(true, deck2, new DeckAction() { }));
            for (long end = System.currentTimeMillis() + 5000; events.size() < 2
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
            assertEquals(java.util.List.of("5:2", "6:2"), events);
            assertEquals(127, player2.getVolume()); // the crossfader is on deck 2's side
        } finally {
            PlayerStateBroadcaster.getInstance().removeListener(listener);
        }
    }

    /** A sampler slot loads a WAV file, plays it to its end and stops there. */
    @Test
    void samplerSlotPlaysAWav() throws Exception {
        SamplerWidget[] sampler = new SamplerWidget[1];
        SwingUtilities.invokeAndWait(() -> sampler[0] = new SamplerWidget(1)); // as PanelRegistry
        SampleSlot slot = sampler[0].getSampleBank().getSamples().get(3);
        slot.setSampleFile(
                BehindTheChecks.writeWav(new File(home, "sample.wav"), 1, BehindTheChecks::tone).getPath());
        SwingUtilities.invokeAndWait(() -> sampler[0].loadSample(slot));
        assertEquals(1000L, slot.getLength());
        assertEquals(0, NativeAudioPlayer.getSamplePosition(slot.getSlotNr()));

        SwingUtilities.invokeAndWait(() -> sampler[0].playSlot(slot.getSlotNr()));
        Thread.sleep(300);
        int pos = NativeAudioPlayer.getSamplePosition(slot.getSlotNr());
        assertTrue(pos > 150 && pos < 700, "playing at " + pos);
        Thread.sleep(1000);
        assertEquals(1000, NativeAudioPlayer.getSamplePosition(slot.getSlotNr()));
        Thread.sleep(100);
        assertEquals(1000, NativeAudioPlayer.getSamplePosition(slot.getSlotNr())); // stopped at the end
    }

    /** A controller's hit of a sampler pad (slot 9) plays that slot's sample once. */
    @Test
    void controllerHitOfASamplerPadPlaysItsSample() throws Exception {
        SamplerWidget[] sampler = new SamplerWidget[1];
        SwingUtilities.invokeAndWait(() -> sampler[0] = new SamplerWidget(1));
        SampleSlot slot = sampler[0].getSampleBank().getSamples().get(8);
        slot.setSampleFile(
                BehindTheChecks.writeWav(new File(home, "pad.wav"), 1, BehindTheChecks::tone).getPath());
        SwingUtilities.invokeAndWait(() -> sampler[0].loadSample(slot));
        SkinnedButton2[] pads = sampler[0].getSamplePlayerPanel().getSlotControls();
        SwingUtilities.invokeAndWait(() -> new SamplePlayerSlot9Action(null,
                ActionType.ACTION_SAMPLEPLAYER_SLOT9.actionId, pads).actionPerformed(1));
        Thread.sleep(300);
        int pos = NativeAudioPlayer.getSamplePosition(slot.getSlotNr());
        assertTrue(pos > 150 && pos < 700, "playing at " + pos);
        assertFalse(pads[8].getModel().isPressed()); // hit once, not held
    }

    /** In a pad's settings, choosing an empty pad and pressing OK leaves that pad empty. */
    @Test
    void slotSettingsKeepAnEmptyPadEmpty() throws Exception {
        SamplerWidget[] sampler = new SamplerWidget[1];
        SwingUtilities.invokeAndWait(() -> sampler[0] = new SamplerWidget(1));
        SampleSlot full = sampler[0].getSampleBank().getSamples().get(0);
        SampleSlot empty = sampler[0].getSampleBank().getSamples().get(1);
        full.setSampleFile(
                BehindTheChecks.writeWav(new File(home, "full.wav"), 1, BehindTheChecks::tone).getPath());
        empty.setSampleFile((String) null);
        SwingUtilities.invokeAndWait(() -> {
            SampleSlotDialog settings = new SampleSlotDialog(null, sampler[0]);
            settings.loadSlot(full);
            settings.loadSlot(empty); // the other pad chosen in the settings
            settings.save(true); // OK
        });
        assertNull(empty.getSampleFile());
    }

    /** The sampler's Play-Over volume dialog: Cancel keeps the stored volume, OK stores the slider's. */
    @Test
    void playOverVolumeIsStoredOnOkNotOnCancel() throws Exception {
        SamplerWidget[] sampler = new SamplerWidget[1];
        SwingUtilities.invokeAndWait(() -> sampler[0] = new SamplerWidget(1));
        SystemPreferences prefs = SystemPreferences.getInstance();
        prefs.setSamplePlayerPlayOverVolume(5000);
        int[] stored = new int[2];
        SwingUtilities.invokeAndWait(() -> {
            // as SamplePlayerPopupMenu opens it; the slider moved, then Cancel, then OK
            SamplePlayerVolumePanel cancelled = new SamplePlayerVolumePanel(sampler[0]);
            cancelled.showAt(new Point(0, 0), true);
            cancelled.volumeSlider.setValue(20);
            LocalServer.find(cancelled, ThemeAwarePanel.class, b -> true).doClick(); // Cancel
            stored[0] = prefs.getSamplePlayerPlayOverVolume();
            SamplePlayerVolumePanel confirmed = new SamplePlayerVolumePanel(sampler[0]);
            confirmed.showAt(new Point(0, 0), true);
            confirmed.volumeSlider.setValue(30);
            LocalServer.find(confirmed, ThemeAwareWidget.class, b -> true).doClick(); // OK
            stored[1] = prefs.getSamplePlayerPlayOverVolume();
        });
        assertArrayEquals(new int[] {5000, 3000}, stored);
    }

    /** A pad's settings, opened from the sampler's edit menu, close on Escape and free the event thread. */
    @Test
    void slotSettingsCloseOnEscape() throws Exception {
        SamplerWidget[] sampler = new SamplerWidget[1];
        SwingUtilities.invokeAndWait(() -> sampler[0] = new SamplerWidget(1));
        SwingUtilities.invokeAndWait(() -> sampler[0].getSamplePlayerPanel().showEditMenuAt(new Point(300, 300), true));
        JDialog dialog = null;
        for (Window w : Window.getWindows())
            if (w instanceof SampleSlotOkCancelDialog && w.isShowing())
                dialog = (JDialog) w;
        assertNotNull(dialog);
        JRootPane root = dialog.getRootPane();
        Action escape = root.getActionMap().get(root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)));
        FutureTask<Boolean> pressed = new FutureTask<>(() -> {
            escape.actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, "close"));
            return true;
        });
        SwingUtilities.invokeLater(pressed);
        assertTrue(pressed.get(5, TimeUnit.SECONDS)); // the event thread comes back
        assertFalse(dialog.isShowing());
    }

    /** The sampler's bank is saved when the sampler closes and comes back with the next sampler. */
    @Test
    void savedSampleBankLoadsAgain() throws Exception {
        SamplerWidget[] sampler = new SamplerWidget[1];
        SwingUtilities.invokeAndWait(() -> sampler[0] = new SamplerWidget(1));
        String wav = BehindTheChecks.writeWav(new File(home, "bank.wav"), 1, BehindTheChecks::tone).getPath();
        sampler[0].getSampleBank().getSamples().get(5).setSampleFile(wav);
        SwingUtilities.invokeAndWait(sampler[0]::onCollapse);

        SwingUtilities.invokeAndWait(() -> sampler[0] = new SamplerWidget(1)); // the next start
        SampleSlot slot = sampler[0].getSampleBank().getSamples().get(5);
        assertEquals(wav, slot.getSampleFile());
        assertEquals(1000L, slot.getLength());
    }

    /** The mix recording panel records what the decks play to a WAV file as long as the recording. */
    @Test
    void mixRecordingWritesAWavOfTheRecordedSpan() throws Exception {
        File folder = new File(home, "recordings");
        SystemPreferences.getInstance().master_setMixRecordingOutputDirectory(folder);
        CrossfaderSlider2 crossfader = mixer.getCrossfaderSection().getSlider();
        onEdt(crossfader::resetPosition);
        MixRecordingPanel[] panel = new MixRecordingPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new MixRecordingPanel());
        player1.seek(0);
        player2.seek(0);

        long t0 = System.nanoTime();
        SwingUtilities.invokeAndWait(() -> panel[0].startRecording());
        assertTrue(panel[0].isRecording());
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> panel[0].stopRecording());
        double seconds = (System.nanoTime() - t0) / 1e9;
        assertFalse(panel[0].isRecording());

        File[] files = folder.listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("mix_\\d{8}_\\d{6}\\.wav"), files[0].getName());
        AudioFileFormat wav = AudioSystem.getAudioFileFormat(files[0]);
        assertEquals(AudioFileFormat.Type.WAVE, wav.getType());
        assertEquals(2, wav.getFormat().getChannels());
        assertEquals(44100f, wav.getFormat().getSampleRate());
        double recorded = wav.getFrameLength() / 44100.0;
        assertTrue(recorded > 0.9 && recorded <= seconds + 0.05, recorded + " s of " + seconds);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        int loud = 0;
        for (int i = 44; i + 1 < bytes.length; i += 2) {
            if (Math.abs((short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8))) > 3000) {
                loud++;
            }
        }
        assertTrue(loud > bytes.length / 8, "the tone is in the mix");
    }

    /** The master section's volume and gain knobs and its mute button set the master levels. */
    @Test
    void masterVolumeGainAndMuteSetTheMasterLevels() throws Exception {
        MasterVolumePanel[] master = new MasterVolumePanel[1];
        SwingUtilities.invokeAndWait(() -> master[0] = MasterEffectsPanel.getInstance().getVolumeGainPanel());
        VolumeSlider3 volume = master[0].getVolumeSlider();
        GainSlider gain = master[0].getGainSlider();
        onEdt(mixer.getCrossfaderSection().getSlider()::moveToLeft);
        int full = masterLevel();
        assertEquals(level(player1), full, 150); // deck 1 alone
        try {
            onEdt(() -> volume.setValue(100)); // half the volume: 6 dB down
            assertEquals(full - 1312, masterLevel(), 150);
            onEdt(() -> gain.setValue(200)); // twice the gain makes up for it
            assertEquals(full, masterLevel(), 150);
            onEdt(() -> master[0].getMuteButton().setSelected(true));
            assertEquals(1000, masterLevel());
            onEdt(() -> master[0].getMuteButton().setSelected(false));
            assertEquals(full, masterLevel(), 150);
        } finally {
            onEdt(() -> {
                master[0].getMuteButton().setSelected(false);
                volume.setValue(200);
                gain.setValue(100);
            });
        }
    }

    /**
     * Broadcasting: with an Icecast server set in the streaming tab, the master section's record
     * button connects to it, sends the source request with the mount and the typed login, then
     * the mix as a WAV stream.
     */
    @Test
    void broadcastSendsTheMixToTheServer() throws Exception {
        SystemPreferences prefs = SystemPreferences.getInstance();
        List<String> heads = new CopyOnWriteArrayList<>();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread listener = new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket s = server.accept();
                        new Thread(() -> serveIcecast(s, heads, stream)).start();
                    } catch (Exception closed) {
                        return;
                    }
                }
            });
            listener.start();
            prefs.master_setStreamingServerType(StreamServer.SERVER_ICECAST);
            prefs.master_setStreamingURL("localhost", StreamServer.SERVER_ICECAST);
            prefs.master_setStreamingPort(String.valueOf(server.getLocalPort()), StreamServer.SERVER_ICECAST);
            prefs.master_setServerMount("/live", StreamServer.SERVER_ICECAST);
            prefs.master_setStreamingLogin("source", StreamServer.SERVER_ICECAST);
            prefs.master_setStreamingPW("hackme2", StreamServer.SERVER_ICECAST);
            prefs.master_setStreaming(true);
            onEdt(mixer.getCrossfaderSection().getSlider()::resetPosition);
            MixRecordingPanel[] panel = new MixRecordingPanel[1];
            SwingUtilities.invokeAndWait(() -> panel[0] = MasterEffectsPanel.getInstance().getRecordPanel());
            player1.seek(0);
            player2.seek(0);
            onEdt(() -> panel[0].getRecordButton().setSelected(true));
            for (long end = System.currentTimeMillis() + 5000; stream.size() < 100000
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
            onEdt(() -> panel[0].getRecordButton().setSelected(false));
            assertFalse(panel[0].isRecording());
        } finally {
            prefs.master_setStreaming(false);
        }
        String source = heads.stream().filter(h -> h.startsWith("SOURCE")).findFirst().orElse(String.valueOf(heads));
        assertTrue(source.startsWith("SOURCE /live HTTP/1.0\r\n"), source);
        assertTrue(source.contains("\r\nAuthorization: Basic "
                + Base64.getEncoder().encodeToString("source:hackme2".getBytes(StandardCharsets.UTF_8)) + "\r\n"), source);
        byte[] bytes = stream.toByteArray();
        assertTrue(bytes.length > 100000, bytes.length + " bytes");
        assertEquals("RIFF", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
        int loud = 0;
        for (int i = 44; i + 1 < bytes.length; i += 2) {
            if (Math.abs((short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8))) > 3000) {
                loud++;
            }
        }
        assertTrue(loud > bytes.length / 8, "the tone is in the stream");
    }

    /**
     * One connection to the test's Icecast server: its head is kept; a source request is
     * answered 200 and its body read into the stream, any other request (the title update) 200.
     */
    private static void serveIcecast(Socket socket, List<String> heads, ByteArrayOutputStream stream) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) {
                    return;
                }
                head.append((char) c);
            }
            heads.add(head.toString());
            out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            if (head.toString().startsWith("SOURCE")) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    stream.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            // the connection ended
        }
    }

    /** The master level (left), read at the same place of deck 1's tone each time. */
    private static int masterLevel() {
        player1.seek(1000);
        return NativeAudioPlayer.getMasterLevels().get(0);
    }

    /** The deck's level read at the same place of the tone each time (left channel meter). */
    private static int level(AudioData player) {
        player.seek(1000);
        return player.getSpectrumBuffer().get(0);
    }

    /** How far (ms) the position moves over 300 ms. */
    private static long advance(AudioData player) throws InterruptedException {
        long p0 = player.getPosition();
        Thread.sleep(300);
        return player.getPosition() - p0;
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** A slider's reset goes to the centre of its range, also where the minimum is not zero. */
    @Test
    void sliderResetGoesToTheCentreOfItsRange() throws Exception {
        double[] values = new double[2];
        onEdt(() -> {
            DecimalSlider gain = new DecimalSlider(-12.0, 12.0);
            gain.reset();
            values[0] = gain.getScaledValue();
            DecimalSlider range = new DecimalSlider(2.0, 10.0);
            range.reset();
            values[1] = range.getScaledValue();
        });
        assertArrayEquals(new double[] {0.0, 6.0}, values);
    }

    /** A pad's settings: the sample's file chooser is shown from the event thread. */
    @Test
    void sampleFileChooserShowsOnTheEventThread() throws Exception {
        SamplerWidget[] sampler = new SamplerWidget[1];
        SwingUtilities.invokeAndWait(() -> sampler[0] = new SamplerWidget(1));
        SwingUtilities.invokeAndWait(() -> new SampleSlotDialog(null, sampler[0]).browseSample());
        JFileChooser[] chooser = new JFileChooser[1];
        for (int i = 0; i < 100 && chooser[0] == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w.isShowing() && chooser[0] == null)
                    chooser[0] = LocalServer.find(w, JFileChooser.class, c -> true);
        }
        boolean[] onEdt = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            onEdt[0] = Arrays.stream(Thread.currentThread().getStackTrace())
                    .anyMatch(f -> f.getClassName().equals(JFileChooser.class.getName()));
            chooser[0].cancelSelection();
        });
        assertTrue(onEdt[0]); // the event thread is inside the chooser's dialog
    }
}
