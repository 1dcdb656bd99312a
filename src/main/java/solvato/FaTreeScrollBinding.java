/*
 * Scroll knob binding for the file tree: passes data2 minus 64 to the receiver's setDeckValue as a
 * signed row count, with target 1.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FaTreeScrollBinding extends MidiStrokeAction 
{
	/** The receiver used for backing. */
	private DeckMidiReceiver receiver;
	
	FaTreeScrollBinding(DeckMidiReceiver receiver)
	{
		super();
		this.receiver = receiver;
	}

	
	/** {@inheritDoc} */	
	@Override
	public final void perform(MidiStroke stroke, int value)
	{
		// For example, 66 gives +2 (two rows down) and 62 gives -2 (two rows up); 64 gives 0 and
		// sends nothing.
		int newValue = stroke.getData2() - 64; 
		if (newValue != 0)
		{
			receiver.setDeckValue(1, newValue);
		}
	}
}
