/*
 * A SimpleAction registered under the given key; when fired for a channel index, it passes that
 * index and its stored ActionRegistry to ActionRegistry.applyStrip.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ApplyStripAction extends SimpleAction {
    
    private ActionRegistry mixer;
    
    ApplyStripAction(ActionRegistry mixer, String applyChannelActionKey) {
        super(applyChannelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        ActionRegistry.applyStrip(mixer, channelIndex);
    }
    
}
