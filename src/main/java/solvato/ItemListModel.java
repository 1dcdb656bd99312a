/*
 * List model with no storage of its own: the size and the elements are read from UserManager's
 * user list on every call.
 */
package solvato;

import javax.swing.AbstractListModel;

public final class ItemListModel extends AbstractListModel {

    @Override
    public final int getSize() {
        return UserManager.getInstance().getUsers().size();
    }

    @Override
    public final Object getElementAt(int index) {
        return UserManager.getInstance().getUsers().get(index);
    }
}
