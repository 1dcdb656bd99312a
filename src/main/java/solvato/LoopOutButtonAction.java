/*
 * Defers the second loop pad to the Swing event thread, where LoopOutButtonTask picks the action
 * by auto loop mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class LoopOutButtonAction extends MidiStrokeAction {

    final Dj2goFeedback feedback;

    LoopOutButtonAction(Dj2goFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        SwingUtilities.invokeLater(new LoopOutButtonTask(this, deck, stroke));
    }
}
