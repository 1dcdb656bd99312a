/*
 * Drop target for track tables, driven by the AWT drag events in a fixed order. dragEnter resolves
 * the target table from the wrapped component, inspects the transferable's flavors and stores the
 * allowed drop actions, a source id and a rejection flag in fields. dragOver reads those fields on
 * every mouse move, rejecting or accepting the drag, and computes insertRow from the pointer
 * position while highlighting that row. drop accepts the drop, then handleDrop dispatches on the
 * first supported flavor to a helper that appends (insertRow -1) or inserts at insertRow. dragExit
 * uses the table stored by dragEnter, so it relies on dragEnter having run first.
 */
package solvato;

import ch.randelshofer.quaqua.osx.OSXClipboardTransferable;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.apache.commons.io.IOUtils;

/**
 * Drop target for track tables, accepting tracks from the archive, the file system and other tables.
 */
public class TableDropTarget extends DropTarget implements DropTargetListener
{
	/**
	 * Either a JScrollPane whose view is a PlayListTable or an AbstractTrackTable itself; every
	 * handler resolves the target table from it again.
	 */
	private JComponent component;

	private Logger logger;

    /**
     * Row at which dropped tracks are placed, with -1 meaning append; written by dragOver and
     * setInsertRow and read by every import helper.
     */
    public int insertRow = -1;

	/**
	 * Selected row of the target table, captured when a drop is handled.
	 */
	private	int		selectedRow = -1;
	/**
	 * Set once per drag in dragEnter, so dragOver keeps rejecting for the rest of that drag.
	 */
	private boolean	rejected	= false;

	/**
	 * The table the current drag is over.
	 */
	private AbstractTrackTable targetTable;

	private BaseCellRenderer highlighter;

	private int savedRow;

    /**
     * Source playlist id read from the transferable in dragEnter, or 0 for archive files; combined
     * there with the target's selection count to decide rejection.
     */
    private int flavorMode = 0;

	private boolean active;

    /**
     * Chosen in dragEnter from the transferable's flavor and handed to acceptDrag on each
     * dragOver.
     */
    private int dropActionMask  = 0;

	/**
	 * The no-argument DropTarget constructor attaches this target to no component; comp is kept
	 * only to locate the table to drop into.
	 */
	public TableDropTarget(JComponent comp)
	{
		super();
        logger = Logger.getLogger(getClass().getName());
		component = comp;
	}

    /**
     * Returns null when the native clipboard bridge is unavailable or no clipboard flavor is named
     * com.apple.itunes.metadata; otherwise it reads that flavor's content as text and builds a
     * File from the first Location value it finds.
     */
    private static File findItunesLocation()
    {
        if (!OSXClipboardTransferable.isNativeCodeAvailable())
            return null;

        Transferable tt = new OSXClipboardTransferable();
        DataFlavor[] flavours = tt.getTransferDataFlavors();
        
        for(int len = flavours.length, i = 0; i < len; i++)
        {
        	DataFlavor flavour = flavours[i];
        	if(flavour.getHumanPresentableName().equalsIgnoreCase("com.apple.itunes.metadata"))
            {
        		try
        		{
					// The cast requires the transfer data to be a ByteArrayInputStream; the stream
					// is read fully into a string before matching.
					ByteArrayInputStream is = (ByteArrayInputStream)tt.getTransferData(flavour);
					String metaData = IOUtils.toString(is);
					IOUtils.closeQuietly(is);
					String locationRe = "<key>Location</key><string>(.*)</string>";
					Pattern pattern = Pattern.compile(locationRe);
					Matcher matcher = pattern.matcher(metaData);
					// Without a Location entry the loop moves on to the next flavor instead of
					// returning.
					if(!matcher.find())
						continue;
					String locationStr = matcher.group(1);
					if(locationStr == null)
						return null;
					else
						return new File(locationStr);
				}
        		catch(UnsupportedFlavorException ufe)
				{
					ufe.printStackTrace();
				}
        		catch(IOException ioe)
				{
					ioe.printStackTrace();
				}
				// A failed read is printed and the search continues with the remaining flavors.
				continue;
            }
        }

        return null;
    }

