package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Clicks the channel's tertiary toggle whatever its current selection. EnableTertiaryToggle and
 * DisableTertiaryToggle check isSelected before clicking.
 */
final class TriggerTertiaryToggle extends SimpleAction {
    
    private ActionRegistry mixer;
    
    TriggerTertiaryToggle(ActionRegistry mixer, String channelActionKey) {
        super(channelActionKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        ActionRegistry.resolveControl(mixer, channelIndex).getTertiaryToggle().doClick();
    }
    
}
