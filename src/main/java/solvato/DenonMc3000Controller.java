/*
 * Connects a MIDI receiver to a keymap and an action map. The constructor installs the keymap only
 * when the saved MIDI preference names this class, and the action map is built on first request
 * and then reused.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class DenonMc3000Controller extends AbstractMidiReceiverBase {
    private MixerDeck actionMapper;

    public DenonMc3000Controller() {
        if (MidiPreferences.getInstance().getMidiMapping().equals(DenonMc3000Controller.class.getName())) {
            this.midiMap = new DenonMc3000Mapping("denon_mc3000");
        }

    }

    @Override
    public final String getDeviceUmid() {
        return "denon_mc3000";
    }

    @Override
    public final ActionMap getActionMap() {
        if (this.actionMap == null) {
            this.actionMapper = new MixerDeck(this.midiDevice, 1);
            this.actionMap = this.actionMapper.createActionMap();
        }

        return this.actionMap;
    }

    @Override
    public void close() {
        log.info("Close Denon MC3000 Receiver");
        // actionMapper exists only after getActionMap has run, so notes-off is sent only in that
        // case.
        if (this.actionMapper != null) {
            this.actionMapper.sendAllNotesOff();
        }

        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "DN-MC3000";
    }
}
