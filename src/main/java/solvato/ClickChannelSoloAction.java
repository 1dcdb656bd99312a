/*
 * Clicks the button returned by getTrackBackward on the channel whose number is received, looking
 * the channel up in the ActionRegistry on each call. doClick(0) fires that button's listeners at
 * once, with no hold time.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickChannelSoloAction extends SimpleAction {
	
	/** Bank to select channels from and send click actions to */
    private ActionRegistry bank;

    /**
     * New action to send solo button "do click" events.
     * @param name The name of the action
     */
    ClickChannelSoloAction(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Gets a channel and clicks the corresponding solo button of that channel
     * @param channel The channel number to apply the button to
     */
    @Override
    public final void actionPerformed(int channel) {
		bank.getChannel(channel).getTrackBackward().doClick(0);
    }
}
