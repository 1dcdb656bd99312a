/*
 * Tree model that holds the FileArchive singleton and registers a TreeModelRefresher on itself, so
 * model change events trigger a group refresh.
 */
package solvato;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * The model for the FileArchiveTree.
 */
public final class FileArchiveTreeModel extends DefaultTreeModel {

    FileArchive archive = FileArchive.getInstance();

    public FileArchiveTreeModel(TreeNode treeNode) {
        super(treeNode);
        addTreeModelListener(new TreeModelRefresher(this));
    }
}
