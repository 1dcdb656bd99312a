/*
 * A list model that also inserts an element at an index and reports modification.
 */
package solvato;

import javax.swing.ListModel;

public interface InsertableListModel extends ListModel {

    boolean isModified();

    void insertElementAt(Object element, int index);

}
