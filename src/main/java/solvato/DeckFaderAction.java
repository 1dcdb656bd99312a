/*
 * Starts the deck of the stroke's channel through the controller, only on a press at or above the
 * on value; releases do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckFaderAction extends MidiStrokeAction {

    DeckFaderAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= mixer.ledOnValue) mixer.startDeck(channel);
    }

    private AbstractDeckController mixer;
}
