/*
 * Copies the selected effect and the effect control from the mixer panel's left or right section
 * into the mixer's deck 1 or deck 2 fields. It then refreshes that deck's state lights.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSourceHandler2 extends MidiStrokeAction {
    private DenonLightController mixer;

    DeckSourceHandler2(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        if (index == 1) {
            this.mixer.deck1Player = MixerPanel2.getInstance().getLeftSection().getSelectedEffect();
            this.mixer.deck1Time = MixerPanel2.getInstance().getLeftSection().getEffectControl();
        }
        else if (index == 2) {
            this.mixer.deck2Player = MixerPanel2.getInstance().getRightSection().getSelectedEffect();
            this.mixer.deck2Time = MixerPanel2.getInstance().getRightSection().getEffectControl();
        }
        // This runs for every index, so an index other than 1 or 2 changes no field but still
        // refreshes the lights.
        this.mixer.updateDeckStateLights(index);
    }
}
