/*
 * Flips the selected state of the control held in the mixer's deck1Time or deck2Time field for
 * index 1 or 2. Other indices do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckToggleHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    DeckToggleHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        if (index == 1) {
            // The stroke's data is not read, so every call flips the state once.
            this.mixer.deck1Time.setSelected(!this.mixer.deck1Time.isSelected());
        }
        else if (index == 2) {
            this.mixer.deck2Time.setSelected(!this.mixer.deck2Time.isSelected());
        }
    }
}
