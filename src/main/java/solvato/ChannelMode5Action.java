/*
 * Each call passes the received channel number and the fixed mode 5 to setChannelMode of the
 * ActionRegistry given at construction. The registry is kept and reused on every call.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelMode5Action extends SimpleAction {
	
	/** Bank to select channels from and set mode to */
    private ActionRegistry bank;

    /**
     * New action to set a channel to mode 5
     * @param name The name of the action
     */
    ChannelMode5Action(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Set mode 5 on channel number given.
     * @param channelNumber Channel number to act upon
     */
    @Override
    public final void actionPerformed(int channelNumber) {
		bank.setChannelMode(channelNumber, 5);
    }
}
