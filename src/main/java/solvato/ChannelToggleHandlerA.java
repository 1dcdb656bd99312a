package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelToggleHandlerA extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ChannelToggleHandlerA(AbstractDeckController mixer) {
   }
    
    @Override
    public final void perform(MidiStroke paramMidiStroke, int paramInt) {
        // Only a data2 of exactly 127 counts as on. An eqMode other than 0 or 1 does nothing.
        int i = paramMidiStroke.getData2();
        if (paramInt == 1) {
            if (AbstractDeckController.eqMode == 0) {
                EqKillButton eqKillButton = MixerPanel2.getInstance()
                        .getLeftSection().getFirstKillButton();
                // The kill button follows the control: it is selected only while data2 is 127.
                eqKillButton.setSelected(i == 127);
            } else if (AbstractDeckController.eqMode == 1) {
                ControlItemBase controlItemBase = MixerPanel2.getInstance()
                        .getLeftSection().getFirstAltToggle();
                // In alternate mode only 127 flips the toggle. Other values are ignored, so each
                // full press toggles once.
                if (i == 127) {
                    controlItemBase.setSelected(!controlItemBase.isSelected());
                }
            }
        } else if (AbstractDeckController.eqMode == 0) {
            EqKillButton eqKillButton = MixerPanel2.getInstance()
                    .getRightSection().getFirstKillButton();
            eqKillButton.setSelected(i == 127);
        } else if (AbstractDeckController.eqMode == 1) {
            ControlItemBase controlItemBase = MixerPanel2.getInstance()
                    .getRightSection().getFirstAltToggle();
            if (i == 127) {
                controlItemBase.setSelected(!controlItemBase.isSelected());
            }
        }
    }
}
