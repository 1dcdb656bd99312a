/*
 * Makes a TrackTable a drop target for three kinds of payload. drop tries the flavors in order.
 * Dragged archive rows are moved or copied within the selected group. A TrackListTransferable
 * array is added to a group. A platform file list is expanded into tracks and added to a group.
 * The last two use the selected group, or the archive's default group when none is selected, and
 * refresh that group once at the end.
 */
package solvato;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

public final class TableDropTarget2 extends DropTarget implements DropTargetListener {

	private TrackTable table = null;
	private Logger logger;
	private AppContext manager;

	public TableDropTarget2(JComponent c, AppContext manager) {
		this.manager = manager;
		this.logger = Logger.getLogger(this.getClass().getName());
		// The component must be a TrackTable, or the cast throws.
		table = (TrackTable)c;
	}

	@Override
	public synchronized void dragExit(DropTargetEvent dte) {
		super.dragExit(dte);
		// When the drag leaves, this re-enables the table and clears the drop marker.
		table.setEnabled(true);
		table.setDropMarker((Point)null);
	}

	@Override
	public synchronized void dragEnter(DropTargetDragEvent dtde) {
		// On entry, a drag is accepted as a move only for the file-list or track-list flavors;
		// anything else is rejected and logged.
		if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
		|| dtde.isDataFlavorSupported(TrackListTransferable.trackListFlavor)) {
			dtde.acceptDrag(DnDConstants.ACTION_MOVE);
		} else {
			dtde.rejectDrag();
			this.logger.info("This Drag'n'Drop operation isn't supported at present.");
		}
	}

	@Override
	public synchronized void dragOver(DropTargetDragEvent dtde) {
	}

	@Override
	public synchronized void drop(DropTargetDropEvent dtde) {
		final Transferable t = dtde.getTransferable();
		if (null != t) {
			t.getTransferDataFlavors();
			// A transferable that offers several flavors is handled by the first match here. Only
			// the file-list branch calls acceptDrop.
			if (t.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor)) {
				this.dropTracks(t, dtde);
				return;
			} else {
				if (t.isDataFlavorSupported(TrackListTransferable.trackListFlavor)) {
					this.dropTrackArray(t);
					return;
				} else {
					if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
						dtde.acceptDrop(DnDConstants.ACTION_MOVE);
						this.dropFileList(t);
					}
				}
			}
		}
	}

	private void dropTracks(final Transferable t, final DropTargetDropEvent dtde) {
		Track3 track = null;
		try {
			// The transferable carries the list of dragged rows; the move below handles one.
			final java.util.List<?> dragged = (java.util.List<?>) t.getTransferData(ArchiveFileTransferable.fileFlavor);
			if (dragged != null && !dragged.isEmpty()) {
				track = (Track3) dragged.get(0);
			}
		} catch (UnsupportedFlavorException e2) {
		} catch (IOException e3) {
		}
		if (track != null) {
			final int row = this.table.rowAtPoint(dtde.getLocation());
			final Playlist3 group = this.table.getController().getSelectedGroup();
			final int idx = track.getIndex();
			// When the track lies below the drop row, inserting at row shifts the original down by
			// one, so a move removes it at idx + 1. For example, idx 5 dropped on row 2 inserts at
			// 2 and removes at 6.
			if(idx > row) {
				group.insertChild(row, track);
				if (dtde.getDropAction() == DnDConstants.ACTION_MOVE) {
					track.getParent().removeChild(idx + 1);
				}
			} else {
				// A move downward inserts after the drop row and removes the original at idx,
				// which the insertion does not shift. For example, idx 1 dropped on row 4 inserts
				// at 5 and removes at 1, leaving the track at 4.
				if (dtde.getDropAction() == DnDConstants.ACTION_MOVE) {
					group.insertChild(row + 1, track);
					track.getParent().removeChild(idx);
				} else {
					// A copy inserts at the drop row and keeps the original.
					group.insertChild(row, track);
				}
			}
			this.table.getController().refreshView(new Runnable[0]);
			this.table.selectRow(row);
		}
		// The drop is reported as complete and successful even when no track could be read.
		dtde.dropComplete(true);
	}

	private void dropTrackArray(final Transferable t) {
		Track[] trackArray = null;
		try {
			if (t.isDataFlavorSupported(TrackListTransferable.trackListFlavor)) {
				trackArray = (Track[])t.getTransferData(TrackListTransferable.trackListFlavor);
			}
			Playlist3 group = this.manager.getSelectedGroup();
			if (group == null) {
				group = FileArchive.getInstance().getDefaultGroup();
			}
			for (Track item : trackArray) {
				addTrack(group, item);
			}
			// The group is refreshed once, after every track has been added.
			this.manager.refreshGroup(group);
		} catch (UnsupportedFlavorException e2) {
			this.logger.log(Level.WARNING, "", e2);
		} catch (IOException e3) {
			this.logger.log(Level.WARNING, "", e3);
		}
	}

	@SuppressWarnings("unchecked")
	private void dropFileList(final Transferable t) {
		List<File> fileNames = null;
		try {
			fileNames = (List<File>)t.getTransferData(DataFlavor.javaFileListFlavor);
			Playlist3 group = this.manager.getSelectedGroup();
			if (group == null) {
				group = FileArchive.getInstance().getDefaultGroup();
			}
			for (File file : fileNames) {
				// Plain files are added directly. Other entries are listed through
				// FileListing.listFiles, and only their non-directory entries are added.
				if (file.isFile()) {
					addTrack(group, new Track3(file));
				} else {
					List<File> files = FileListing.listFiles(file, true);
					for (File fileEntry : files) {
						if (!fileEntry.isDirectory()) {
							addTrack(group, new Track3(fileEntry));
						}
					}
				}
			}
			this.manager.refreshGroup(group);
		} catch (UnsupportedFlavorException e) {
			this.logger.log(Level.WARNING, "", e);
			return;
		} catch (IOException e2) {
			this.logger.log(Level.WARNING, "", e2);
			return;
		}
	}

	/**
	 * Every addition from a drop goes through FileArchive.
	 */
	private static void addTrack(final Playlist3 group, final Track3 track) {
		FileArchive.getInstance().addTrack(group, track);
	}
}
