/*
 * Lets a Playlist3 group move through Swing data transfer such as drag and drop; both ends use the
 * one static flavor defined here.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Carries one Playlist3 during a transfer under a single flavor whose representation class is
 * Playlist3.
 */
public final class GroupTransferable implements Transferable
{
	/**
	 * DataFlavor equality compares MIME type and representation class, not this human-readable
	 * name, so any flavor built from Playlist3.class the same way matches.
	 */
	private static DataFlavor groupFlavor = new DataFlavor(Playlist3.class, "FileArchiveGroup");
	private static DataFlavor[] supportedFlavors = { groupFlavor };
	private Playlist3 group;

	// ------------------------------------------------------------------------
	//  Constructor
	// ------------------------------------------------------------------------

	public GroupTransferable(Playlist3 group)
	{
		this.group = group;
	}

	// ------------------------------------------------------------------------
	//  Transferable Implementation
	// ------------------------------------------------------------------------

	public final DataFlavor[] getTransferDataFlavors()
	{
		return supportedFlavors;
	}

	public final boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return flavor.equals(groupFlavor);
    }

	public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		// Any other flavor throws, as Transferable requires.
		if (flavor.equals(groupFlavor)) {
			return group;
		}
		throw new UnsupportedFlavorException(flavor);
	}
}
