/*
 * Relays archive-mode selection changes to the binder it was built with: ON sends the archive-on
 * output and OFF the archive-off output, each paired with the binder's player index. Other states
 * send nothing.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

public class ArchiveModeListener implements SelectableButtonListener {

	
	@Override
	public final void onStateChanged(SelectableButtonState state) {
		
		// Each branch returns after its single dispatch, so one call sends at most one message.
		if (state.equals(SelectableButtonState.STATE_ON)) {
			owner.dispatchMessage(
					ControlOutput.OUT_GENERAL_MODE_ARCHIVE_ON.oscValue, owner.playerIndex);
			return;
		}
		
		if (state.equals(SelectableButtonState.STATE_OFF)) {
			owner.dispatchMessage(
					ControlOutput.OUT_GENERAL_MODE_ARCHIVE_OFF.oscValue, owner.playerIndex);
			return;
		}
		
	}
	
	
	
	ArchiveModeListener(OutputButtonBinder mixer) {
		owner = mixer;
	}

	/**
	 * Leaves owner unset, and onStateChanged reads owner, so only a listener built with a binder
	 * can dispatch.
	 */
	public ArchiveModeListener() {
	}

	private OutputButtonBinder owner;
	
	
	/**
	 * Prints every group with its permissions, a separator line, then each user's name, a masked
	 * password and that user's groups.
	 */
	private static void dumpUsersAndGroups() {
		ArrayList groups = UserManager.getInstance().getGroups();
		System.out.println("groups = " + groups);
		for (Iterator iterator = groups.iterator(); iterator.hasNext();) {
			Group group = (Group) iterator.next();
			System.out.println("group = " + group);
			System.out.println("group.getRights() = " + group.getPermissions());
		}
		System.out.println("-----");
		ArrayList users = UserManager.getInstance().getUsers();
		System.out.println("users = " + users);
		for (Iterator iterator = users.iterator(); iterator.hasNext();) {
			User user = (User) iterator.next();
			System.out.println("user.getName() = " + user.getName());
			// the password itself is never printed
			System.out.println("user.getPassword() = ****");
			ArrayList<Group> groups2 = user.getGroups();
			for (Group group : groups2) {
				System.out.println("group = " + group);
			}
		}
	}

	
	
}
