/*
 * Turns each jog stroke into an offset from 64 through getJogDelta (70 gives +6). It passes the
 * offset to one deck method, chosen by the controller's midiMode and, in mode 0, by the vinyl
 * preference, the timer state and the deck state.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogWheelAction extends AbstractMidiReceiver
{

	private MidiDeckController3 parent;

	JogWheelAction(MidiDeckController3 parent)
	{
		this.parent = parent;
	}

	/**
	 * @see solvato.AbstractMidiReceiver#perform(MidiStroke, int)
	 */
	@Override
	public final void perform(MidiStroke mididata, int deck)
	{
		int delta = MidiDeckController3.getJogDelta(mididata);

		if (parent.midiMode == 0)
		{
			Deck parentDeck = parent.getDeck(deck);

			// get play button state
			PlayButton playButton = null;
			if (parentDeck != null)
				playButton = parentDeck.getPlayButton();

			if (SystemPreferences.getInstance().isVinylMode())
			{
				// Scratch Vinyl
				if (parent.isTimersSuspended())
				{
					// Scratches only while this deck's vinylModeByDeck flag is false and a play
					// button exists whose state is neither 0 nor 2. Every other case goes to
					// onJogWheel.
					if (!parent.vinylModeByDeck.get(deck) && playButton != null
							&& playButton.getState() != 2
							&& playButton.getState() != 0)
					{
						parent.scratchDeck(deck, delta);
					}
					else
					{
						parent.onJogWheel(deck, delta);
					}
				}
				else
				{
					parent.onJogWheel(deck, delta);
				}
			}
			else
			{
				// DJ mode
				if (parentDeck != null && (!parentDeck.isActive()
						|| parentDeck.getPlayer().isStopped() || (parent.isTimersSuspended()
								&& parent.vinylModeByDeck.get(deck))))
				{
					// Nudges when the deck is inactive, its player is stopped, or timers are
					// suspended while the deck's flag is set. A null deck skips this test and
					// scratches.
					parent.nudgeDeck(deck, delta);
				}
				else
				{
					parent.scratchDeck(deck, delta);
				}
			}
		}
		else if (parent.midiMode == 1)
		{
			// Modes 1 and 2 lift the timer suspension only around one bend or jog call, then
			// restore it. Other mode values reach only the last line.
			parent.setTimersSuspended(false);

			parent.bendDeck(deck, delta);

			parent.setTimersSuspended(true);
		}
		else if (parent.midiMode == 2)
		{
			parent.setTimersSuspended(false);

			parent.jogDeck(deck, delta);

			parent.setTimersSuspended(true);
		}

		parent.previousJogState = parent.jogState;
	}
}
