/*
 * Ignores the channel number. It moves focus to the deck component of the DualSoundPlayer's second
 * player through FocusCyclePolicy, then calls reloadNext on the ActionRegistry given at
 * construction.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ReloadChannelAction extends SimpleAction {
	
	/** Bank to send the reload to */
    private ActionRegistry bank;

    /**
     * New action that focuses the deck component of the second player and then
     * triggers a reload.
     * 
     * @param name Name of action.
     */
    ReloadChannelAction(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Focus the deck component of the second player and reload.
     */
    @Override
    public final void actionPerformed(int channel) {
		// Focus is moved first, so the deck already has focus when reloadNext runs.
		FocusCyclePolicy.getInstance().focusComponent(DualSoundPlayer.getInstance().getPlayer2().getDeck().getComponent());
        bank.reloadNext();
    }
}
