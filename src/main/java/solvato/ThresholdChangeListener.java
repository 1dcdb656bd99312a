/*
 * Passes each change event of the threshold control to the owning panel's onThresholdChanged,
 * which does the work.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ThresholdChangeListener implements ChangeListener
{
	private TalkOverSettingsPanel owner;

	ThresholdChangeListener(TalkOverSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		owner.onThresholdChanged();
	}
}
