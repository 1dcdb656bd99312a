/*
 * Fired with a channel index, looks up that deck in the registry given at construction and clicks
 * its main control programmatically with doClick.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickChannelMainControl extends SimpleAction {
    
    private ActionRegistry mixer;
    
    ClickChannelMainControl(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        mixer.getDeck(channelIndex).getMainControl().doClick();
    }
    
}
