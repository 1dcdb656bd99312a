/*
 * Clicks the crossfader section's bank button for the given channel only while it is not selected.
 * Firing it turns the button on, and it does nothing when the button is already on.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class SelectBankButtonIfOff extends SimpleAction {
    
    private ActionRegistry mixer;
    
    SelectBankButtonIfOff(ActionRegistry mixer, String actionKey) {
        super(actionKey);
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        if (!MixerPanel2.getInstance().getCrossfaderSection().getBankButton(channelIndex).isSelected()) {
            MixerPanel2.getInstance().getCrossfaderSection().getBankButton(channelIndex).doClick();
        }
    }
    
}
