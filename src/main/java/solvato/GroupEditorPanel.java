/*
 * Edits one group through a name field, a check list of rights and a check list of member users.
 * setGroup fills both lists from the group and from the user manager while the updating flag is
 * set, so MemberSelectionListener ignores the checks this causes. After that, each member check or
 * uncheck changes that user's groups at once. save copies the checked rights into the group and
 * adds the group to every checked user. The save button hands its click to the owning panel
 * through GroupSaveListener.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class GroupEditorPanel extends JPanel
{
	PathField nameField;
	CheckBoxUserList memberList;
	RoleCheckList rightsList;
	Group group;
	private UserGroupPanel owner;
	/**
	 * True only while setGroup reloads the lists; MemberSelectionListener returns at once while it
	 * is set.
	 */
	boolean updating = false;

	public GroupEditorPanel(UserGroupPanel owner)
	{
		super();
		setOpaque(false);
		setBorder(BorderFactory2.createGroupBorder(this));
		nameField = new PathField("", "Name of Group");
		nameField.enableIcon(true);
		HeaderLabel nameLabel = new HeaderLabel("Name:");
		nameLabel.setLabelFor(nameField);
		HeaderLabel withLabel = new HeaderLabel("Members:");
		memberList = new CheckBoxUserList();
		memberList.getCheckBoxListSelectionModel().addListSelectionListener(
				new MemberSelectionListener(this));
		HeaderLabel playLabel = new HeaderLabel("Rights:");
		rightsList = new RoleCheckList();

		ActionButton saveButton = new ActionButton("Save");

		saveButton.addActionListener(new GroupSaveListener(this, owner));

		// Two columns, labels right-aligned and 10 px from a growing field column; the rows are
		// name, rights, members and button, with 30 px gaps, and the two list rows grow.
		setLayout(new MigLayout("flowx", "[right]10![left,fill,grow]",
				"[]30![top,grow]30![top,grow][]"));

		add(nameLabel);
		add(nameField, "growx");
		add(playLabel, "newline");
		add(new ListItemPanel(rightsList), "grow");
		add(withLabel, "newline");
		add(new ListItemPanel(memberList), "grow");

		// skip 1 leaves the label column empty, so the button sits under the fields.
		add(saveButton, "newline, skip 1, w pref!,h pref!, gaptop 20");
	}

	/**
	 * stores the checked rights and members of the group
	 */
	public final void save()
	{
		// With no group loaded there is nothing to write to.
		if (group == null)
		{
			return;
		}

		ArrayList checkedUsers;

		ArrayList checkedRoles = rightsList.getCheckedItems();

		// change the data
		group.setPermissions(checkedRoles);
		// Checked users only gain the group here; removal happens in MemberSelectionListener as
		// boxes are cleared.
		checkedUsers = memberList.getCheckedUsers();

		for (Iterator users = checkedUsers.iterator(); users
				.hasNext();)
		{
			User user = (User) users.next();
			user.addGroup(group);
		}
	}

	/**
	 * sets the data of a group
	 */
	public final void setGroup(Group group)
	{
		// during the update, MemberSelectionListener listening to this bean
		// must not make any change
		updating = true;
		this.group = group;
		// Clearing both lists first means a null group leaves everything unchecked, and a new
		// group does not keep the checks of the previous one.
		memberList.selectNone();
		rightsList.selectNone();

		if (group == null)
		{
			nameField.setText("");
		}

		else
		{
			// receive all users belonging to this group and the rights
			nameField.setText(group.getName());

			ArrayList usersInGroup;
			for (Iterator ator = (usersInGroup = UserManager
					.getInstance().getUsersInGroup(group)).iterator(); ator
					.hasNext();)
			{
				User user = (User) ator.next();
				memberList.addCheckBoxListSelectedValue(user, true);
			}

			for (Iterator permissions = (group.getPermissions())
					.iterator(); permissions.hasNext();)
			{
				UserRight permission = (UserRight) permissions.next();
				rightsList.addCheckBoxListSelectedValue(permission, true);
			}
		}
		
		// From here on, each member check goes straight to the user through
		// MemberSelectionListener.
		updating = false;
	}

	public final PathField getNameField()
	{
		return nameField;
	}

	public final void focusName()
	{
		nameField.requestFocus();
	}

	public final Group getGroup()
	{
		return group;
	}
}
