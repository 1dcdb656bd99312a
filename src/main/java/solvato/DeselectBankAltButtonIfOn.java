/*
 * Clicks the crossfader section's alternate bank button for the given channel only while it is
 * selected. Firing it turns the button off, and it does nothing when the button is already off.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DeselectBankAltButtonIfOn extends SimpleAction {
    
    private ActionRegistry mixer;
    
    DeselectBankAltButtonIfOn(ActionRegistry mixer, String actionKey) {
        super(actionKey);
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        if (MixerPanel2.getInstance().getCrossfaderSection().getAltBankButton(channelIndex).isSelected()) {
            MixerPanel2.getInstance().getCrossfaderSection().getAltBankButton(channelIndex).doClick();
        }
    }
    
}
