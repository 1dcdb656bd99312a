/*
 * Calls release on sub action A of the deck at the given channel index. This is the counterpart to
 * the invoke call made by InvokeChannelSubActionA.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class InvokeChannelSubActionB extends SimpleAction {
    
    private ActionRegistry mixer;
    
    InvokeChannelSubActionB(ActionRegistry mixer, String invokeChannelBSubActionKey) {
        super(invokeChannelBSubActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        mixer.getDeck(channelIndex).getSubActionA().release();
    }
    
}
