/*
 * Passes every change event of the output control to the owning panel's onOutputChanged, which
 * does the work.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OutputChangeListener implements ChangeListener
{
	private TalkOverSettingsPanel owner;

	OutputChangeListener(TalkOverSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		owner.onOutputChanged();
	}

}
