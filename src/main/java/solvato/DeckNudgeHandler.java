/*
 * Nudges the deck 1 or deck 2 model by 10 per stroke, choosing the direction by comparing the
 * stroke's value with the controller's centre value; other deck numbers are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckNudgeHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckNudgeHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int value;
        if (deck == 1) {
            // At or below the centre nudges by +10, above it by -10, and deck 2 maps the same way,
            // so a value equal to the centre counts as +10 on both decks.
            if ((value = stroke.getData2()) <= this.owner.midiCenterValue) {
                this.owner.deck1Model.nudge(10);
            } else if (value > this.owner.midiCenterValue) {
                this.owner.deck1Model.nudge(-10);
            }

        } else if (deck == 2) {
            if ((value = stroke.getData2()) > this.owner.midiCenterValue) {
                this.owner.deck2Model.nudge(-10);
            } else if (value <= this.owner.midiCenterValue) {
                this.owner.deck2Model.nudge(10);
            }

        }
    }
}
