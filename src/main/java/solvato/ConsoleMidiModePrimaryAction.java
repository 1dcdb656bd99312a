/*
 * Runs when the console's MIDI mode button sends a stroke. It moves focus to the track table and
 * switches between MIDI mode 1 and the mode saved in the console preferences.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class ConsoleMidiModePrimaryAction extends MidiStrokeAction {
    private final HerculesConsoleBindings2 owner;

    @Override
    public final void perform(final MidiStroke stroke, final int data2) {
        // The table work is queued on the Swing event thread, so it runs after this method returns
        // and after the mode has changed.
        SwingUtilities.invokeLater(new SelectFirstRowTask2(this));
        // At or above the owner's LED-on value the stroke forces mode 1. Below it, the mode goes
        // back to the stored preference.
        if (stroke.getData2() >= this.owner.ledOnValue) {
            this.owner.focusRightEnabled = true;
            HerculesConsoleBindings2.setMidiMode(1);
        } else {
            this.owner.focusRightEnabled = false;
            HerculesConsoleBindings2.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
        }
    }

    ConsoleMidiModePrimaryAction(final HerculesConsoleBindings2 o0) {
        this.owner = o0;
    }
}
