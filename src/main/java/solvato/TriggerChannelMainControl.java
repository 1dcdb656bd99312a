/*
 * Calls trigger on the main control of the deck at the given channel index.
 * ClickChannelMainControl instead calls doClick on the same control.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TriggerChannelMainControl extends SimpleAction {
    
    private ActionRegistry mixer;
    
    TriggerChannelMainControl(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        mixer.getDeck(channelIndex).getMainControl().trigger();
    }
    
}
