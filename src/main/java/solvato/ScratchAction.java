/*
 * Turns jog wheel movement into a virtual velocity for a deck. Each call that is not a press keeps
 * a per-deck auto-repeat timer running, and starts a scratch through the registry when that timer
 * was idle. While the registry marks the deck as scratching, the value is added to a running index
 * and converted to a velocity. That velocity goes to PlayerNative with the time since the previous
 * call, and the deck's timer is restarted. Per-deck state lives in registry maps that are filled
 * on first use.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

import model.PlayerNative;

public final class ScratchAction extends SimpleAction
{
	private ActionRegistry controller;
	private String actionId;
    public boolean reversed;

	public ScratchAction(ActionRegistry controller, String id, boolean reversed)
	{
		super(id);
		this.controller = controller;
		this.actionId = id;
        this.reversed = reversed;
	}

	public final void actionPerformed(ActionEvent e)
	{
	}

	public final void scratch(final int deck, int value, boolean isPress)
	{
		if (!isPress)
		{
			if (!controller.jogBindings.containsKey(deck))
				controller.jogBindings.put(deck, controller.createAutoRepeatTimer(deck));

			if (!((Timer) controller.jogBindings.get(deck)).isRunning())
				controller.startScratch(deck);
			((Timer) controller.jogBindings.get(deck)).restart();
		}

		// Missing entries default to not scratching and to a previous time of -1, so the first
		// scratching call only records a timestamp and moves nothing.
		if (!controller.deckScratching.containsKey(deck))
			controller.deckScratching.put(deck, false);

		if (!controller.focusTransferActions.containsKey(deck))
			controller.focusTransferActions.put(deck, new Long(-1));

        if ((!actionId.equals(MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING.actionId)) && (!reversed)){
            // invert the direction unless this is the jog wheel scratch or the binding is reversed
            value = -value;
        }
		
		if (((Boolean) controller.deckScratching.get(deck)).booleanValue())
		{
			long time = System.nanoTime();

			Long l = (Long) controller.focusTransferActions.get(deck);
			// Elapsed milliseconds since this deck's previous call, measured with nanoTime.
			double d = ((double) (time - l) / 1000000.0);
			if (l.longValue() < 0)
				d = 0;

			if (d > 0)
			{
				// The index is a single registry field, so every deck adds to the same running
				// total.
				controller.index = (controller.index + value);
				// seconds per minute
				double d1 = 60.0;
				// revolutions per minute
				double d2 = 33.0;
				// At 33 rpm an index equal to speedThreshold gives 60 / 33 * 1000, truncated to
				// 1818.
				double d3 = controller.index / controller.speedThreshold * d1 / d2 * 1000.0;
				int v = (int) d3;
				if (d > 0)
				{
					// The velocity is sent only while the registry is active, but the deck's timer
					// below is restarted either way.
					if (controller.active)
						PlayerNative.setVirtualVelocity(deck,
								controller.lastTime + v, d);

					if(!controller.deckTimers.containsKey(deck))
						controller.deckTimers.put(deck, controller.createHoldOffTimer(deck));
					((Timer) controller.deckTimers.get(deck)).restart();
				}
			}
			controller.focusTransferActions.put(deck, new Long(time));
		}
	}

    public boolean isReversed() {
        return reversed;
    }
}
