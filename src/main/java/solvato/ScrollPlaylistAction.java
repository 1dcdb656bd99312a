/*
 * Moves the selection in the table from setJogState by exactly one row per event. Below 64 selects
 * the previous row and above 64 the next, so 60 and 10 act alike. A value of 64 or a null table
 * does nothing, and the table gets focus before the move.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ScrollPlaylistAction extends AbstractMidiReceiver
{

	private AbstractDeckController parent;

	ScrollPlaylistAction(AbstractDeckController parent)
	{
		this.parent = parent;
	}

	/**
	 * @see solvato.AbstractMidiReceiver#perform(MidiStroke, int)
	 */
	@Override
	public final void perform(MidiStroke mididata, int deck)
	{
		int delta = 0;
		delta = mididata.getData2() - 64;
		if (delta == 0)
		{
			return;
		}

		ResultHandler resultHandler = MidiDeckController3.setJogState(deck);
		if (resultHandler == null)
		{
			return;
		}

		if (!resultHandler.hasFocus())
		{
			resultHandler.requestFocus();
		}
		if (delta < 0)
		{
			resultHandler.selectPrevious(true);
		}
		else if (delta > 0)
		{
			resultHandler.selectNext(true);
		}
	}
}
