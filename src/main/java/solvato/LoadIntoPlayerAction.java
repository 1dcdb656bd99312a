/*
 * Gets a table from setJogState: the waitlist table in waitlist mode, otherwise the deck's
 * playlist table. When the value is at least midiCenterValue, it focuses the table and loads its
 * selected track. A null table or an empty selection ends the call.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadIntoPlayerAction extends AbstractMidiReceiver
{

	private MidiDeckController3 parent;

	LoadIntoPlayerAction(MidiDeckController3 parent)
	{
		this.parent = parent;
	}

	/**
	 * @see solvato.AbstractMidiReceiver#perform(MidiStroke, int)
	 */
	@Override
	public final void perform(MidiStroke mididata, int deck)
	{
		ResultHandler resultHandler = MidiDeckController3.setJogState(deck);
		if (resultHandler == null)
		{
			return;
		}
		if (mididata.getData2() >= parent.midiCenterValue)
		{
			if (!resultHandler.hasFocus())
			{
				resultHandler.requestFocus();
			}
			Track track = resultHandler.getSelectedTrack();
			if (track != null)
			{
				resultHandler.loadTrack(track, true);
			}
		}
	}
}
