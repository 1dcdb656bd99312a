package solvato;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model that stores changed nodes via a {@link TreeModelChangeListener}.
 */
public final class UltraTreeModel extends DefaultTreeModel
{
    FileArchive library;

    /**
     * constructor
     * 
     * @param root
     */
    public UltraTreeModel(TreeNode root)
    {
        super(root);
        library = FileArchive.getInstance();

        // Every change event from this model is persisted through the listener, which reads
        // library.
        this.addTreeModelListener(new TreeModelChangeListener(this));
    }

}
