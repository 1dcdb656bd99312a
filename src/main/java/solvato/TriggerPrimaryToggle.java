package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Clicks the channel's primary toggle whatever its current selection. EnablePrimaryToggle and
 * DisablePrimaryToggle check isSelected before clicking.
 */
final class TriggerPrimaryToggle extends SimpleAction {
    
    private ActionRegistry mixer;
    
    TriggerPrimaryToggle(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        ActionRegistry.resolveControl(mixer, channelIndex).getPrimaryToggle().doClick();
    }
    
}
