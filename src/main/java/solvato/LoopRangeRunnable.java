/*
 * Runs on the event thread and turns one stroke into a loop range step by rewriting the stroke and
 * passing it to the increase or decrease action in the controller's action map. The per-deck
 * counter lives in the controller's activeChannels map.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopRangeRunnable implements Runnable
{
	private MidiStroke stroke;
	private int deck;
	private LoopRangeAction2 action;

	LoopRangeRunnable(LoopRangeAction2 action, MidiStroke stroke, int deck)
	{
		this.action = action;
		this.stroke = stroke;
		this.deck = deck;
	}

	@Override
	public final void run()
	{
		int value = this.stroke.getData2();
		// only every second encoder tick changes the loop range
		int count;
		// The map must already hold an Integer for this deck. Starting from 0, the first tick
		// stores 1 and stops, and the second tick resets to 0 and steps.
		if ((count = (Integer)this.action.controller.activeChannels.get(this.deck)) <= 0)
		{
			++count;
			this.action.controller.activeChannels.put(this.deck, count);
		}
		else
		{
			this.action.controller.activeChannels.put(this.deck, 0);
			// Above 64 steps up and below 64 steps down. Exactly 64 only resets the counter. The
			// value is set to 127 before the target action runs.
			if (value > 64)
			{
				this.stroke.setData2(127);
				((MidiStrokeAction)this.action.controller.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE)).perform(this.stroke, this.deck);
			}
			else if (value < 64)
			{
				this.stroke.setData2(127);
				((MidiStrokeAction)this.action.controller.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE)).perform(this.stroke, this.deck);
			}
		}

	}
}
