/*
 * Turns a MIDI button stroke into a change on one of two controls, chosen by the shared
 * AbstractDeckController.eqMode. In mode 0 the high EQ kill button follows the stroke, and in mode
 * 1 the flanger toggle flips. Deck 1 uses the left section and any other deck the right; any other
 * eqMode value does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelToggleHandlerA extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ChannelToggleHandlerA(AbstractDeckController mixer) {
   }
    
    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int value = stroke.getData2();
        if (deck == 1) {
            if (AbstractDeckController.eqMode == 0) {
                EqKillButton eqKillButton = MixerPanel2.getInstance()
                        .getLeftSection().getEqHighButton();
                // The kill button mirrors the stroke: it is selected for exactly 127 and cleared
                // for 0 or any other value.
                eqKillButton.setSelected(value == 127);
            } else if (AbstractDeckController.eqMode == 1) {
                ControlItemBase controlItemBase = MixerPanel2.getInstance()
                        .getLeftSection().getFlangerToggle();
                // Only a value of 127 flips the toggle, so a press of 127 followed by a release of
                // 0 changes it once.
                if (value == 127) {
                    controlItemBase.setSelected(!controlItemBase.isSelected());
                }
            }
        } else if (AbstractDeckController.eqMode == 0) {
            EqKillButton eqKillButton = MixerPanel2.getInstance()
                    .getRightSection().getEqHighButton();
            eqKillButton.setSelected(value == 127);
        } else if (AbstractDeckController.eqMode == 1) {
            ControlItemBase controlItemBase = MixerPanel2.getInstance()
                    .getRightSection().getFlangerToggle();
            if (value == 127) {
                controlItemBase.setSelected(!controlItemBase.isSelected());
            }
        }
    }
}
