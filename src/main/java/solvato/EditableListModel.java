package solvato;

import javax.swing.DefaultListModel;

/**
 * <em> EditableListModel </em>class
 * @see javax.swing.DefaultListModel
 * @see solvato.InsertableListModel
 */
public final class EditableListModel extends DefaultListModel implements InsertableListModel {

    /**
     * Tells if listModel is modified
     * @return true
     */
    public final boolean isModified() {
        // This always reports modified, so callers cannot use it to detect an unchanged list.
        return true;
    }

    /**
     * Replace the element at an index.
     * @param obj  an Object to put in the list at index
     * @param index integer index
     */
    public final void setValueAt(Object obj, int index) {
        // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
        super.setElementAt(obj, index);
    }
}
