/*
 * Clicks the crossfader section's alternate bank button for the given channel index. The button is
 * reached through the MixerPanel2 singleton, not through the registry.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickBankAltButton extends SimpleAction {
    
    private ActionRegistry mixer;
    
    ClickBankAltButton(ActionRegistry mixer, String actionKey) {
        super(actionKey);
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        MixerPanel2.getInstance().getCrossfaderSection().getAltBankButton(channelIndex).doClick();
    }
    
}
