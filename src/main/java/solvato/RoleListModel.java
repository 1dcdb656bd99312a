/*
 * List model over UserRight.getAll(), fetched anew for each size and element request.
 */
package solvato;

import javax.swing.AbstractListModel;

public final class RoleListModel extends AbstractListModel {
    public final int getSize() {
        return UserRight.getAll().length;
    }

    public final Object getElementAt(int i) {
        return UserRight.getAll()[i];
    }
}
