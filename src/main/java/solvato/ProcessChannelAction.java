/*
 * Forwards the channel index, together with the registry given at construction, to
 * ActionRegistry.processChannel, which performs the work for that channel.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ProcessChannelAction extends SimpleAction {
    
    private ActionRegistry mixer;
    
    ProcessChannelAction(ActionRegistry mixer, String applyChannelActionKey) {
        super(applyChannelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        ActionRegistry.processChannel(mixer, channelIndex);
    }
    
}
