/*
 * Clicks the button returned by getTrackBackward on a channel only while that button is not
 * selected. Repeated sends therefore leave it selected instead of toggling it.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class SoloChannelIfUnsoloedAction extends SimpleAction {
	
	/** Bank to select channels from and send click actions to */
    private ActionRegistry bank;

    /**
     * New action that clicks the solo button only if it was not already selected.
     * 
     * @param name The name of the action
     */
    SoloChannelIfUnsoloedAction(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Gets a channel and clicks the corresponding solo button of that channel if it is not selected
     * @param channel The channel number to apply the button to
     */
    @Override
    public final void actionPerformed(int channel) {
		// When the button is already selected nothing happens, so duplicated messages cannot
		// switch it back off.
		if(bank.getChannel(channel).getTrackBackward().isSelected() == false)
	    	bank.getChannel(channel).getTrackBackward().doClick(0);
    }
}
