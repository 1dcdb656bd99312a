package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.ShortMessage;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The devices of the MIDI page in the started program: every controller the device list offers
 * is created by the MIDI manager and builds the handlers its strokes run; the "other device"
 * entry runs the strokes of the user's midimap.
 */
class MidiDevicesTest {

    @BeforeAll
    static void startBehindTheChecks() throws Exception {
        BehindTheChecks.startMainWindow();
    }

    @Test
    void everyDeviceTheListOffersStarts() {
        MidiPreferences prefs = MidiPreferences.getInstance();
        prefs.midi_setUseUserDefinedMidiMap(false);
        List<String> failed = new ArrayList<>();
        for (MidiMapItem item : MidiMapItem.getValues()) {
            Class mapping = item.getMappingClass();
            if (mapping == null) {
                continue;
            }
            try {
                // The device chosen on the MIDI page; MIDI starts as the engine thread starts it.
                prefs.setMidiMapping(mapping);
                MidiManager.getInstance().start();
                AbstractMidiReceiver controller = MidiManager.getInstance().getMidiController();
                ActionMap handlers = controller == null ? null : controller.getActionMap();
                if (!mapping.isInstance(controller) || handlers == null || handlers.size() == 0) {
                    failed.add(item + ": " + controller + " binds " + (handlers == null ? null : handlers.size()));
                }
            } catch (Throwable t) {
                failed.add(item + ": " + t);
            }
        }
        assertTrue(failed.isEmpty(), "devices that don't start: " + failed);
    }

    @Test
    void otherDeviceRunsTheStrokesOfTheUsersMidimap() throws Exception {
        // A midimap for a device the program doesn't know: its name is the "other device"
        // entry's, note 60 on channel 1 plays deck 1.
        MidiStroke play = new MidiStroke(1, 0, ShortMessage.NOTE_ON, 60);
        play.setAction(ActionIds.ACTION_SP_PLAY);
        ArrayList strokes = new ArrayList();
        strokes.add(new MidiStrokeDao(play));
        File file = new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), "my_device.xml");
        file.getParentFile().mkdirs();
        assertTrue(MidiAliasRegistry.getInstance().writeMap(
                new MidiMapData(MidiMapItem.MANUAL.getName(), strokes), file));

        // "Other device" with that midimap, as the MIDI page stores it (MidiSettingsApplier).
        MidiPreferences prefs = MidiPreferences.getInstance();
        prefs.midi_setUseUserDefinedMidiMap(true);
        prefs.midi_setUserDefindedMidiMapName("my_device");
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(receiver instanceof ManualMapping, "controller " + receiver);

        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("other_device.wav", 5);
        assertFalse(deck1.isPlaying());

        receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 61, 127), -1L); // not in the midimap
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(deck1.isPlaying());
        receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(deck1.isPlaying(), "deck 1 plays after the midimap's stroke");
        SwingUtilities.invokeAndWait(() -> deck1.setPlaying(false));
    }

    @Test
    void eqKillsOfTheUsersMidimapToggleOncePerPress() throws Exception {
        // The user's midimap for the EKS Otus binds deck 1's high, mid and low kills to notes 58 to 60 on channel 1
        // whatever its value: the button sends 127 when pressed and 0 when let go.
        ArrayList strokes = new ArrayList();
        ActionIds[] kills = {ActionIds.ACTION_MIXER_EQ_HIGH_KILL, ActionIds.ACTION_MIXER_EQ_MID_KILL, ActionIds.ACTION_MIXER_EQ_LOW_KILL};
        for (int i = 0; i < 3; i++) {
            MidiStroke kill = new MidiStroke(1, 0, ShortMessage.NOTE_ON, 58 + i); // mid on 59, low on 60
            kill.setAction(kills[i]);
            strokes.add(new MidiStrokeDao(kill));
        }
        AbstractMidiReceiver receiver = startUsersMidimap("my_otus", MidiMapItem.EKS_OTUS_RAW, strokes);
        AbstractDeckController.setEqMode(0); // the MIDI page's EQ mode

        AbstractButton[] kill1 = {MixerPanel2.getInstance().getLeftSection().getEqHighButton(),
                MixerPanel2.getInstance().getLeftSection().getEqMidButton(), MixerPanel2.getInstance().getLeftSection().getEqLowButton()};
        for (int i = 0; i < 3; i++) {
            boolean before = kill1[i].isSelected();
            receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 58 + i, 127), -1L);
            receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 58 + i, 0), -1L);
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(!before, kill1[i].isSelected(), kills[i].name());
        }
    }

    @Test
    void loopKeyOfTheUsersXponentMidimapTogglesOncePerPress() throws Exception {
        // The user's midimap for the M-Audio Xponent binds deck 1's loop key, note 60 on channel 1,
        // pressed (note-on) and let go (note-off).
        ArrayList strokes = new ArrayList();
        for (int command : new int[] {ShortMessage.NOTE_ON, ShortMessage.NOTE_OFF}) {
            MidiStroke loop = new MidiStroke(1, 0, command, 60);
            loop.setAction(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
            strokes.add(new MidiStrokeDao(loop));
        }
        AbstractMidiReceiver receiver = startUsersMidimap("my_xponent", MidiMapItem.MAUDIO_XPONENT, strokes);

        AbstractButton loop1 = DualSoundPlayer.getInstance().getPlayer1().getLoopBeatButton();
        boolean before = loop1.isSelected();
        receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 127), -1L);
        receiver.send(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(!before, loop1.isSelected());
        receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 127), -1L);
        receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 0), -1L); // a release as note-on 0
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(before, loop1.isSelected());
    }

    /** The user's midimap of the strokes, written for the device and chosen with it as the MIDI page stores it; MIDI started. */
    private static AbstractMidiReceiver startUsersMidimap(String name, MidiMapItem device, ArrayList strokes) throws Exception {
        File file = new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), name + ".xml");
        file.getParentFile().mkdirs();
        assertTrue(MidiAliasRegistry.getInstance().writeMap(new MidiMapData(device.getName(), strokes), file));
        MidiPreferences prefs = MidiPreferences.getInstance();
        prefs.setMidiMapping(device.getMappingClass());
        prefs.midi_setUseUserDefinedMidiMap(true);
        prefs.midi_setUserDefindedMidiMapName(name);
        MidiManager.getInstance().start();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(device.getMappingClass().isInstance(receiver), "controller " + receiver);
        return receiver;
    }
}
