package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Turns off the channel's secondary toggle by clicking it only while it is selected. Firing the
 * action twice still leaves the toggle off instead of flipping it back on.
 */
final class DisableSecondaryToggle extends SimpleAction {
    
    private ActionRegistry mixer;
    
    DisableSecondaryToggle(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        if (ActionRegistry.resolveControl(mixer, channelIndex).getSecondaryToggle().isSelected()) {
            ActionRegistry.resolveControl(mixer, channelIndex).getSecondaryToggle().doClick();
        }
    }
    
}
