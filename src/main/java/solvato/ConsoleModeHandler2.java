/*
 * Switches the shared HerculesDeckMapper between scratch console mode and its configured MIDI mode
 * from one button's value. It also queues a dialog task on the Swing event thread on every stroke,
 * before checking the value.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class ConsoleModeHandler2 extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    ConsoleModeHandler2(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        SwingUtilities.invokeLater(new ShowDialogTask(this));
        // At or above activationThreshold the mapper is enabled and set to scratching. Below it,
        // the mode is read back from the console preferences, and saved state is restored only if
        // the mapper was enabled.
        if (midiStroke.getData2() >= this.mixer.activationThreshold) {
            this.mixer.enabled = true;
            this.mixer.scratching = true;
            HerculesDeckMapper.switchConsoleMode(1);
        } else {
            this.mixer.scratching = false;
            HerculesDeckMapper.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
            if (this.mixer.enabled) {
                this.mixer.restoreState();
            }
        }
    }
}
