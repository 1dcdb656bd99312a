/*
 * Clicks the button returned by getTrackBackward on a channel only while that button is selected.
 * Repeated sends therefore leave it deselected instead of toggling it back on.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class UnsoloChannelIfSoloedAction extends SimpleAction {
	
	/** Bank to select channels from and send click actions to */
    private ActionRegistry bank;

    /**
     * New action that clicks the solo button only if it previously was selected.
     * 
     * @param name The name of the action
     */
    UnsoloChannelIfSoloedAction(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Gets a channel and clicks the corresponding solo button of that channel if it is selected
     * @param channel The channel number to apply the button to
     */
    @Override
    public final void actionPerformed(int channel) {
		// When the button is not selected the call does nothing, so duplicated messages never
		// reselect it.
		if(bank.getChannel(channel).getTrackBackward().isSelected())
	    	bank.getChannel(channel).getTrackBackward().doClick(0);
    }
}
