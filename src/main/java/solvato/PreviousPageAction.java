/*
 * On a press at or above the on value, calls the static collapseTreeSelection on the controller
 * class; releases and lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PreviousPageAction extends MidiStrokeAction {

    PreviousPageAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= mixer.ledOnValue) AbstractDeckController.collapseTreeSelection();
    }

    private AbstractDeckController mixer;
}
