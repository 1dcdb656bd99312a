package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSourceAltHandler2 extends MidiStrokeAction {
    private DenonLightController mixer;

    DeckSourceAltHandler2(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        // Only index 1 or 2 stores the left or right section's alternate sources. Any index still
        // refreshes the deck lights.
        if (index == 1) {
            this.mixer.deck1Player = MixerPanel2.getInstance().getLeftSection().getPlayerSourceAlt();
            this.mixer.deck1Time = MixerPanel2.getInstance().getLeftSection().getTimeSourceAlt();
        }
        else if (index == 2) {
            this.mixer.deck2Player = MixerPanel2.getInstance().getRightSection().getPlayerSourceAlt();
            this.mixer.deck2Time = MixerPanel2.getInstance().getRightSection().getTimeSourceAlt();
        }
        this.mixer.updateDeckStateLights(index);
    }
}
