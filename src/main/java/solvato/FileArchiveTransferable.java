/*
 * Carries a dragged group-tree node through AWT drag and drop. Two flavors are offered: one
 * returns the DefaultMutableTreeNode itself, the other returns its user object cast to Playlist3.
 * The source StripedTree and a copy flag are stored beside the node and are read back only through
 * the getters.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.DefaultMutableTreeNode;

public final class FileArchiveTransferable implements Transferable
{
    /**
     * Both flavors use the same human-readable name and differ only in representation class, so
     * they are matched by class.
     */
    public static final DataFlavor nodeFlavor = new DataFlavor(DefaultMutableTreeNode.class, "FileArchiveGroupsTree");
    public static final DataFlavor groupFlavor = new DataFlavor(Playlist3.class, "FileArchiveGroupsTree");

    /**
     * The node flavor is listed first, so it comes first in the order returned to the drop side.
     */
    private static DataFlavor[] flavors = { nodeFlavor, groupFlavor };

    private DefaultMutableTreeNode node;
    private StripedTree group;
    private boolean copy;

    public FileArchiveTransferable(StripedTree group, DefaultMutableTreeNode node, boolean copyOfTransfer)
    {
        this.node = node;
        this.group = group;
        this.copy = copyOfTransfer;
    }

    public final Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException
    {
        if (flavor.equals(nodeFlavor))
        {
            return node;
        }
        else if (flavor.equals(groupFlavor))
        {
            // A node whose user object is not a Playlist3 throws ClassCastException here, not
            // UnsupportedFlavorException.
            return (Playlist3) node.getUserObject();
        }

        throw new UnsupportedFlavorException(flavor);
    }

    public final DataFlavor[] getTransferDataFlavors()
    {
        return flavors;
    }

    public final DefaultMutableTreeNode getNode()
    {
        return node;
    }

    private void setNode(DefaultMutableTreeNode node)
    {
        this.node = node;
    }

    public final StripedTree getGroup()
    {
        return group;
    }

    private void setGroup(StripedTree group)
    {
        this.group = group;
    }

    public final boolean isCopy()
    {
        return copy;
    }

    private void setCopy(boolean copy)
    {
        this.copy = copy;
    }

    public final boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // This accepts exactly the two flavors that getTransferData can serve; any other flavor
        // gives false.
        if (flavor.equals(nodeFlavor) == false && flavor.equals(groupFlavor) == false)
        {
            return false;
        }

        return true;
    }
}
