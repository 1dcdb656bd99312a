/*
 * Keeps one secondary timer per channel in the registry's analyseActions map. The timer is created
 * through createSecondaryTimer on first use, and started only when the channel is playing, its
 * state is not locked, and the timer exists and is not already running.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class StartChannelSecondaryTimerAction extends SimpleAction {
	
	/** Bank holding the channels and their timers */
    private ActionRegistry bank;

    /**
     * Start secondary timer for a certain channel.
     * @param name The name of the action
     */
    StartChannelSecondaryTimerAction(ActionRegistry bank, String name) {
        super(name);
        this.bank = bank;
    }

    /** 
     * Creates the channel's secondary timer if needed and starts it if the channel is playing and not locked
     * @param channel The channel number to start the timer for
     */
    @Override
    public final void actionPerformed(int channel) {
        // containsKey is tested rather than a null value, so an entry stored as null stays null
        // and is not created again. The null test below covers that case.
        if(!bank.analyseActions.containsKey(channel))
            bank.analyseActions.put(channel, bank.createSecondaryTimer(channel));
        
        // All four conditions must hold before start. A timer that is already running is left as
        // it is, and nothing starts on a stopped or locked channel.
        if (bank.getChannel(channel).isPlaying())
            if(bank.getChannel(channel).getState().isLocked() == false)
                if(bank.analyseActions.get(channel) != null)
                    if(bank.analyseActions.get(channel).isRunning() == false)
                        bank.analyseActions.get(channel).start();
    }
}
