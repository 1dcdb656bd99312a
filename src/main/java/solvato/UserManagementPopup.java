/*
 * A popup menu for adding users or groups, built from a configuration entry with this object
 * listening to its items. A click is routed by the name of the clicked component to the owner's
 * addUser or addGroup.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public final class UserManagementPopup extends BasePopupMenu implements
		ActionListener
{
	private static final String ADD_USER_ACTION = "add_user";
	private static final String ADD_GROUP_ACTION = "add_group";

	private static UserManagementPopup instance;
	private UserGroupPanel owner;

	/**
	 * One instance for the whole program: the owner from the first call is kept, and owners passed
	 * later are ignored.
	 */
	public static UserManagementPopup getInstance(UserGroupPanel owner)
	{
		if (instance == null)
		{
			instance = new UserManagementPopup(owner);
		}

		return instance;
	}

	private UserManagementPopup(UserGroupPanel owner)
	{
		super();
		this.owner = owner;
		loadMenu();
	}

	private void loadMenu()
	{
		ConfigLookup.getInstance().loadPopupMenu(
				"setup/extras/userManagement/popupmenu[@id='add']",
				this, this);
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		Component source = (Component) e.getSource();
		// Items must carry one of the two action names as their component name; a name matching
		// neither does nothing.
		String action = source.getName();

		if (action.equals(ADD_USER_ACTION))
		{
			owner.addUser();
		}

		else if (action.equals(ADD_GROUP_ACTION))
		{
			owner.addGroup();
		}
	}

	public final void showFor(JComponent source)
	{
		// Opens with its top-left corner at the top-left corner of the source component.
		show(source, 0, 0);
	}
}
