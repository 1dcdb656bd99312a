/*
 * On a press at or above the on value, calls the static expandTreeSelection on the controller
 * class; releases and lower values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class NextPageAction extends MidiStrokeAction {

    NextPageAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= mixer.ledOnValue) AbstractDeckController.expandTreeSelection();
    }

    private AbstractDeckController mixer;
}
