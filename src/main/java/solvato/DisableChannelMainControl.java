/*
 * Disables the main control of the deck at the given channel index. This action only ever sets the
 * control to disabled, never back to enabled.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DisableChannelMainControl extends SimpleAction {
    
    private ActionRegistry mixer;
    
    DisableChannelMainControl(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        mixer.getDeck(channelIndex).getMainControl().setEnabled(false);
    }
    
}
