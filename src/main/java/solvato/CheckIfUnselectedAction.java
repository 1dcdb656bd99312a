/*
 * Makes sure the mixer's auto-crossfade check box ends up selected when a stroke arrives.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CheckIfUnselectedAction extends MidiStrokeAction {

    private VestaxVci100Controller2 owner;

    CheckIfUnselectedAction(VestaxVci100Controller2 controller) {

    }


    @Override
    public final void perform(MidiStroke stroke, int actionSettings) {
        // The box is toggled only when it is unselected, so repeated strokes change nothing once
        // it is selected.
        if (!MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderControls().getAutoCrossfadeCheckBox().isSelected())
            MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderControls().getAutoCrossfadeCheckBox().toggle();
    }

}
