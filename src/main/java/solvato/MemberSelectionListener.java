/*
 * Turns each check or uncheck in the group editor's member list into an immediate change on that
 * user: a checked user gains the editor's current group, and an unchecked one loses it. Events
 * that arrive while setGroup is filling the list are ignored.
 */
package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class MemberSelectionListener implements ListSelectionListener
{
	private GroupEditorPanel owner;

	MemberSelectionListener(GroupEditorPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent e)
	{
		if (owner.updating)
		{
			return;
		}

		// Only the first index of the event is used; that row's current state, not the event,
		// decides between adding and removing.
		int selectedIndex = e.getFirstIndex();

		boolean selected = owner.memberList.getCheckBoxListSelectionModel()
				.isSelectedIndex(selectedIndex);

		User checkedUser = owner.memberList.getUserAt(selectedIndex);

		if (selected)
		{
			checkedUser.addGroup(owner.group);
		}

		else
		{
			checkedUser.removeGroup(owner.group);
		}
	}
}
