/*
 * Passes each change event of the release control to the owning panel's onReleaseChanged, which
 * does the work.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ReleaseChangeListener implements ChangeListener
{
	private TalkOverSettingsPanel owner;

	ReleaseChangeListener(TalkOverSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		owner.onReleaseChanged();
	}
}
