/*
 * Flips the selected state of the owning controller's deck 1 or deck 2 view on every stroke,
 * whatever its value; other deck numbers are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckCheckToggleHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckCheckToggleHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (deck == 1) {
            this.owner.deck1View.setSelected(!this.owner.deck1View.isSelected());
        } else if (deck == 2) {
            this.owner.deck2View.setSelected(!this.owner.deck2View.isSelected());
        }

    }
}
