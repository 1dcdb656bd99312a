/*
 * Action that hides the ChooserButton given at construction whenever it fires; the event itself is
 * not read.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HideToggleAction extends AbstractAction
{

	public final void actionPerformed(ActionEvent e)
	{
		button.setVisible(false);
	}

	HideToggleAction(ToggleGroupPanel panel, ChooserButton chooser)
	{
		super();
		button = chooser;
	}

	private ChooserButton button;
	private ToggleGroupPanel owner;
}
