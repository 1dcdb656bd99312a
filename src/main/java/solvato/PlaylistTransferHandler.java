/*
 * Connects a PlayListTable to Swing clipboard and drag-and-drop transfers. Export takes the
 * table's selected tracks and places them on the clipboard as an ArchiveFileTransferable. Import
 * is offered for every flavor, and importData always adds one track to the table and reports
 * success, whatever the transferable contains.
 */
package solvato;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Implementation of an external drag&drop transfer handler.
 */
public final class PlaylistTransferHandler extends TransferHandler
{
	/**
	 * Supplies the selection for export and receives the track on import.
	 */
	private PlayListTable playlistTable;
	private Logger logger = Logger.getLogger(getClass().getName());

	private PlaylistTransferHandler(PlayListTable playlistTable)
	{
		this.playlistTable = playlistTable;
	}

	/**
	 * Accepting every flavor means Swing calls importData for any drop or paste on the component.
	 */
	public final boolean canImport(JComponent jcomponent, DataFlavor adataflavor[])
	{
		return true;
	}

	public final void exportToClipboard(JComponent jcomponent, Clipboard clipboard, int i)
	{
		logger.info("exportToClipboard");
		ArrayList trackList = playlistTable.getSelectedTracks();
		// A null owner means no lostOwnership callback is made when the clipboard contents are
		// replaced.
		clipboard.setContents(new ArchiveFileTransferable(trackList), null);
	}

	public final Icon getVisualRepresentation(Transferable transferable)
	{
		logger.info("");
		return super.getVisualRepresentation(transferable);
	}

	/**
	 * The value read from the transferable is not passed on, and both exceptions are swallowed, so
	 * the finally block's insertion and the true result happen in every case with a non-null
	 * transferable.
	 */
	public final boolean importData(JComponent com, Transferable t)
	{
		int rowValue;

		System.out.println("t = " + t);

		logger.info("importData");
		if (t != null)
		{
			try
			{
				DataFlavor d = ArchiveFileTransferable.fileFlavor;
				Object res = t.getTransferData(d);
			}
			catch (UnsupportedFlavorException e)
			{
				//the track is added below in any case
			}
			catch (IOException e)
			{
				//the track is added below in any case
			}
			finally
			{
				// getSelectedRow gives -1 when nothing is selected, so the track is inserted at
				// the selected row if there is one and otherwise appended through the table
				// model's playlist.
				if((rowValue = playlistTable.getSelectedRow()) >= 0)
					playlistTable.getPlaylistModel().addTrack(Track.wrap(((GifWriter)null).curve),rowValue);
				else
					playlistTable.getTableModel().getPlaylist().addTrack(Track.wrap(((GifWriter)null).curve));
			}
		}

		return true;
	}
}
