/*
 * On a press at or above the on value, queues LoadSelectedTask on the Swing event thread with
 * invokeLater, because the task moves component focus; releases are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class LoadSelectedAction extends MidiStrokeAction {

    LoadSelectedAction(AbstractDeckController parent) {
        this.parent = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= parent.ledOnValue) {
            Runnable r = new LoadSelectedTask(this);
            SwingUtilities.invokeLater(r);
        }
    }

    private AbstractDeckController parent;
}
