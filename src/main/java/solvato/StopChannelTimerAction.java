/*
 * Stops a channel's javax.swing.Timer from the registry's keyMap, the map that
 * StartChannelTimerAction fills. It stops the timer only when the channel is playing, its state is
 * not locked, and the timer exists and is running.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class StopChannelTimerAction extends SimpleAction {
	
	/** Bank holding the channels and their timers */
    private ActionRegistry bank;

    /**
     * Stop timer for a certain channel.
     * @param name The name of the action
     */
    StopChannelTimerAction(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Creates the channel's timer if needed and stops it if the channel is playing and not locked
     * @param channel The channel number to stop the timer for
     */
    @Override
    public final void actionPerformed(int channel) {
        // A missing timer is created even here, so the map gains an entry for every channel this
        // action is called with.
        if(!bank.keyMap.containsKey(channel))
            bank.keyMap.put(channel, bank.createTimer(channel));
        
        // Stopping happens only while the channel plays and is not locked. On a stopped or locked
        // channel, a running timer keeps running.
        if (bank.getChannel(channel).isPlaying())
            if(bank.getChannel(channel).getState().isLocked() == false)
                if(bank.keyMap.get(channel) != null)
                    if(((Timer) bank.keyMap.get(channel)).isRunning() == true)
                        ((Timer) bank.keyMap.get(channel)).stop();
    }
}
