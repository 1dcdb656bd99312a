/*
 * Passes each change event of the reduced control to the owning panel's onReducedChanged, which
 * does the work.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ReducedChangeListener implements ChangeListener
{
	private TalkOverSettingsPanel owner;

	ReducedChangeListener(TalkOverSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		owner.onReducedChanged();
	}
}
