/*
 * Clicks the crossfader section's alternate bank button for the given channel only while it is not
 * selected. Firing it turns the button on, and it does nothing when the button is already on.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class SelectBankAltButtonIfOff extends SimpleAction {
    
    private ActionRegistry mixer;
    
    SelectBankAltButtonIfOff(ActionRegistry mixer, String actionKey) {
        super(actionKey);
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        if (!MixerPanel2.getInstance().getCrossfaderSection().getAltBankButton(channelIndex).isSelected()) {
            MixerPanel2.getInstance().getCrossfaderSection().getAltBankButton(channelIndex).doClick();
        }
    }
    
}
