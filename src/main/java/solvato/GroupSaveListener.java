/*
 * Passes a click on the group editor's save button to the owning panel's saveAll; the editor
 * argument is not stored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GroupSaveListener implements ActionListener
{
	private UserGroupPanel owner;

	GroupSaveListener(GroupEditorPanel editor, UserGroupPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.saveAll();
	}
}
