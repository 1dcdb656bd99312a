/*
 * Lets a JList reuse a table cell editor. editCellAt places the editor component as a child over
 * the row's bounds and registers this list as the editor's listener, and the editor's stop or
 * cancel callback removes it again. editingStopped copies the value into the model only when the
 * model is an EditableListModel or a DefaultListModel. editorComponent and editingRow together
 * describe the open edit, and removeEditor always resets both.
 */
package solvato;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * A list whose rows can be edited in place, the way a table edits its cells: a left press on a
 * row (EditorMouseForwarder) or F2 (ActivateEditorAction) opens a text editor over the row, Enter
 * or focus moving elsewhere in the window (FocusLostEditTerminator) stores the value, Escape
 * (EditorAction) cancels.
 */
public class EditableList extends JList implements CellEditorListener {

    /**
     * One editor shared by every row; it holds the current value, so only one row can be edited at
     * a time.
     */
    private DefaultCellEditor cellEditor = new DefaultCellEditor(new JTextField());
    private Component editorComponent;
    /**
     * -1 while no edit is open; kept separately because the editor's value does not record which
     * row it came from.
     */
    private int editingRow = -1;

    public EditableList() {
        this(new EditableListModel());
    }

    public EditableList(ListModel model) {
        super(model);
        // A mouse event needs a click count of 2 or more to start an edit; non-mouse events, and a
        // null event, pass.
        cellEditor.setClickCountToStart(2);
        addMouseListener(new EditorMouseForwarder(this));
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Listens on the current focus manager, so focus moving to any component, not only away
        // from the list, reaches the terminator.
        focusManager.addPropertyChangeListener("permanentFocusOwner",
                new FocusLostEditTerminator(this, focusManager));
        // Escape is bound at the ancestor level so it still works while the editor text field, a
        // child of the list, has focus; F2 works only while the list itself is focused.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), "cancelEditing");
        getActionMap().put("cancelEditing", new EditorAction(this));
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F2"), "startEditing");
        getActionMap().put("startEditing", new ActivateEditorAction());
    }

    public CellEditor getCellEditor() {
        return cellEditor;
    }

    /** The component of the open edit, or null. */
    public Component getEditorComponent() {
        return editorComponent;
    }

    public boolean isEditing() {
        return editorComponent != null;
    }

    /**
     * Opens the editor over the row when the editor accepts the event (a null event always
     * starts an edit). Returns whether an edit is open.
     */
    public boolean editCellAt(int row, EventObject e) {
        // An open edit is stored first; if the editor refuses (stopCellEditing returns false), the
        // new edit is not started and the old one stays open.
        if (isEditing() && !cellEditor.stopCellEditing()) {
            return false;
        }
        // Rows outside 0 to size-1 are refused; for example, row 5 in a five-row model.
        if (row < 0 || row >= getModel().getSize()) {
            return false;
        }
        if (e != null && !cellEditor.isCellEditable(e)) {
            return false;
        }
        Object value = getModel().getElementAt(row);
        // DefaultCellEditor only hands its text field the value here; no table is read.
        editorComponent = cellEditor.getTableCellEditorComponent(null, value, true, row, 0);
        editingRow = row;
        // Added for each edit and removed in removeEditor, so the listener is registered only
        // while an edit is open.
        cellEditor.addCellEditorListener(this);
        Rectangle bounds = getCellBounds(row, row);
        editorComponent.setBounds(bounds);
        // Added as a child of the list so that it paints over the row.
        add(editorComponent);
        editorComponent.validate();
        repaint(bounds);
        return true;
    }

    /** Closes the open edit without storing its value. */
    public void cancelEditing() {
        if (isEditing()) {
            cellEditor.cancelCellEditing();
        }
    }

    /** Stores the edited value in the row and closes the editor. */
    @Override
    public void editingStopped(ChangeEvent e) {
        // Value and row are read before removeEditor, which resets editingRow to -1.
        Object value = cellEditor.getCellEditorValue();
        int row = editingRow;
        removeEditor();
        ListModel model = getModel();
        // A model of any other type never receives the value, so the edit is lost.
        if (model instanceof EditableListModel) {
            ((EditableListModel) model).setValueAt(value, row);
        } else if (model instanceof DefaultListModel) {
            ((DefaultListModel) model).setElementAt(value, row);
        }
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
        removeEditor();
    }

    private void removeEditor() {
        cellEditor.removeCellEditorListener(this);
        if (editorComponent != null) {
            remove(editorComponent);
            editorComponent = null;
        }
        editingRow = -1;
        repaint();
        // Focus returns to the list once the editor is removed, so list keys such as F2 work
        // again.
        requestFocusInWindow();
    }
}
