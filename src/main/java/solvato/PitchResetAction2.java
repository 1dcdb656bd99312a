/*
 * Queues a reset of the given player's pitch control on the Swing event thread when the stroke
 * sits exactly at the MIDI center; other values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchResetAction2 extends MidiStrokeAction {

	final Cdj400Receiver receiver;

    PitchResetAction2(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {
        // centre position resets the pitch
        if (ms.getData2() == receiver.midiCenterValue) {	        
			SwingUtilities.invokeLater(new PitchResetTask(this, player));
        }
    }
}
