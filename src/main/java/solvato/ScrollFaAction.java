/*
 * Takes the second data byte minus 64 and, if the result is non-zero, passes it to bendDeck for
 * deck 2, ignoring the deck argument. For example, 66 gives bendDeck(2, 2).
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ScrollFaAction extends AbstractMidiReceiver
{

	private AbstractDeckController parent;

	ScrollFaAction(AbstractDeckController parent)
	{
		this.parent = parent;
	}

	/**
	 * @see solvato.AbstractMidiReceiver#perform(MidiStroke, int)
	 */
	@Override
	public final void perform(MidiStroke mididata, int deck)
	{
		int delta = mididata.getData2() - 64;
		if (delta != 0)
		{
			parent.bendDeck(2, delta);
		}
	}
}
