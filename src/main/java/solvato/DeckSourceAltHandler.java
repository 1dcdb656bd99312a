/*
 * Rebinds the controller's deck 1 or deck 2 model and view to the selected effect and effect
 * control of the mixer's left or right section, then refreshes the effect LEDs for that deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSourceAltHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckSourceAltHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (deck == 1) {
            this.owner.deck1Model = MixerPanel2.getInstance().getLeftSection().getSelectedEffect();
            this.owner.deck1View = MixerPanel2.getInstance().getLeftSection().getEffectControl();
        } else if (deck == 2) {
            this.owner.deck2Model = MixerPanel2.getInstance().getRightSection().getSelectedEffect();
            this.owner.deck2View = MixerPanel2.getInstance().getRightSection().getEffectControl();
        }

        // Runs for any deck number, even when neither binding was changed.
        this.owner.refreshEffectLeds(deck);
    }
}
