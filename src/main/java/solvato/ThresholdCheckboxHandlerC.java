/*
 * Flips the cutoff button of the left section for deck 1, or of the right section for any other
 * deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ThresholdCheckboxHandlerC extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ThresholdCheckboxHandlerC(AbstractDeckController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // Strokes below ledOnValue, such as button releases, are ignored, so each press flips the
        // button exactly once.
        if (stroke.getData2() >= mixer.ledOnValue) {
                ControlItemBase controlItemBase;
                if (deck == 1) {
                    controlItemBase = MixerPanel2.getInstance().getLeftSection()
                            .getCutoffButton();
                } else {
                    controlItemBase = MixerPanel2.getInstance().getRightSection()
                            .getCutoffButton();
                }
                // A section that returns no button makes the stroke a no-op.
                if (controlItemBase != null) {
                    controlItemBase.setSelected(!controlItemBase.isSelected());
                }
        }
    }
}
