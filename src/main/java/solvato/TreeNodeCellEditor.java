/*
 * Renames Playlist3 nodes in a tree. getTreeCellEditorComponent records the playlist behind the
 * node being edited. getCellEditorValue then writes the edited text into that playlist and returns
 * the playlist itself, so the tree receives the object rather than a string. isCellEditable
 * refuses edits when a system preference is set and on the top row.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cell editor that renames the edited {@link Playlist3}.
 */
public class TreeNodeCellEditor extends DefaultTreeCellEditor
{
    /**
     * Set in getTreeCellEditorComponent. Editing a node whose user object is not a Playlist3
     * leaves this null.
     */
    private Playlist3 currentItem;

    public TreeNodeCellEditor(JTree tree, DefaultTreeCellRenderer renderer)
    {
        super(tree, renderer);
    }

    /**
     * overridden from {@link DefaultTreeCellEditor}
     */
    @Override
    public final Object getCellEditorValue()
    {
        final Object result = super.getCellEditorValue();
        // Nodes that do not hold a Playlist3 give back the plain editor value.
        if (currentItem == null)
        {
            return result;
        }
        if (result instanceof String)
        {
            // apply a non-empty edited text as the new name
            if (((String) result).length() > 0)
            {
                currentItem.setName((String) result);
            }
        }
        // The playlist is returned even when the text was empty, so an empty edit keeps the old
        // name.
        return currentItem;
    }

    @Override
    public final Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row)
    {
        final Component result = super.getTreeCellEditorComponent(tree, value, selected, expanded, leaf, row);
        // Reset on every edit so a playlist from an earlier edit is not renamed when the current
        // node holds something else.
        this.currentItem = null;
        if (value instanceof DefaultMutableTreeNode)
        {
            Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
            if (userObject instanceof Playlist3)
            {
                this.currentItem = (Playlist3) userObject;
            }
        }
        return result;
    }

    /**
     * overridden from {@link DefaultTreeCellEditor}
     * 
     * @see JTree#getClosestRowForLocation(int, int)
     */
    @Override
    public final boolean isCellEditable(EventObject event)
    {
        // The same preference that disables drag and drop in this tree also blocks editing.
        if (SystemPreferences.getInstance().fa_isDisableDnDInFATree())
        {
            return false;
        }

        if (event == null)
        {
            // A null event, as from a programmatic start, is left to the superclass.
            return super.isCellEditable(event);
        }

        if ((event.getSource() instanceof JTree))
        {
            // Events from the tree are read as mouse events; the row closest to the pointer
            // decides, so a click below the last row counts as that last row.
            int pathForLocation = ((JTree) event.getSource()).getClosestRowForLocation(((MouseEvent) event).getX(),
                    ((MouseEvent) event).getY());
            // the root row is never editable
            if (pathForLocation == 0)
            {
                return false;
            }
        }
        return super.isCellEditable(event);
    }
}
