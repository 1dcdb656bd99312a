/*
 * Moves the reduced slider one minor tick per wheel notch: with a spacing of 5 and a rotation of
 * -2 the value drops by 10, and with a spacing of 0 the wheel changes nothing.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class ReducedWheelListener implements MouseWheelListener
{
	private TalkOverSettingsPanel owner;

	ReducedWheelListener(TalkOverSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void mouseWheelMoved(MouseWheelEvent e)
	{
		owner.reducedSlider.setValue(owner.reducedSlider.getValue()
			+ (owner.reducedSlider.getMinorTickSpacing() * e.getWheelRotation()));
	}
}
