package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Provides the pitch bend action.
 */
final class PitchBendAction extends AbstractMidiReceiver
{

	private MidiDeckController3 parent;

	PitchBendAction(MidiDeckController3 parent)
	{
		this.parent = parent;
	}

	/**
	 * @see solvato.AbstractMidiReceiver#perform(MidiStroke, int)
	 */
	@Override
	public final void perform(MidiStroke mididata, int deck)
	{
		// Check if we have some relevant pitch bend event,
		// otherwise quit immediately.
		int delta = MidiDeckController3.getJogDelta(mididata);
		// A centred value (64) carries no movement and is not counted.
		if (delta == 0)
		{
			return;
		}

		// Only 2 of every 31 non-zero events scratch. Worked through: counts 1 to 29 return early,
		// 30 and 31 scratch, then the counter resets to 0 and the next event makes it 1.
		if (parent.scratchCounter > 30)
		{
			parent.scratchCounter = 0;
		}

		parent.scratchCounter++;

		if (parent.scratchCounter < 30)
		{
			return;
		}

		// The raw delta is passed on, for example +6 for a value of 70.
		parent.scratchDeck(deck, delta);
	}

}
