/*
 * On a press (data value at or above the controller's on value), reloads the browser panel through
 * ClearSelectionTask on a newly started thread, so the midi handler returns without waiting for
 * the reload.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ClearSelectionAction extends MidiStrokeAction {

    ClearSelectionAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= mixer.ledOnValue) {
            Runnable r = new ClearSelectionTask(this);
            java.lang.Thread t = new java.lang.Thread(r);
            t.start();
        }
    }

    private AbstractDeckController mixer;
}
