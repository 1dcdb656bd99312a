package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.midi.MidiPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A deck controller's own handlers in the started program: the Behringer BCD2000 chosen from the
 * device list builds its BcdDeckController, whose pitch fader handler moves the pitch of the deck
 * the stroke is for over the pitch range, and leaves the other deck alone; the Synq DMC-2000's
 * fader start starts a stopped deck and leaves a playing one playing; the M-Audio Xponent's
 * search backward handler runs the deck's search timer while its key is held, its pitch bend
 * keys bend the deck's pitch while held, and each of its eq knobs moves its own band; the Bome
 * translator's fading modes key cycles the mixer's shown fading modes; a deck controller's
 * toggle play handler starts a stopped deck and stops a playing one.
 */
class MidiDeckControllersTest {

    @BeforeAll
    static void start() throws Exception {
        BehindTheChecks.startMainWindow();
    }

    @Test
    void bcd2000PitchFaderMovesItsDecksPitch() throws Exception {
        MidiPreferences.getInstance().setMidiMapping(Bcd2000Receiver.class);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(receiver instanceof Bcd2000Receiver, "controller " + receiver);

        PitchSlider pitch1 = DualSoundPlayer.getInstance().getPlayer1().getPitchControl();
        PitchSlider pitch2 = DualSoundPlayer.getInstance().getPlayer2().getPitchControl();
        double deck2Before = pitch2.getPitch();
        // The left pitch fader (control change 11 on channel 1) at its end: the full range.
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x0b, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(pitch1.getMaxPitch(), Math.abs(pitch1.getPitch()), 0.01);
        assertEquals(deck2Before, pitch2.getPitch(), 0.0);
        // At its centre: no pitch.
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x0b, 64), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0.0, pitch1.getPitch(), 0.01);
    }

    @Test
    void dmc2000FaderStartLeavesAPlayingDeckPlaying() throws Exception {
        MidiPreferences.getInstance().setMidiMapping(SynqDmc2000Mapping.class);
        MidiPreferences_Synq_DMC2000.getInstance().setFaderstartLeft(true);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(receiver instanceof SynqDmc2000Mapping, "controller " + receiver);
        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("faderstart.wav", 8);
        assertFalse(deck1.isPlaying());

        // The crossfader at deck 2's end, then moved off it (FaderStartCueHandler): the first time
        // starts the stopped deck 1, the second leaves the playing deck 1 playing.
        MidiStrokeAction crossfader = (MidiStrokeAction) receiver.getActionMap().get(ActionIds.ACTION_MIXER_CROSSFADER);
        for (String start : new String[] { "first", "second" }) {
            for (int value : new int[] { 127, 100 }) {
                MidiStroke stroke = new MidiStroke(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x0a, value));
                SwingUtilities.invokeAndWait(() -> crossfader.perform(stroke, 0));
            }
            assertTrue(deck1.isPlaying(), "deck 1 plays after the " + start + " fader start");
        }
        SwingUtilities.invokeAndWait(() -> deck1.setPlaying(false));
    }

    @Test
    void xponentSearchBackwardMovesTheDeckBackWhileHeld() throws Exception {
        MidiPreferences.getInstance().setMidiMapping(MaudioXponentMapping.class);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(receiver instanceof MaudioXponentMapping, "controller " + receiver);
        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("xponent.wav", 8);
        // After the load the deck settles at its cue point; the seek to 6 s is made until it holds.
        long until = System.currentTimeMillis() + 5000;
        do {
            deck1.getPlayer().seek(6000L);
            Thread.sleep(300);
        } while (deck1.getPlayer().getPosition() != 6000L && System.currentTimeMillis() < until);

        // Search backward held (DeckCueMidiHandler, the deck's search backward timer) moves the
        // deck back a second a tick.
        hold(receiver, ActionIds.ACTION_SP_SEARCH_BACKWARD);
        assertTrue(deck1.getPlayer().getPosition() <= 5000L, "searched back to " + deck1.getPlayer().getPosition());
    }

    @Test
    void xponentPitchBendKeysBendThePlayingDeckWhileHeld() throws Exception {
        MidiPreferences.getInstance().setMidiMapping(MaudioXponentMapping.class);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("xponentbend.wav", 30);
        AbstractPlayer player = deck1.getPlayer();
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        DeckControlsTest.waitFor("deck 1 playing", 10000, player::isPlaying);

        // Bend down held (DeckPadHandler) lowers deck 1's pitch and sets deck 1's flag alone:
        // deck 2's bend up goes on meanwhile. The release brings deck 1 back.
        send(receiver, ActionIds.ACTION_SP_PITCH_BEND_DOWN, ShortMessage.NOTE_ON, 1);
        Thread.sleep(700);
        assertTrue(player.getPitch() < 100.0, "bent down to " + player.getPitch());
        send(receiver, ActionIds.ACTION_SP_PITCH_BEND_UP_ON, ShortMessage.NOTE_ON, 2);
        assertTrue(DualSoundPlayer.getInstance().getPlayer2().getPitchBendUp().isSelected());
        send(receiver, ActionIds.ACTION_SP_PITCH_BEND_UP_OFF, ShortMessage.NOTE_OFF, 2);
        send(receiver, ActionIds.ACTION_SP_PITCH_BEND_DOWN, ShortMessage.NOTE_OFF, 1);
        assertEquals(100.0, player.getPitch(), 0.01);
        // Bend up on (DeckStartMidiHandler) raises it, bend up off (DeckStopMidiHandler) brings it back.
        send(receiver, ActionIds.ACTION_SP_PITCH_BEND_UP_ON, ShortMessage.NOTE_ON, 1);
        Thread.sleep(700);
        assertTrue(player.getPitch() > 100.0, "bent up to " + player.getPitch());
        send(receiver, ActionIds.ACTION_SP_PITCH_BEND_UP_OFF, ShortMessage.NOTE_OFF, 1);
        assertEquals(100.0, player.getPitch(), 0.01);
        assertFalse(NativeAudioPlayer.modelOff, "the engine went off");
        assertTrue(player.isPlaying());
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
    }

    @Test
    void fadingModesKeyCyclesThroughTheShownModes() throws Exception {
        MidiPreferences.getInstance().setMidiMapping(BomeMidiTranslator.class);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(receiver instanceof BomeMidiTranslator, "controller " + receiver);
        MidiStrokeAction next = (MidiStrokeAction) receiver.getActionMap().get(ActionIds.ACTION_MIXER_SWITCH_FADINGMODES);
        FadingPanel2 fading = FadingPanel2.getMixerInstance();
        SwingUtilities.invokeAndWait(() -> fading.modeXButton.setSelected(true));

        // The switch key (ShowViewHandler) goes X, K, T and back to X: the engine enables no
        // mode C, so the panel doesn't show it.
        MidiStroke stroke = new MidiStroke(new ShortMessage(ShortMessage.NOTE_ON, 0, 0x20, 127));
        FadingModeButton[] modes = { fading.modeKButton, fading.modeTButton, fading.modeXButton };
        for (int i = 0; i < modes.length; i++) {
            SwingUtilities.invokeAndWait(() -> next.perform(stroke, 0));
            assertTrue(modes[i].isSelected(), "KTX".charAt(i) + " after switch " + (i + 1));
        }
        assertFalse(fading.modeTButton.isSelected() || fading.modeCButton.isSelected());
    }

    @Test
    void xponentEqKnobsMoveTheirOwnBand() throws Exception {
        MidiPreferences.getInstance().setMidiMapping(MaudioXponentMapping.class);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        MixerModel left = MixerPanel2.getInstance().getLeftSection();
        EqBandSlider[] bands = { left.getEqLowSlider(), left.getEqMidSlider(), left.getEqHighSlider() };
        ActionIds[] ids = { ActionIds.ACTION_MIXER_EQ_LOW, ActionIds.ACTION_MIXER_EQ_MID, ActionIds.ACTION_MIXER_EQ_HIGH };
        // Each of deck 1's eq knobs turned to its start moves its own band there, and no other.
        for (int i = 0; i < ids.length; i++) {
            SwingUtilities.invokeAndWait(() -> { for (EqBandSlider band : bands) band.applyKnobMode(64); });
            int[] before = { bands[0].getValue(), bands[1].getValue(), bands[2].getValue() };
            AbstractMidiReceiver handler = (AbstractMidiReceiver) receiver.getActionMap().get(ids[i]);
            MidiStroke stroke = new MidiStroke(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x20, 0));
            SwingUtilities.invokeAndWait(() -> handler.perform(stroke, 1));
            for (int b = 0; b < bands.length; b++) {
                if (b == i) {
                    assertNotEquals(before[b], bands[b].getValue(), ids[i] + " moves its band");
                } else {
                    assertEquals(before[b], bands[b].getValue(), ids[i] + " leaves band " + b);
                }
            }
        }
    }

    @Test
    void togglePlayHandlerStopsAPlayingDeck() throws Exception {
        Receiver out = new Receiver() {
            public void send(MidiMessage message, long time) { }
            public void close() { }
        };
        HerculesDeckMapper controller = new HerculesDeckMapper(out, 1);
        try {
            Deck deck1 = BehindTheChecks.loadToneIntoDeck1("toggleplay.wav", 30);
            TogglePlayHandler play = new TogglePlayHandler(controller);
            MidiStroke stroke = new MidiStroke(new ShortMessage(ShortMessage.NOTE_ON, 0, 0x20, 127));
            // The first press starts the stopped deck 1, the second stops it again.
            SwingUtilities.invokeAndWait(() -> play.perform(stroke, 1));
            DeckControlsTest.waitFor("deck 1 playing", 10000, deck1::isPlaying);
            SwingUtilities.invokeAndWait(() -> play.perform(stroke, 1));
            DeckControlsTest.waitFor("deck 1 stopped", 10000, () -> !deck1.isPlaying());
        } finally {
            controller.dispose();
        }
    }

    /** The DJ Control Steel's controller (HerculesMixerController) lights deck 1's source button and not deck 2's as its actions are bound. */
    @Test
    void herculesSteelLightsDeck1SourceAtSetup() throws Exception {
        List<int[]> sent = new CopyOnWriteArrayList<>();
        Receiver out = recordingInto(sent);
        HerculesMixerController controller = new HerculesMixerController(out, 1);
        try {
            controller.createActionMap();
            // The source buttons, control changes 0x73 and 0x74 (HerculesDjControlSteelMapping).
            assertTrue(sent.stream().anyMatch(m -> m[0] == 0x73 && m[1] == 127), "deck 1's source light on");
            assertTrue(sent.stream().anyMatch(m -> m[0] == 0x74 && m[1] == 0), "deck 2's source light off");
        } finally {
            controller.dispose();
        }
    }

    /** A device's MIDI input that keeps the two data bytes of each message it gets in the list. */
    private static Receiver recordingInto(List<int[]> sent) {
        return new Receiver() {
            public void send(MidiMessage message, long time) {
                sent.add(new int[] { ((ShortMessage) message).getData1(), ((ShortMessage) message).getData2() });
            }
            public void close() { }
        };
    }

    /** The handler of the id gets a note-on on deck 1, then a note-off 700 ms later. */
    private static void hold(AbstractMidiReceiver receiver, ActionIds id) throws Exception {
        send(receiver, id, ShortMessage.NOTE_ON, 1);
        Thread.sleep(700);
        send(receiver, id, ShortMessage.NOTE_OFF, 1);
    }

    /** The handler of the id gets a stroke of the command on the deck. */
    private static void send(AbstractMidiReceiver receiver, ActionIds id, int command, int deck) throws Exception {
        AbstractMidiReceiver handler = (AbstractMidiReceiver) receiver.getActionMap().get(id);
        MidiStroke stroke = new MidiStroke(new ShortMessage(command, 0, 0x20, command == ShortMessage.NOTE_ON ? 127 : 0));
        SwingUtilities.invokeAndWait(() -> handler.perform(stroke, deck));
    }

    /**
     * The Hercules consoles' scratch button set to serve AutoDJ (HerculesDeckMapper and
     * MixerController2, preferenceChange): the scratch light takes the AutoDJ button's state.
     */
    @Test
    void herculesScratchLightShowsAutoDjWhenItServesAutoDj() throws Exception {
        List<int[]> sent = new CopyOnWriteArrayList<>();
        Receiver out = recordingInto(sent);
        int autoDj = FadingPanel2.getMixerInstance().getAutomixToggle().isSelected() ? 127 : 0;
        PreferenceChangeEvent change = new PreferenceChangeEvent(Preferences.userRoot(), "use_scratch_button_for_autodj", "true");
        MidiPreferences_HerculesConsole.getInstance().useScratchButtonForAutoDJ(true);
        try {
            // The scratch light: control change 0x29 on the Rmx, note 71 on the Rmx2.
            AbstractDeckController[] controllers = { new HerculesDeckMapper(out, 1), new MixerController2(out, 1) };
            int[] lights = { 0x29, 71 };
            for (int i = 0; i < controllers.length; i++) {
                sent.clear();
                controllers[i].preferenceChange(change);
                int light = lights[i];
                assertTrue(sent.stream().anyMatch(m -> m[0] == light && m[1] == autoDj), controllers[i] + " lights the AutoDJ state");
                controllers[i].dispose();
            }
        } finally {
            MidiPreferences_HerculesConsole.getInstance().useScratchButtonForAutoDJ(false);
        }
    }
}
