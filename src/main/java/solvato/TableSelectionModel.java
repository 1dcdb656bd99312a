package solvato;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * <em> TableSelectionModel </em>class
 * @see javax.swing.ListSelectionModel
 */
public class TableSelectionModel implements ListSelectionModel {

    /* -----------------------------------------------------------------
     * Private constants and fields
     */
    /**
     * Table for table selection
     */
    private JTable table;
    /**
     * Other table
     */
    protected JTable otherTable;
    /**
     * Selection model
     */
    private ListSelectionModel selectionModel;

    /* -----------------------------------------------------------------
     * Constructor
     */
    /**
     * Constructor to set tables and selection model
     * @param myTable, the table for selection
     * @param otherTable, the other table
     */
    public TableSelectionModel(JTable myTable, JTable otherTable) {
        table=myTable;
        this.otherTable=otherTable;
        // The table's current model is captured once. If this wrapper is later installed on the
        // table, calls still reach the previous model rather than looping back here. A model set
        // on the table afterwards is not seen.
        selectionModel=table.getSelectionModel();
    }

    /* -----------------------------------------------------------------
     * Methods
     */
    /**
     * Change the selection to be between <i>index0</i> and <i>index1</i> inclusive.
     * @param index0 integer, first index
     * @param index1 integer, second index
     * @see ListSelectionModel
     */
    public void setSelectionInterval(int index0, int index1) {
        // JTable.clearSelection also clears the column selection model, so setting a row interval
        // drops any column selection before the new rows are selected.
        table.clearSelection();
        selectionModel.setSelectionInterval(index0, index1);
    }

    /**
     * Change the selection to be the set union of the current selection and the indices between <i>index0</i> and <i>index1</i> inclusive
     * @param index0 integer, first index
     * @param index1 integer, second index
     * @see ListSelectionModel
     */
    public void addSelectionInterval(int index0, int index1) {
        // This does not clear first: the result is the union with the existing selection. Only
        // setSelectionInterval resets the table.
        selectionModel.addSelectionInterval(index0, index1);
    }

    /**
     * Change the selection to be the set difference of the current selection and the indices between <i>index0</i> and <i>index1</i> inclusive
     * @param index0 integer, first index
     * @param index1 integer, second index
     * @see ListSelectionModel
     */
    public void removeSelectionInterval(int index0, int index1) {
        selectionModel.removeSelectionInterval(index0, index1);
    }

    /**
     * Return the first selected index
     * @return first selected index
     * @see ListSelectionModel
     */
    public int getMinSelectionIndex() {
        return selectionModel.getMinSelectionIndex();
    }

    /**
     * Return the last selected index
     * @return last selected index
     * @see ListSelectionModel
     */
    public int getMaxSelectionIndex() {
        return selectionModel.getMaxSelectionIndex();
    }

    /**
     * Return true if the specified index is selected
     * @param index integer index
     * @return true if the specified index is selected
     * @see ListSelectionModel
     */
    public boolean isSelectedIndex(int index) {
        return selectionModel.isSelectedIndex(index);
    }

    /**
     * Return the first index argument from the most recent call to SetSelectionInterval, AddSelectedIndex or RemoveSelectionInterval
     * @return first index argument from the most recent call to SetSelectionInterval, AddSelectedIndex or RemoveSelectionInterval
     * @see ListSelectionModel
     */
    public int getAnchorSelectionIndex() {
        return selectionModel.getAnchorSelectionIndex();
    }

    /**
     * Set the anchor selection <i>index</i>
     * @param index integer index
     * @see ListSelectionModel
     */
    public void setAnchorSelectionIndex(int index) {
        selectionModel.setAnchorSelectionIndex(index);
    }

