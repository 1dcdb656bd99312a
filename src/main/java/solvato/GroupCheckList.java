/*
 * JIDE check-box list of the user manager's groups, drawn by GroupCellRenderer2, that hands back
 * the checked groups as a list.
 */
package solvato;

import com.jidesoft.swing.CheckBoxList;

import java.util.ArrayList;

public final class GroupCheckList extends CheckBoxList {
    private GroupCellRenderer2 cellRenderer;

    public GroupCheckList() {
        setModel(new GroupListModel());
        
        cellRenderer = new GroupCellRenderer2();
        setCellRenderer(cellRenderer);

        // A click anywhere on a row toggles its check, not only a click on the box.
        setClickInCheckBoxOnly(false);
    }

    /**
     * Copies the checked values in the order JIDE returns them, casting each to Group; with
     * nothing checked the list is empty.
     */
    public final ArrayList getCheckedItems() {
        Object[] checkBoxListSelectedValues = getCheckBoxListSelectedValues();
        ArrayList list = new ArrayList(checkBoxListSelectedValues.length);
        
        for (Object checkBoxListSelectedValue : checkBoxListSelectedValues) {
            list.add((Group) checkBoxListSelectedValue);
        }
    
        return list;
    }
}
