/*
 * Calls invoke on sub action A of the deck at the given channel index. The deck is looked up
 * through the registry passed to the constructor.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class InvokeChannelSubActionA extends SimpleAction {
    
    private ActionRegistry mixer;
    
    InvokeChannelSubActionA(ActionRegistry mixer, String invokeChannelASubActionKey) {
        super(invokeChannelASubActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        mixer.getDeck(channelIndex).getSubActionA().invoke();
    }
    
}
