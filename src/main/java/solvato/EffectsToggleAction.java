/*
 * Toggles the active player's effects/EQ mode only when the stroke value is above the MIDI center,
 * handing the flip to the Swing event thread through EffectsToggleTask.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class EffectsToggleAction extends MidiStrokeAction {

	final Cdj400Receiver receiver;

	EffectsToggleAction(Cdj400Receiver cdj) {
		receiver = cdj;
	}

    @Override
    public final void perform(MidiStroke ms, int player) {
        if (ms.getData2() > receiver.midiCenterValue) {
	        SwingUtilities.invokeLater(new EffectsToggleTask(this));
        }
    }
}
