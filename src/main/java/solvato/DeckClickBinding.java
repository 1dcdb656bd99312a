package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Binding to trigger a click on a deck.
 */
final class DeckClickBinding extends MidiStrokeAction
{
	/** The receiver used for backing. */
	private DeckMidiReceiver receiver;
	
	DeckClickBinding(DeckMidiReceiver receiver)
	{
		super();
		this.receiver = receiver;
	}

	
	/**
	 * 
	 * {@inheritDoc}
	 */	
	@Override
	public final void perform(MidiStroke stroke, int value)
	{
		// Holds for every data2 in the MIDI range 0..127, so releases click as well as presses.
		if (stroke.getData2() >= 0)
		{
			// The action value picks the deck. doClick(0) presses the cue button with zero press
			// time.
			receiver.getDeck(value).getCueButton().doClick(0);
		}
	}
}
