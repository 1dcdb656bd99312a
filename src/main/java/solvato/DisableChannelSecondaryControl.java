/*
 * Disables the secondary control of the deck at the given channel index. This action only ever
 * sets the control to disabled, never back to enabled.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DisableChannelSecondaryControl extends SimpleAction {
    
    private ActionRegistry mixer;
    
    DisableChannelSecondaryControl(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        mixer.getDeck(channelIndex).getSecondaryControl().setEnabled(false);
    }
    
}
