/*
 * On a press at or above the on value, queues SelectFirstTask on the Swing event thread with
 * invokeLater, because the task changes table selection and focus.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SelectFirstAction extends MidiStrokeAction {

    SelectFirstAction(AbstractDeckController parent) {
        this.parent = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= parent.ledOnValue) {
            Runnable r = new SelectFirstTask(this);
            SwingUtilities.invokeLater(r);
        }
    }

    private AbstractDeckController parent;
}
