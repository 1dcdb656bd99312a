/*
 * When fired for a channel, clicks that channel's clear button only while it is selected. Repeated
 * firing therefore leaves the button deselected rather than switching it back on.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClearSelectedChannelControl extends SimpleAction {
    
    private ActionRegistry mixer;
    
    ClearSelectedChannelControl(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        if (ActionRegistry.resolveControl(mixer, channelIndex).getClearButton().isSelected()) {
            ActionRegistry.resolveControl(mixer, channelIndex).getClearButton().doClick();
        }
    }
    
}
