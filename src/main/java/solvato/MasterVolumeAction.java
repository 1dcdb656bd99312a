package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Passes the stroke value to the bounded range of the left section for deck 1,
 * or of the right section for any other deck.
 *
 */
final class MasterVolumeAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    MasterVolumeAction(AbstractDeckController owner) {
    }

    @Override
    public final void perform(MidiStroke currentStroke, int deck) {

        // Deck 1 maps to the left section. Every other deck number, including 0 and out-of-range
        // values, maps to the right section.
        BoundedRange masterVolume = (deck == 1
                ? MixerPanel2.getInstance().getLeftSection().getGainSlider()
                : MixerPanel2.getInstance().getRightSection().getGainSlider());

        masterVolume.applyKnobMode(currentStroke.getData2());
    }
}
