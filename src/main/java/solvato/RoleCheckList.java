/*
 * JIDE check-box list of every UserRight, drawn by RoleCellRenderer, where a click anywhere on a
 * row toggles its check; getCheckedItems returns the checked rights.
 */
package solvato;

import com.jidesoft.swing.CheckBoxList;

import java.util.ArrayList;

public final class RoleCheckList extends CheckBoxList {
    private RoleCellRenderer cellRenderer;

    public RoleCheckList() {
        setModel(new RoleListModel());
        cellRenderer = new RoleCellRenderer();
        setCellRenderer(cellRenderer);
        setClickInCheckBoxOnly(false);
    }

    /** Same as getCheckedItems: the rights checked in the list. */
    public final ArrayList getCheckedPermissions() {
        return getCheckedItems();
    }

    /**
     * Builds a list sized to the checked values and casts each to UserRight in the order JIDE
     * returns them; with nothing checked the result is empty.
     */
    public final ArrayList getCheckedItems() {
        Object selectedValues[] = getCheckBoxListSelectedValues();
        ArrayList list = new ArrayList(selectedValues.length);
        Object values[] = selectedValues;
        int length = selectedValues.length;
        for (int index = 0; index < length; index++) {
            Object value = values[index];
            UserRight right = (UserRight) value;
            list.add(right);
        }

        return list;
    }
}
