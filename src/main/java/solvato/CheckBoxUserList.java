/*
 * Check-box list of the users held by UserManager: its model reads the manager's user list on each
 * call, and a custom renderer draws each row. getCheckedUsers and getUserAt simply forward to
 * getCheckedGroups and getGroupAt.
 */
package solvato;

import com.jidesoft.swing.CheckBoxList;

import java.util.ArrayList;

public final class CheckBoxUserList extends CheckBoxList {

    private UserListCellRenderer renderer;

    public CheckBoxUserList() {
        setModel(new ItemListModel());
        renderer = new UserListCellRenderer(this);
        setCellRenderer(renderer);
        // A click anywhere on a row toggles its check, not only a click on the box itself.
        setClickInCheckBoxOnly(false);
    }

    public final ArrayList getCheckedGroups() {
        Object[] values = getCheckBoxListSelectedValues();
        // The list is sized to the number of checked values, so an empty selection returns an
        // empty list.
        ArrayList result = new ArrayList(values.length);

        for (int i = 0; i < values.length; ++i) {
            result.add((User) values[i]);
        }

        return result;
    }

    public final User getGroupAt(int index) {
        return (User) getModel().getElementAt(index);
    }

    /** The checked users (getCheckedGroups). */
    public final ArrayList getCheckedUsers() {
        return getCheckedGroups();
    }

    /** The user in the given row (getGroupAt). */
    public final User getUserAt(int index) {
        return getGroupAt(index);
    }
}
