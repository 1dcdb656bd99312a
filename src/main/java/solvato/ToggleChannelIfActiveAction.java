/*
 * Clicks a channel's play button only while the channel reports isPlaying. The action therefore
 * acts on a playing channel and is a no-op on a stopped one.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ToggleChannelIfActiveAction extends SimpleAction {
	
	/** Bank to select channels from and send click actions to */
    private ActionRegistry bank;

    /**
     * New action that clicks the play button only if the channel is playing
     * 
     * @param name The name of the action
     */
    ToggleChannelIfActiveAction(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Gets a channel and clicks the corresponding play button of that channel if it is playing
     * @param channel The channel number to apply the button to
     */
    @Override
    public final void actionPerformed(int channel) {
		// Playback state, not the button's selection, decides here, so the click follows whatever
		// the channel itself reports.
		if (bank.getChannel(channel).isPlaying())
	    	bank.getChannel(channel).getPlayButton().doClick(0);
    }
}
