/*
 * Calls release on alt action A of the deck at the given channel index. This is the counterpart to
 * the invoke call made by InvokeChannelAltActionA.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class InvokeChannelAltActionB extends SimpleAction {
    
    private ActionRegistry mixer;
    
    InvokeChannelAltActionB(ActionRegistry mixer, String invokeChannelBAltActionKey) {
        super(invokeChannelBAltActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        mixer.getDeck(channelIndex).getAltActionA().release();
    }
    
}
