/*
 * Moves focus to the waitlist's playlist component through the focus cycle policy, and only then
 * asks ActionRegistry to clear editing state. The channel index is not used.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DispatchCurrentSelection extends SimpleAction {
    
    private ActionRegistry mixer;
    
    DispatchCurrentSelection(ActionRegistry mixer, String dispatchKey) {
        super(dispatchKey);
        this.mixer = mixer;
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        FocusCyclePolicy.getInstance().focusComponent(PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getComponent());
        ActionRegistry.clearEditing(mixer);
    }
    
}
