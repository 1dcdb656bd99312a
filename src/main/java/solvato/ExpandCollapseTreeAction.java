/*
 * Calls expandOrCollapseTree on the controller only when the stroke's second data byte is at least
 * midiCenterValue, which the controller's constructor sets to 63. Lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ExpandCollapseTreeAction extends AbstractMidiReceiver
{

	private MidiDeckController3 parent;

	ExpandCollapseTreeAction(MidiDeckController3 parent)
	{
		this.parent = parent;
	}

	/**
	 * @see solvato.AbstractMidiReceiver#perform(MidiStroke, int)
	 */
	@Override
	public final void perform(MidiStroke mididata, int deck)
	{
		if (mididata.getData2() >= parent.midiCenterValue)
		{
			parent.expandOrCollapseTree();
		}
	}
}