    /**
     * Return the second index argument from the most recent call to SetSelectionInterval, AddSelectedIndex or RemoveSelectionInterval
     * @return second index argument from the most recent call to SetSelectionInterval, AddSelectedIndex or RemoveSelectionInterval
     * @see ListSelectionModel
     */
    public int getLeadSelectionIndex() {
        return selectionModel.getLeadSelectionIndex();
    }

    /**
     * Set the lead selection <i>index</i>.
     * @param index integer index
     * @see ListSelectionModel
     */
    public void setLeadSelectionIndex(int index) {
        selectionModel.setLeadSelectionIndex(index);
    }

    /**
     * Clear all of the selection.
     * @see ListSelectionModel
     */
    public void clearSelection() {
        selectionModel.clearSelection();
    }

    /**
     * Return true if no indices are selected.
     * @see ListSelectionModel
     * @return true if no indices are selected
     */
    public boolean isSelectionEmpty() {
        return selectionModel.isSelectionEmpty();
    }

    /**
     * Insert length indices beginning at index in both the selection and the anchorLead range. If <i>before</i> is true the indices are
     * added before the current selection, otherwise they are added after the current selected interval. This method is typically
     * called to sync the selection with inserted rows in an associated data model
     * @param index the start of the range containing the new indices,inclusive
     * @param length the length of the range containing the new indices
     * @param before a boolean flag
     * @see ListSelectionModel
     */
    public void insertIndexInterval(int index, int length, boolean before) {
        // Example: after insertIndexInterval(3, 2, true), a selected index 5 becomes 7.
        selectionModel.insertIndexInterval(index, length, before);
    }

    /**
     * Remove selection from index0 to index1 inclusive, and shift all subsequent indices (in selection and anchorLead) by
     * (index0 - (index1 - 1)), the negative amount of the number removed.
     * @param index0 integer, first index
     * @param index1 integer, second index
     * @see ListSelectionModel
     */
    public void removeIndexInterval(int index0, int index1) {
        // Example: after removeIndexInterval(2, 4), a selected index 7 becomes 4, and indices 2 to
        // 4 are gone.
        selectionModel.removeIndexInterval(index0, index1);
    }

    /**
     * Set the valueIsAdjusting property.
     * @param valueIsAdjusting
     * @see ListSelectionModel
     */
    public void setValueIsAdjusting(boolean valueIsAdjusting) {
        // While this is true, listeners can treat events as one ongoing change. Set it back to
        // false to end the batch.
        selectionModel.setValueIsAdjusting(valueIsAdjusting);
    }

    /**
     * Returns true if the value is undergoing final determination
     * @return true if the value is undergoing final determination
     * @see ListSelectionModel
     */
    public boolean getValueIsAdjusting() {
        return selectionModel.getValueIsAdjusting();
    }

    /**
     * Set the selection mode.
     * @param selectionMode integer mode
     * @see ListSelectionModel
     */
    public void setSelectionMode(int selectionMode) {
        // The value must be one of the ListSelectionModel SINGLE_SELECTION,
        // SINGLE_INTERVAL_SELECTION or MULTIPLE_INTERVAL_SELECTION constants.
        selectionModel.setSelectionMode(selectionMode);
    }

    /**
     * Get the selection mode
     * @return the selection mode
     * @see ListSelectionModel
     */
    public int getSelectionMode() {
        return selectionModel.getSelectionMode();
    }

    /**
     * Add a listener to the list that will be notified each time a change to the selection occurs
     * @param listener a ListSelectionListener
     * @see ListSelectionModel
     */
    public void addListSelectionListener(ListSelectionListener listener) {
        // Listeners are registered on the wrapped model, so they also hear changes made to it
        // directly rather than through this wrapper.
        selectionModel.addListSelectionListener(listener);
    }

    /**
     * Remove a listener from the list that will be notified each time a change to the selection occurs
     * @param listener a ListSelectionListener
     * @see ListSelectionModel
     */
    public void removeListSelectionListener(ListSelectionListener listener) {
        selectionModel.removeListSelectionListener(listener);
    }

}
