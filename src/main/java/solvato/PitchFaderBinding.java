package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Pitch fader handler. It hands the work to the Swing event thread.
 */
final class PitchFaderBinding extends MidiStrokeAction 
{
	/** Owning receiver. */
	final DeckMidiReceiver receiver;
	
	PitchFaderBinding(DeckMidiReceiver receiver)
	{
		super();
		this.receiver = receiver;
	}

	/** Sets the pitch value on the event dispatch thread. */	
	@Override
	public final void perform(MidiStroke stroke, int value)
	{		
		// The deck pitch control is changed only on the event dispatch thread. The action value is
		// passed on as the deck index.
		SwingUtilities.invokeLater(new PitchFaderUpdate(this, stroke, value));
	}
}
