/*
 * Defers each volume stroke to a VolumeRunnable queued with SwingUtilities.invokeLater, so the
 * fader update runs later on the Swing event dispatch thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class VolumeAction extends AbstractMidiReceiver
{
	private MidiDeckController3 parent;

	VolumeAction(MidiDeckController3 parent)
	{

	}

	/**
	 * @see solvato.AbstractMidiReceiver#perform(MidiStroke, int)
	 */
	@Override
	public final void perform(MidiStroke mididata, int deck)
	{

		SwingUtilities.invokeLater(new VolumeRunnable(this, mididata, deck));
	}
}
