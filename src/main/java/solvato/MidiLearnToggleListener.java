/*
 * Writes the MIDI learn check box's state to MidiPreferences on every change: a selection stores
 * true and a deselection stores false.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import com.solvato.preferences.midi.MidiPreferences;

/** The MIDI settings' "Enable Midi Learn" check box: stores the choice. */
final class MidiLearnToggleListener implements ItemListener {

    private final MidiOptionsPanel panel;

    MidiLearnToggleListener(MidiOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        MidiPreferences.getInstance().midi_learn_enableMidiLearn(e.getStateChange() == ItemEvent.SELECTED);
    }
}
