package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Turns off the channel's tertiary toggle by clicking it only while it is selected. Firing the
 * action twice still leaves the toggle off instead of flipping it back on.
 */
final class DisableTertiaryToggle extends SimpleAction {
    
    private ActionRegistry mixer;
    
    DisableTertiaryToggle(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        if (ActionRegistry.resolveControl(mixer, channelIndex).getTertiaryToggle().isSelected()) {
            ActionRegistry.resolveControl(mixer, channelIndex).getTertiaryToggle().doClick();
        }
    }
    
}