    public synchronized void dragEnter(DropTargetDragEvent dtde)
	{
		boolean isImportFromPlaylist = false;

		Transferable transferable = dtde.getTransferable();

		// selCount stays 0 when the component is a scroll pane, because only a directly wrapped
		// table has its selection count read.
		int selCount = 0;
		AbstractTrackTable tableTo = null;

		if(component instanceof JScrollPane)
		{
			// The cast assumes the scroll pane's view is a PlayListTable.
			tableTo = (PlayListTable)((JScrollPane)component).getViewport().getView();
		}

		if(component instanceof AbstractTrackTable)
		{
			tableTo = (AbstractTrackTable)component;
			selCount = tableTo.getSelectedCount();
		}

		// Kept so dragExit can reset the same table without resolving it again.
		targetTable = tableTo;

		// With a null transferable neither flavorMode nor dropActionMask is touched, so the values
		// from the previous drag remain in effect for dragOver.
		if (transferable != null)
		{
			if (transferable.isDataFlavorSupported(TrackListTransferable.trackListFlavor))
			{
				if (transferable.isDataFlavorSupported(TrackListTransferable.playlistIdFlavor))
				{
					try
                    {
                        flavorMode = ((Integer)transferable.getTransferData(TrackListTransferable.playlistIdFlavor)).intValue();

						// For example, flavorMode 3 with selCount 0, 1 or 2 rejects the drag, as
						// does selCount 3 with flavorMode 1 or 2; all other combinations are
						// accepted.
						if((flavorMode == 3) && ((selCount == 0) || (selCount == 1) || (selCount == 2)))
							isImportFromPlaylist = true;
						else if((selCount == 3) && ((flavorMode == 1) || (flavorMode == 2)))
							isImportFromPlaylist = true;
					}
                    catch (UnsupportedFlavorException ufe)
                    {
						logger.log(Level.WARNING, "", ufe);
					}
                    catch (IOException ioe)
                    {
						logger.log(Level.WARNING, "", ioe);
					}
				}

				// Track lists allow copy or move even when the source id could not be read.
				dropActionMask  = DnDConstants.ACTION_COPY_OR_MOVE;
			}
			else if (transferable.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor))
			{
			    // Archive files may only be copied, and flavorMode is reset to 0 for them.
			    flavorMode = 0;
            	dropActionMask  = DnDConstants.ACTION_COPY;
			}
            else if(transferable.isDataFlavorSupported(FileArchiveTransferable.groupFlavor))
            {
                // Group transfers are copy-only; flavorMode keeps its earlier value here.
                dropActionMask = DnDConstants.ACTION_COPY;
            }
            else
            {
                // Unrecognized flavors are accepted during the drag, but handleDrop completes such
                // a drop as failed.
                dropActionMask  = DnDConstants.ACTION_COPY_OR_MOVE;
            }
		}
		
