/*
 * Writes the checked groups back to the edited user whenever the check selection changes.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class GroupSelectionListener implements ListSelectionListener {
    private UserEditPanel owner;

    GroupSelectionListener(UserEditPanel userEditPanel) {
        owner = userEditPanel;
    }

    public final void valueChanged(ListSelectionEvent event) {
        // Skipped while setUser fills the form and when no user is loaded; otherwise the whole
        // checked list replaces the user's groups.
        if (!owner.updatingFields && owner.user != null) {
        	ArrayList list;
            list = owner.groupList.getCheckedItems();
            owner.user.setGroups(list);
        }
    }
}
