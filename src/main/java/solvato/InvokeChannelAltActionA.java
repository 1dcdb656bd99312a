/*
 * Calls invoke on alt action A of the deck at the given channel index. The deck is looked up
 * through the registry passed to the constructor.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class InvokeChannelAltActionA extends SimpleAction {
    
    private ActionRegistry mixer;
    
    InvokeChannelAltActionA(ActionRegistry mixer, String invokeChannelAAltActionKey) {
        super(invokeChannelAAltActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        mixer.getDeck(channelIndex).getAltActionA().invoke();
    }
    
}
