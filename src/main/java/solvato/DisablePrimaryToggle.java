package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Turns off the channel's primary toggle by clicking it only while it is selected. Firing the
 * action twice still leaves the toggle off instead of flipping it back on.
 */
final class DisablePrimaryToggle extends SimpleAction {
    
    private ActionRegistry mixer;
    
    DisablePrimaryToggle(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        if (ActionRegistry.resolveControl(mixer, channelIndex).getPrimaryToggle().isSelected()) {
            ActionRegistry.resolveControl(mixer, channelIndex).getPrimaryToggle().doClick();
        }
    }
    
}
