/*
 * Queues each loop-range stroke on the Swing event thread instead of handling it directly. The
 * queued runnable reads the package-visible controller field.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class LoopRangeAction2 extends MidiStrokeAction
{
	final SamplerController controller;

	LoopRangeAction2(SamplerController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		SwingUtilities.invokeLater(new LoopRangeRunnable(this, stroke, deck));
	}
}
