/*
 * Receiver for the Hercules DJ Control MP3 that installs HerculesControlMapping only when it is
 * the selected MIDI mapping, and lazily builds its action map from a DeckMidiController.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDJControlMP3Receiver extends AbstractMidiReceiverBase {
    public HerculesDJControlMP3Receiver() {
        Class controller = HerculesDJControlMP3Receiver.class;
        // The stored mapping must equal this class's fully qualified name; otherwise this
        // constructor leaves midiMap untouched.
        if (MidiPreferences.getInstance().getMidiMapping().equals(controller.getName())) {
            HerculesDJControlMP3Receiver receiver = this;
            this.midiMap = new HerculesControlMapping("hercules_control_dj_mp3");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "hercules_control_dj_mp3";
    }

    @Override
    public final ActionMap getActionMap() {
        // Built on first request and cached, so later calls return the same ActionMap.
        if (this.actionMap == null) {
            this.actionMap = new DeckMidiController(this.midiReceiver, 1).createActionMap();
        }
        return this.actionMap;
    }

    @Override
    public void close() {
        log.info("Close HerculesDJControlMP3-Receiver");
    }

    @Override
    public final String getDisplayName() {
        return "Hercules DJ Control MP3 ";
    }
}
