package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Clicks the channel's secondary toggle whatever its current selection. EnableSecondaryToggle and
 * DisableSecondaryToggle check isSelected before clicking.
 */
final class TriggerSecondaryToggle extends SimpleAction {
    
    private ActionRegistry mixer;
    
    TriggerSecondaryToggle(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        ActionRegistry.resolveControl(mixer, channelIndex).getSecondaryToggle().doClick();
    }
    
}
