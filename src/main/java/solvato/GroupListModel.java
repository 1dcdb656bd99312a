/*
 * List model that asks the UserManager singleton for its groups on every call, so nothing is
 * cached.
 */
package solvato;

import javax.swing.AbstractListModel;

public final class GroupListModel extends AbstractListModel {
    public final int getSize() {
        return UserManager.getInstance().getGroups().size();
    }

    public final Object getElementAt(int i) {
        return UserManager.getInstance().getGroups().get(i);
    }
}
