package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * MIDI control in the started program: a message handed to the receiver of a controller chosen
 * from the device list runs the action its key map binds (the deck's pitch fader), also when the
 * user's midimap saved from that map and edited is loaded in its place; the console's play,
 * crossfader and kill strokes reach the general handlers its deck controller's base binds; a button
 * bound to an action on the MIDI learn page runs that action after its midimap was saved and
 * read back, and the page lists a controller's midimap.
 * No MIDI device exists here, so the messages go to the receivers as Java Sound hands them on.
 */
class MidiControlTest {

    @BeforeAll
    static void startBehindTheChecks() throws Exception {
        BehindTheChecks.startMainWindow();
    }

    @Test
    void controllerFromDeviceListMovesTheDecksPitchFader() throws Exception {
        // The MIDI page stores the chosen device; the engine thread starts MIDI behind the
        // licence's feature check (EngineStartThread).
        MidiPreferences.getInstance().setMidiMapping(HerculesMk2Receiver.class);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(receiver instanceof HerculesMk2Receiver, "controller " + receiver);

        PitchSlider pitch1 = DualSoundPlayer.getInstance().getPlayer1().getPitchControl();
        PitchSlider pitch2 = DualSoundPlayer.getInstance().getPlayer2().getPitchControl();
        double deck2Before = pitch2.getPitch();
        // The console's left pitch fader (control change 50 on channel 1) pushed to its end:
        // the full pitch range (its sign follows the slider direction preference).
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 50, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(pitch1.getMaxPitch(), Math.abs(pitch1.getPitch()), 0.01);
        assertEquals(deck2Before, pitch2.getPitch(), 0.0);

        // A control the map doesn't bind changes nothing and is no error.
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 120, 0), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(pitch1.getMaxPitch(), Math.abs(pitch1.getPitch()), 0.01);
    }

    @Test
    void userMidimapSavedFromTheDeviceMapIsLoadedInItsPlace() throws Exception {
        // The device's map saved as the user's midimap, the left pitch fader moved from control
        // 50 to control 60, and the midimap chosen on the MIDI page.
        MidiPreferences prefs = MidiPreferences.getInstance();
        prefs.setMidiMapping(HerculesMk2Receiver.class);
        File file = new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), "my_console.xml");
        MidimapExporter.writeMapFile(MidiMapItem.HERCULES_MK2, file);
        MidiMapData map = (MidiMapData) MidiAliasRegistry.getInstance().readMap(file);
        assertNotNull(map, "midimap read back");
        for (Object stroke : map.getStrokes()) {
            MidiStrokeDao dao = (MidiStrokeDao) stroke;
            if (dao.getPlayerID() == 1 && dao.getData1() == 50) {
                dao.setData1(60);
            }
        }
        assertTrue(MidiAliasRegistry.getInstance().writeMap(map, file));
        prefs.midi_setUseUserDefinedMidiMap(true);
        prefs.midi_setUserDefindedMidiMapName("my_console");
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();

        PitchSlider pitch1 = DualSoundPlayer.getInstance().getPlayer1().getPitchControl();
        SwingUtilities.invokeAndWait(() -> pitch1.setPitch(0.0, false));
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 50, 0), -1L); // no longer bound
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0.0, pitch1.getPitch(), 0.01);
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 60, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(pitch1.getMaxPitch(), Math.abs(pitch1.getPitch()), 0.01);
    }

    @Test
    void learnedButtonRunsItsActionAfterTheMidimapIsSavedAndRead() throws Exception {
        AbstractButton lowKill2 = MixerPanel2.getInstance().getRightSection().getEqLowButton();
        assertFalse(lowKill2.isSelected());

        // The MIDI learn page with automatic control detection on and a controller started and
        // selected, as its device view does (MidimapPanel.loadMidimap: applySelection, selected).
        MidiPreferences.getInstance().midi_learn_enableAutomaticControlDetection(true);
        MidiController learning = new MidiController(null, null);
        learning.start();
        MidiDeviceManager.getInstance().selected = learning;
        MidiMapPanel page = MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel();
        SwingUtilities.invokeAndWait(() -> MidiMapPanel.ensureMappingTab(page)); // its "Midimapping" item
        // No device to open here: the input device gets the dispatcher as start() would give it.
        MidiInputDevice input = new MidiInputDevice(MidiSystem.getMidiDeviceInfo()[0]);
        input.setProcessor(learning.getMidiDispatcher());

        // The user presses the controller's button (note 60 on channel 2) twice, takes the
        // detected button, picks the low kill for deck 2 and adds it to the midimap.
        input.send(note(60, 127), -1L);
        input.send(note(60, 0), -1L);
        input.send(note(60, 127), -1L);
        SimpleAction lowKill = (SimpleAction) ActionRegistry.getInstance()
                .getActionById(ActionType.ACTION_EQ_LOW_PLAYER_KILL.actionId);
        SwingUtilities.invokeAndWait(() -> {
            MidiMapPanel.useButton(page);
            page.actionCombo.setSelectedItem(TargetType.TARGET_MIXER);
            page.outOnAction.setSelectedItem(lowKill);
            page.outOnPlayerIds.setSelectedItem("2");
            MidiMapPanel.applyCondition(page, true);
        });
        MidiPreferences.getInstance().midi_learn_enableAutomaticControlDetection(false);
        File map = new File(SystemPreferences.getInstance().getUMDataDirectory(), "learned.xml");
        learning.saveMidiMap(map);

        // Another controller opens the saved map; its input device hands on what the device sends.
        MidiController controller = new MidiController(null, null);
        controller.openMidiMap(map);
        // A controller's "Create Midimap" on the learn page lists the map's message, also with
        // no controller selected before.
        MidiController viewed = new MidiController(new MidiInputDevice(MidiSystem.getMidiDeviceInfo()[0]), null);
        viewed.openMidiMap(map);
        MidiDeviceManager.getInstance().selected = null;
        SwingUtilities.invokeAndWait(() -> page.new MidimapPanel(page, viewed).createButton.doClick());
        assertEquals(1, page.messageRows.size());
        controller.start();
        assertEquals("learned", controller.getMapName());
        MidiInputDevice device = new MidiInputDevice(MidiSystem.getMidiDeviceInfo()[0]);
        device.setProcessor(controller.getMidiDispatcher());

        device.send(note(60, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(lowKill2.isSelected());
        device.send(note(61, 127), -1L); // not learned
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(lowKill2.isSelected());
        assertFalse(MixerPanel2.getInstance().getLeftSection().getEqLowButton().isSelected());
    }

    @Test
    void consoleTransportAndMixerStrokesReachTheDeckControllersHandlers() throws Exception {
        // The console's play, crossfader and kill strokes are bound by the base of its deck
        // controller (AbstractDeckController.bindActions), not by the console's own controller;
        // its search stroke runs the program's generic search (createActionMap).
        MidiPreferences.getInstance().midi_setUseUserDefinedMidiMap(false);
        MidiPreferences.getInstance().setMidiMapping(HerculesMk2Receiver.class);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(receiver instanceof HerculesMk2Receiver, "controller " + receiver);
        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("midi_play.wav", 5);
        assertFalse(deck1.isPlaying());

        // Play (control 8, pressed then let go) starts the loaded deck 1.
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 8, 127), -1L);
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 8, 0), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(deck1.isPlaying(), "deck 1 plays after the play stroke");

        // Search forward (control 12) held: no handler of the controller takes it, the program's
        // search runs (a second a tick), faster than playing would move in that time.
        long from = deck1.getPlayer().getPosition();
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 12, 127), -1L);
        long until = System.currentTimeMillis() + 1200;
        while (deck1.getPlayer().getPosition() < from + 1500 && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 12, 0), -1L);
        assertTrue(deck1.getPlayer().getPosition() >= from + 1500, "searched to " + deck1.getPlayer().getPosition());

        // The crossfader (control 49) to deck 2's end and back to deck 1's.
        CrossfaderSlider2 fader = MixerPanel2.getInstance().getCrossfaderSection().getCrossfader();
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 49, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(fader.getScaledMaximum(), fader.getCurrentValue(), 0.01);
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 49, 0), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(fader.getScaledMinimum(), fader.getCurrentValue(), 0.01);

        // Deck 1's high kill (control 13) kills while held; deck 2's stays off.
        AbstractButton highKill1 = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
        AbstractButton highKill2 = MixerPanel2.getInstance().getRightSection().getEqHighButton();
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 13, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(highKill1.isSelected());
        assertFalse(highKill2.isSelected());
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 13, 0), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(highKill1.isSelected());
        SwingUtilities.invokeAndWait(() -> deck1.setPlaying(false));
    }

    private static ShortMessage note(int key, int velocity) {
        try {
            return new ShortMessage(ShortMessage.NOTE_ON, 1, key, velocity);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void samplersCueKeysClickTheCueOnPressOnly() throws Exception {
        // The sampler's delete cue 1 key of deck 2 (note 64 on channel 2) let go, then pressed.
        MidiPreferences.getInstance().setMidiMapping(ZomoMc1000Receiver.class);
        ZomoMc1000Receiver sampler = new ZomoMc1000Receiver();
        int[] clicks = {0};
        DualSoundPlayer.getInstance().getPlayer2().getCueButton().addActionListener(e -> clicks[0]++);
        sampler.send(new ShortMessage(ShortMessage.NOTE_ON, 1, 64, 0), -1L);
        assertEquals(0, clicks[0], "cue clicks on the release");
        sampler.send(new ShortMessage(ShortMessage.NOTE_ON, 1, 64, 127), -1L);
        assertTrue(clicks[0] > 0, "no cue click on the press");
        clicks[0] = 0; // the load cue 1 key of deck 2 (note 1), the same way
        sampler.send(new ShortMessage(ShortMessage.NOTE_ON, 1, 1, 0), -1L);
        assertEquals(0, clicks[0], "cue clicks on the load key's release");
        sampler.send(new ShortMessage(ShortMessage.NOTE_ON, 1, 1, 127), -1L);
        assertTrue(clicks[0] > 0, "no cue click on the load key's press");
    }

    @Test
    void recordedStrokesPlayBackAfterTheirOwnGaps() throws Exception {
        // Three strokes recorded at 1000, 1400 and 1410 ms, played back at the recorded speed.
        List<Long> sent = new ArrayList<>();
        MidiRecorderPanel panel = new MidiRecorderPanel();
        panel.playToggle = new ColoredCheckBox("Play");
        panel.recorder = new AbstractMidiReceiver() {
            @Override
            public void send(MidiMessage message, long timeStamp) {
                sent.add(System.currentTimeMillis());
            }
        };
        ArrayList strokes = new ArrayList();
        for (long time : new long[] {1000, 1400, 1410}) {
            MidiStroke stroke = new MidiStroke(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 127));
            stroke.setTime(time);
            strokes.add(stroke);
        }
        panel.recorder.setRecordedStrokes(strokes);
        MidiPlaybackThread playback = new MidiPlaybackThread(panel);
        playback.start();
        playback.join();
        assertTrue(sent.get(1) - sent.get(0) >= 390, "second stroke after " + (sent.get(1) - sent.get(0)) + " ms");
        assertTrue(sent.get(2) - sent.get(1) < 300, "third stroke after " + (sent.get(2) - sent.get(1)) + " ms");
    }

    @Test
    void valueRendererChangesItsTableOnTheEventThread() throws Exception {
        // The MIDI learn table's renderer paints the focused cell, then the device's message
        // arrives on the MIDI thread.
        MidiValueCellRenderer renderer = new MidiValueCellRenderer();
        JTable table = new JTable(new MidiFunctionTableModel(new KeyMap("universal")));
        boolean[] onEventThread = {true};
        table.getModel().addTableModelListener(e -> onEventThread[0] &= SwingUtilities.isEventDispatchThread());
        SwingUtilities.invokeAndWait(() -> renderer.getTableCellRendererComponent(table, "", false, true, 0, 1));
        renderer.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(onEventThread[0], "table changed off the event thread");
    }
}
