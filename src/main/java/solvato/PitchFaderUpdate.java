package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Inverts the fader. For example, data2 0 gives pitch 127, 100 gives 27, 127 gives 0, and anything
 * above 127 clamps to 0.
 */
final class PitchFaderUpdate implements Runnable
{
	/** Midi stroke. */
	private MidiStroke stroke;
	
	/** Deck index. */
	private int deck;
	
	/** Binding to call back on. */
	private PitchFaderBinding binding;

	
	/**
	 * Constructor.
	 * @param stroke The midi stroke performed.
	 */
	PitchFaderUpdate(PitchFaderBinding binding, MidiStroke stroke, int deck)
	{
		super();
		this.binding = binding;
		this.stroke = stroke;
		// Holds the action value from perform and selects the deck.
		this.deck = deck;
	}
		
	/** {@inheritDoc} */
	@Override
	public final void run() 
	{
		// Compute pitch.
		int value = Math.abs(Math.min(127, (Math.max(0, 127 - stroke.getData2()))));
		// Apply to deck.
		binding.receiver.getDeck(deck).getPitchControl().setPitch(value, binding.receiver.midiCenterValue);
	}	
}
