/*
 * Nudges a deck's pitch from wheel or button input. nudgePitch resets the pitch first. It then
 * acts only while the deck's timer in the registry's deckTimers is idle and the deck is not
 * finished. In that case it stops the deck's hold-off timer, adds 100 and the nudge to the current
 * pitch value, restarts the hold-off timer, clamps the result to 0 through 200, and applies it as
 * slider pitch or direct pitch, depending on the deck's preference mode.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public final class PitchBendAction2 extends SimpleAction
{
	private ActionRegistry controller;
	private String actionId;
    public boolean reversed;

	public PitchBendAction2(ActionRegistry controller, String id, boolean reversed)
	{
		super(id);
		this.controller = controller;
		this.actionId = id;
        this.reversed = reversed;
	}

	public final void actionPerformed(ActionEvent e)
	{

	}

	/**
	 * The synchronized keyword stops concurrent nudges on this action object from interleaving.
	 * Per-deck timers live in registry maps and are created on first use.
	 */
	public final synchronized void nudgePitch(int deck, int val, boolean isButton)
	{
		SoundPlayerPanel player = controller.getDeck(deck);
		int nv;

		player.resetPitch();
		if (!controller.deckTimers.containsKey(deck))
			controller.deckTimers.put(deck, controller.createOneShotTimer());

		if ((!((Timer) controller.deckTimers.get(deck)).isRunning())
			&& !controller.getDeck(deck).isFinished())
		{
			if (!controller.cuePointActions.containsKey(deck))
				controller.cuePointActions.put(deck, controller.createHoldOffTimer(deck));
			if (((Timer) controller.cuePointActions.get(deck)).isRunning())
				((Timer) controller.cuePointActions.get(deck)).stop();

            if ((!actionId.equals(MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND.actionId)) && (!reversed)){
                // invert the direction unless this is the jog wheel pitch bend or the binding is reversed
                val = -val;
            }

			// For buttons, the registry turns the sign of the value into an offset; wheel values
			// are used as given.
			if(isButton)
				nv = controller.resolveTrackOffset(deck, val >= 0);
			else
				nv = val;

			double d = player.getPitchValue();
            d = d + 100 + nv;
			if(!controller.cuePointActions.containsKey(deck))
				controller.cuePointActions.put(deck, controller.createHoldOffTimer(deck));
			((Timer) controller.cuePointActions.get(deck)).restart();
			// With a pitch value of 5 and a nudge of -3 the sum is 102; any sum below 0 or above
			// 200 is pinned to that bound.
			double d2 = Math.min(200, Math.max(0, d));
			if (SystemPreferences.getInstance().sp_getPitchSliderMode(deck) == 1)
				player.getPlayer().setSliderPitch(d2);
			else
				player.getPlayer().setPitch(d2);

		}
	}
	
    public boolean isReversed() {
        return reversed;
    }
}
