/*
 * Clicks the play button of the channel whose number is received, looking the channel up in the
 * ActionRegistry on each call. doClick(0) presses and releases the button immediately, so its
 * listeners fire as for a user click.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickChannelPanelButtonAction extends SimpleAction {
	
	/** Bank to select channels from and send click actions to */
    private ActionRegistry bank;

    /**
     * New action to send play button "do click" events.
     * @param name The name of the action
     */
    ClickChannelPanelButtonAction(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Gets a channel and clicks the corresponding play button of that channel
     * @param channel The channel number to apply the button to
     */
    @Override
    public final void actionPerformed(final int channel) {
		bank.getChannel(channel).getPlayButton().doClick(0);
    }
}
