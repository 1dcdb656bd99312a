/*
 * Item listener that passes the configuration button's current selection, not the event's state,
 * to the recording panel's applyConfigToggle on every change.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MasterToggleListener implements ItemListener 
{
	private MixRecordingPanel owner;
	
	MasterToggleListener(MixRecordingPanel owner)
	{
		super();
		this.owner = owner;
	}
	@Override
	public final void itemStateChanged(ItemEvent e)
    {
		owner.applyConfigToggle(owner.configButton.isSelected());
    }
}
