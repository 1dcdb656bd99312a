package solvato;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * A custom Tree Cell Editor.
 * <p>
 * Handles the user input when a FileArchive tree node is in edit mode. A
 * single instance is used to edit arbitrary nodes. When an edit starts,
 * the editor updates its group object to match the target node's user
 * object, which is then returned by <code>getCellEditorValue()</code>.
 */
public final class PlaylistTreeCellEditor extends DefaultTreeCellEditor {

    /**
     * A temporary user object. A reference only, shared with one of the FileArchive
     * tree nodes. Updated each time a new node enters edit mode. This is used to
     * handle the cell editor values when the node gets editing finished.
     */
    private Playlist3 group;
    private Component editorComponent;

    public PlaylistTreeCellEditor(
            JTree tree,
            DefaultTreeCellRenderer renderer) {

        super(tree, renderer);
    }

    /**
     * Applies a non-empty user input as the new group name.
     */
    @Override
    public final Object getCellEditorValue() {
        // Non-String or empty input leaves the name unchanged. The same group object is returned
        // either way, so the node keeps its user object.
        Object userInput = super.getCellEditorValue();
        if (group == null) {
            return userInput;
        }
        if (userInput instanceof String && ((String) userInput).length() > 0) {
            group.setName((String) userInput);
        }
        return group;
    }

    /**
     * Obtain the needed user object from the TreeCell to edit.
     */
    @Override
    public final Component getTreeCellEditorComponent(
            JTree tree,
            Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row) {

        // The group is set only when the node holds an Playlist3. Otherwise the reference
        // is cleared to null.
        editorComponent = super.getTreeCellEditorComponent(
                tree, value, selected, expanded, leaf, row);

        // store reference to edit node user object
        group = null;
        if (value instanceof DefaultMutableTreeNode) {
            Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
            if (userObject instanceof Playlist3) {
                group = (Playlist3) userObject;
            }
        }
        return editorComponent;
    }

    /**
     * Disables editing of the root row.
     */
    @Override
    public final boolean isCellEditable(EventObject event) {

        boolean oneOfTheseEditors = true;
        if (event == null) {
            oneOfTheseEditors = super.isCellEditable(event);
        } else if (event.getSource() instanceof JTree) {
            // the root row is not editable on mouse click
            JTree tree = (JTree) (event.getSource());
            // Any event whose source is a JTree is treated as a MouseEvent. A click below the last
            // row maps to the closest row, and an empty tree gives -1, which the check below also
            // rejects.
            int id = tree.getClosestRowForLocation(((MouseEvent) event).getX(), ((MouseEvent) event).getY());
            if (id <= 0) { // 0 is root
                oneOfTheseEditors = false;
            } else {
                oneOfTheseEditors =
                        super.isCellEditable(event);
            }
        } else {
            oneOfTheseEditors = super.isCellEditable(event);
        }
        return oneOfTheseEditors;
    }
}
