package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Handles the keyboard events on the {@link FileArchiveTree}.
 */
public final class TreeKeyAdapter extends KeyAdapter
{
    private FileArchiveTree tree;

    private FileArchivePanel removeAction;

    private UltraTreeModel model;

    private TreeKeyAdapter(FileArchiveTree tree)
    {
        super();
        this.tree = tree;
        this.removeAction = tree.getBrowser();
        this.tree.getModel();
    }

    /**
     * Consuming a key here keeps the JTree's own key bindings from handling it. Only Delete and
     * Up/Down reach the tree, and only while a selection exists.
     */
    @Override
    public final void keyPressed(KeyEvent e)
    {
        // halt if no selection exists
        if (tree.getSelectionRows() == null)
        {
            e.consume();
            return;
        }

        // let <DEL> pass and propagate to removeAction
        if (e.getKeyCode() == KeyEvent.VK_DELETE)
        {
            // Delete is not consumed.
            removeAction.removeSelectedGroup();

            return;
        }
        else if ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN))
        {
            if (e.getKeyCode() == KeyEvent.VK_UP)
            {
                // do not allow select of the JTree root node
                if (tree.getSelectionRows()[0] == 1)
                {
                    e.consume();
                }
            }
        }
        else
        {
            e.consume();
        }
    }
}
