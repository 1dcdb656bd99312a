/*
 * Makes sure the mixer's auto-crossfade check box ends up unselected when a stroke arrives.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class UncheckIfSelectedAction extends MidiStrokeAction {

    private VestaxVci100Controller2 owner;

    UncheckIfSelectedAction(VestaxVci100Controller2 controller) {

    }


    @Override
    public final void perform(MidiStroke stroke, int actionSettings) {
         // The box is toggled only when it is selected, so repeated strokes change nothing once it
         // is unselected.
         if (MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderControls().getAutoCrossfadeCheckBox().isSelected())
            MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderControls().getAutoCrossfadeCheckBox().toggle();
    }

}
