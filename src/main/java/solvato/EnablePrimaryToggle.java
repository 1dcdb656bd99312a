package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Turns on the channel's primary toggle by clicking it only while it is not selected. Firing the
 * action twice still leaves the toggle on instead of flipping it back off.
 */
final class EnablePrimaryToggle extends SimpleAction {
    
    private ActionRegistry mixer;
    
    EnablePrimaryToggle(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        if (!ActionRegistry.resolveControl(mixer, channelIndex).getPrimaryToggle().isSelected()) {
            ActionRegistry.resolveControl(mixer, channelIndex).getPrimaryToggle().doClick();
        }
    }
    
}