        // The decision is recorded in rejected because dragOver would otherwise accept the drag
        // again on the next mouse move.
        if (isImportFromPlaylist)
        {
            dtde.rejectDrag();
            rejected = true;
        }
        else
        {
            rejected = false;
        }
	}

	public synchronized void dragExit(DropTargetEvent dte)
	{
		super.dragExit(dte);

		// Re-enables the table and clears the highlight row and drop point, so no insert bar stays
		// visible after the pointer leaves.
		targetTable.setEnabled(true);
		targetTable.setHighlightRow(-1);
        targetTable.setDropPoint(null);
	}

	/**
	 * The mouse is still dragging. We have to determine where the insert-bar is to be drawn.
	 */
	public synchronized void dragOver(DropTargetDragEvent dtde)
	{
		if (rejected)
        {
            dtde.rejectDrag();
            return;
        }

		// The drag is re-accepted on each move with the mask chosen in dragEnter, which lets the
		// user's copy or move gesture be checked against it.
		dtde.acceptDrag(dropActionMask);

		AbstractTrackTable tableTo = null;

		if(component instanceof JScrollPane)
		{
			tableTo = (PlayListTable)((JScrollPane)component).getViewport().getView();
		}

		if(component instanceof AbstractTrackTable)
		{
			tableTo = (AbstractTrackTable)component;
			tableTo.getSelectedCount();
		}

		// rowAtPoint gives -1 when the pointer is over no row, and a -1 insertRow is read by the
		// import helpers as append.
		int overRow = tableTo.rowAtPoint(dtde.getLocation());

        tableTo.resetHighlight();

        tableTo.refreshLayout();

        Rectangle rectangle = tableTo.getCellRect(overRow, 0, true);
        Point     point     = dtde.getLocation();

        //mark the lower half of a cell
        if (((point.getY() - rectangle.getY()) > (rectangle.getHeight() / 2))
            && (point.getY() < (rectangle.getY() + rectangle.getHeight())))
        {
            overRow++;
        }

        insertRow = overRow;

        tableTo.setHighlightRow(overRow);

        // Scrolls the table when the pointer nears its edge, so rows outside the viewport can be
        // reached during the drag.
        tableTo.autoscroll(dtde.getLocation());
	}

	public void drop(DropTargetDropEvent dtde)
    {
		logger.info("Drop! " + dtde);

        // The drop is accepted before its flavor is examined; handleDrop may still report it as
        // failed through dropComplete(false).
        dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

        handleDrop(dtde);
    }

	private void handleDrop(DropTargetDropEvent dtde)
    {
        // A drop event's source is the DropTarget receiving it, so this is this target; it is used
        // only in log messages.
        TableDropTarget tableDropTargetFrom = (TableDropTarget)dtde.getSource();
        AbstractTrackTable tableTo = null;
        logger.info("tableDropTargetFrom=" + tableDropTargetFrom);
        
        if(component instanceof JScrollPane)
        {
            tableTo = (PlayListTable)((JScrollPane)component).getViewport().getView();
            logger.info("playListTableTo = " + tableTo);
        }
        else if(component instanceof AbstractTrackTable)
        {
            tableTo = (AbstractTrackTable)component;
            logger.info("tableDropTargetFrom = " + tableDropTargetFrom.getComponent());
        }

        // When no table can be resolved from the component the drop is completed as failed.
        if (tableTo == null)
        {
            dtde.dropComplete(false);
            return;
        }

        tableTo.setHighlightRow(-1);
        selectedRow = tableTo.getSelectedRow();

		int rowCount = tableTo.getTableModel().getRowCount();
		logger.info("component: " + component);
		Track3 lastDroppedTrack = null;

        Transferable transferable = dtde.getTransferable();

        //determine from transferable/dragged, not from component type!

        if (transferable != null)
        {
            if (transferable.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor))
            {
                lastDroppedTrack = importArchiveTracks(transferable, tableTo);
            }
            else if(transferable.isDataFlavorSupported(FileArchiveTransferable.nodeFlavor))
            {
                lastDroppedTrack = importArchiveNode(transferable, tableTo);
            }
            else if (transferable.isDataFlavorSupported(TrackListTransferable.trackListFlavor))
            {
            	// A track list without a playlist id imports nothing, yet the drop still completes
            	// as successful below.
            	if (transferable.isDataFlavorSupported(TrackListTransferable.playlistIdFlavor))
            	{
            		int playlistId = 0;

            		try
					{
            			// The id picks the source table: 1 and 2 are the two players' tables, 3
            			// the waitlist table and 4 the wish list table; any other id imports
            			// nothing.
            			playlistId = ((Integer)transferable.getTransferData(TrackListTransferable.playlistIdFlavor)).intValue();

            			if (playlistId == 1)
						{
            				lastDroppedTrack = moveOrCopyRows(transferable, DualSoundPlayer.getInstance().getPlayer1().getPlayerView().getTable(), tableTo, dtde);
						}
						else if (playlistId == 2)
						{
							lastDroppedTrack = moveOrCopyRows(transferable, DualSoundPlayer.getInstance().getPlayer2().getPlayerView().getTable(), tableTo, dtde);
						}
						else if (playlistId == 4)
						{
							PanelRegistry pr = PanelRegistry.getInstance();
							lastDroppedTrack = moveOrCopyRows(transferable, pr.wishListPanel.getPlaylistPanel().getPlaylistTable(), tableTo, dtde);
						}
						else if (playlistId == 3)
						{
							PanelRegistry pr = PanelRegistry.getInstance();
							lastDroppedTrack = moveOrCopyRows(transferable, pr.waitlistPanel.getPlaylistPanel().getTable(), tableTo, dtde);
						}
					}
					catch (UnsupportedFlavorException ufe)
					{
						logger.log(Level.WARNING, "", ufe);
					}
					catch (IOException ioe)
					{
						logger.log(Level.WARNING, "", ioe);
					}
            	}
            }
            else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
            {
                lastDroppedTrack = importFiles(transferable, tableTo);
            }
            else
            {
                logger.info("Drag from unknown source. drop-action = " + dtde.getDropAction());
                dtde.dropComplete(false);
                return;
            }

            if (selectedRow != -1)
            {
                int row = selectedRow;
            }

            // Success is reported even when a helper returned null after logging a read failure.
            dtde.dropComplete(true);
		}
        else
        {
			// A drop with no transferable is both rejected and completed as failed.
			dtde.rejectDrop();
			dtde.dropComplete(false);	
        }
    }

    /**
     * Reads a Playlist3 from the group flavor, lists its files through FileArchive and adds them,
     * appending the plain list when insertRow is -1 and inserting wrapped tracks at insertRow
     * otherwise; returns the last listed track or null.
     */
    private Track3 importArchiveNode(Transferable transferable, AbstractTrackTable tableTo)
    {
        Track3 lastDroppedTrack = null;

        logger.info("dnd from FileArchive-Tree to playlist " + tableTo.getSelectedCount());

        Playlist3 ag;
        
        try
        {
            ag = (Playlist3)transferable.getTransferData(FileArchiveTransferable.groupFlavor);
        }
        catch (UnsupportedFlavorException ufe)
        {
            logger.log(Level.WARNING, "", ufe);
            return null;
        }
        catch (IOException ioe)
        {
            logger.log(Level.WARNING, "", ioe);
            return null;
        }

        if(ag == null)
            return null;

        ArrayList trackList = FileArchive.getInstance().listFiles(ag, true);

        if (insertRow == -1)
        {
            tableTo.addTracks(trackList);
        }
        else
        {
            tableTo.addTracks(Track.wrapAll(trackList), insertRow);
        }

        // The null and empty check covers only the returned track; the list is handed to the table
        // unchecked above.
        if (trackList != null && trackList.size() != 0)
            lastDroppedTrack = (Track3)trackList.get(trackList.size() - 1);

        return lastDroppedTrack;
    }

    /**
     * Adds the dropped OS file list to the table at insertRow, then imports each regular file into
     * the archive; directories are skipped by isFile, and the result is the last regular file in
     * the list.
     */
    private Track3 importFiles(Transferable transferable, AbstractTrackTable tableTo)
    {
        Track3 lastDroppedTrack = null;
        List dropped = null;

        try
        {
            dropped = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);

            // The table receives the whole list before any archive import runs, so entries stay in
            // the table whatever the import outcome.
            tableTo.addSortedList(dropped, insertRow, true);

            for(Iterator it = dropped.iterator(); it.hasNext();)
            {
                File f = (File)it.next();
                if(f.isFile())
                {
                    lastDroppedTrack = new Track3(f);

                    // If the archive reports the import as failed, the track is removed from the
                    // archive again right after.
                    boolean success = FileArchive.getInstance().importFile(lastDroppedTrack, true);

                    //drop the track again if it could not be imported
                    if(!success)
                        FileArchive.getInstance().removeFile(lastDroppedTrack);
                }
            }
        }
        catch (UnsupportedFlavorException ufe)
        {
            logger.log(Level.WARNING, "", ufe);
        }
        catch (IOException ioe)
        {
            logger.log(Level.WARNING, "", ioe);
        }

        return lastDroppedTrack;
    }

    /**
     * Reads a list of Track3 objects from the archive file flavor; insertRow -1 appends them
     * unchanged, otherwise each is wrapped with Track.wrap and the wrapped list is inserted at
     * insertRow.
     */
    private Track3 importArchiveTracks(Transferable transferable, AbstractTrackTable tableTo)
    {
        Track3 lastDroppedTrack = null;

        logger.info("dnd from FileArchive!");

        ArrayList selectedFiles = null;

            try
            {
	            if (transferable.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor))
	            {
	                selectedFiles = (ArrayList)transferable.getTransferData(ArchiveFileTransferable.fileFlavor);
	            }
            }
            catch (UnsupportedFlavorException ufe)
            {
                logger.log(Level.WARNING, "", ufe);
	            return null;
            }
            catch (IOException ioe)
            {
                logger.log(Level.WARNING, "", ioe);
	            return null;
            }

            if (insertRow == -1)
			{
				tableTo.addTracks(selectedFiles);
			}
			else
			{
                ArrayList trackList3 = new ArrayList(selectedFiles.size());
                for(Iterator it = selectedFiles.iterator(); it.hasNext(); )
                {
                    Track3 af = (Track3)it.next();
                    trackList3.add(Track.wrap(af));
                }
                tableTo.addTracks(trackList3, insertRow);
            }

			// Equivalent to checking that the list is non-empty; the last dropped file becomes the
			// result.
			if (selectedFiles.size() - 1 >= 0)
				lastDroppedTrack = (Track3)selectedFiles.get(selectedFiles.size() - 1);

        return lastDroppedTrack;
    }

    /**
     * Reads the dragged Track array and applies the event's drop action: MOVE within one table
     * goes through addAndFlag, MOVE between tables goes through both tables' addTracks, and COPY
     * adds Track.copyAll copies to the target; other actions change nothing. Returns the last
     * dragged track, or null for an empty array.
     */
    @SuppressWarnings("unused")
    private Track3 moveOrCopyRows(Transferable transferable, AbstractTrackTable tableFrom, AbstractTrackTable tableTo, DropTargetDropEvent event)
    {
        Track[] selectedFiles = null;

        try
        {
            //meta information about the source
	        if (transferable.isDataFlavorSupported(TrackListTransferable.playlistIdFlavor))
			{
                int sourceFlavor = ((Integer)transferable.getTransferData(TrackListTransferable.playlistIdFlavor)).intValue();
			}

            //the data
	        if (transferable.isDataFlavorSupported(TrackListTransferable.trackListFlavor))
			{
	            selectedFiles = (Track[])transferable.getTransferData(TrackListTransferable.trackListFlavor);
			}
        }
        catch (UnsupportedFlavorException ufe)
        {
            logger.log(Level.WARNING, "", ufe);
			return null;
        }
        catch (IOException ioe)
        {
            logger.log(Level.WARNING, "", ioe);
			return null;
        }

		// Only the source table's selected row is used to adjust the target index for a move
		// within the same table.
		int fromIdx = tableFrom.getSelectedRow();
	    int toIdx   = insertRow;
		int action = event.getDropAction();

		ArrayList selectedTrackList1 = new ArrayList(selectedFiles.length);
		for (Track track: selectedFiles)
		{
			selectedTrackList1.add(track);
		}

		if (toIdx == -1)
		{
			if (action == DnDConstants.ACTION_MOVE)
			{
				if(tableFrom.equals(tableTo))
				{
					// For example, a table of 10 tracks with 3 dragged passes index 7, the first
					// of the last three rows.
					int selCnt = tableTo.getModelTracks().size();
					// The flag passed is the inverse of the player interrupt confirmation
					// preference.
					tableFrom.addAndFlag(selectedTrackList1, selCnt - selectedTrackList1.size(), !SystemPreferences.getInstance().isShowPlayerInterruptConfirmation());
				}
				else
				{
					// The second argument is always false here, because this branch runs only when
					// the two tables differ.
					tableFrom.addTracks(selectedTrackList1, tableFrom.equals(tableTo));
					tableTo.addTracks(selectedTrackList1);
				}
			}
			else if (action == DnDConstants.ACTION_COPY)
			{
				tableTo.addTracks(Track.copyAll(selectedTrackList1));
			}
		}
		else
		{
			if (action == DnDConstants.ACTION_MOVE)
			{
				if(tableFrom.equals(tableTo))
				{
	                // Example: moving 3 tracks from row 2 to row 8 gives toIdx 5, because the
	                // source rows are removed first; moving from row 8 to row 2 keeps 2.
	                if (fromIdx < toIdx)  //correct the target index after removal of the source items
						toIdx = toIdx - selectedTrackList1.size();

	                tableFrom.addAndFlag(selectedTrackList1, toIdx, false);
				}
				else
				{
					tableFrom.addTracks(selectedTrackList1, !SystemPreferences.getInstance().isShowPlayerInterruptConfirmation());
					tableTo.addTracks(selectedTrackList1, toIdx);
				}
			}
			else if (action == DnDConstants.ACTION_COPY)
			{
				// Copies inserted at a position go through the target's table model instead of the
				// table's addTracks.
				tableTo.getTableModel().insertTracks(Track.copyAll(selectedTrackList1), toIdx);
			}
		}

		tableFrom.equals(tableTo);

        if (selectedFiles.length != 0)
			return selectedFiles[selectedFiles.length - 1];
		else
			return null;
    }

	/**
	 * Sets the row at which dropped tracks are inserted.
	 *
	 * @param row
	 */
	public final void setInsertRow(int row)
	{
	    insertRow = row;
	}
}
