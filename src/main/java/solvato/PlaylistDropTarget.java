/*
 * Handles drops onto one player's playlist, reading the Transferable by flavor in a fixed
 * priority: archive files, archive tree groups, track lists from a table, then plain file lists.
 * Archive items and cross-table track lists are loaded into the owner's deck through
 * DualSoundPlayer. A track list dropped back onto its own table loads its first track instead and
 * may hand a MoveTrackTask to the load so the other deck gets unloaded. Plain files are inserted
 * into the table next to the owner's current track, with a SelectTrackTask2 passed along to load
 * the track at that row, and are then added to the file archive if it does not already hold them.
 * In waitlist mode the waitlist panel's table replaces the owner's own table.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PlaylistDropTarget extends DropTarget implements DropTargetListener {

    protected transient Logger logger =
            Logger.getLogger(getClass().getName());
    protected SoundPlayerPanel owner;

    public PlaylistDropTarget(SoundPlayerPanel owner) {

        this.owner = owner;

    }

    @Override
    public void drop(DropTargetDropEvent event) {
        logger.info("Drop! " + event);
        // The drop is accepted as a copy before the data is read, so even unsupported data has
        // already been accepted when dropComplete(false) is reported.
        event.acceptDrop(DnDConstants.ACTION_COPY);
        AbstractTrackTable table = null;
        Object source = event.getSource();

        // In waitlist mode every drop targets the waitlist table instead of the owner's playlist
        // table.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            PanelRegistry registry = PanelRegistry.getInstance();
            table = registry.waitlistPanel.getPlaylistPanel().getTable();
        } else {
            table = owner.getPlaylistView().getTable();
        }
        if (table != null) {
            table.getTableModel().getRowCount();
        }

        Transferable transferable = event.getTransferable();


        if (transferable != null) {

            // The checks run in this order, so data offering several flavors is handled by the
            // first match.
            if (transferable.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor)) {
                importFileArchive(transferable);

            } else if (transferable.isDataFlavorSupported(FileArchiveTransferable.nodeFlavor)) {
                importArchiveTree(transferable, table);

            } else if (transferable.isDataFlavorSupported(TrackListTransferable.trackListFlavor)) {
                moveDroppedTracks(transferable, table, event);


            } else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                importFiles(transferable, table, -1);

            } else {
                event.dropComplete(false);
                return;
            }
            // Both the event and its context are marked complete after any handled flavor, whether
            // or not the import itself succeeded.
            event.dropComplete(true);
            event.getDropTargetContext().dropComplete(true);

        }

    }

    private Track importFileArchive(Transferable trans) {
        ArrayList<Track3> files = null;
        logger.info("dnd from FileArchive!");
        try {

            if (trans.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor)) {

                // The payload is read as a list of Track3 entries from the archive.
                files = (ArrayList<Track3>) trans.getTransferData(ArchiveFileTransferable.fileFlavor);

            }
        } catch (UnsupportedFlavorException ufe) {
            logger.log(Level.WARNING, "", ufe);
            return null;
        } catch (IOException ioe) {
            logger.log(Level.WARNING, "", ioe);
            return null;
        }


        if (files != null && files.size() > 0) {
            files.get(0);
        }
        // The archive entries are wrapped as Track objects and loaded into the deck with the
        // owner's index; the return value is always null.
        ArrayList<Track> tracks = Track.wrapAll(files);
        DualSoundPlayer.getInstance().loadTracks(owner.getIndex(), tracks);
        return null;
    }

    private Track importArchiveTree(Transferable trans, AbstractTrackTable table) {
        logger.info("dnd from FileArchive-Tree to playlist " + table.getSelectedCount());
        Playlist3 group = null;
        try {

            // The payload is read through groupFlavor and cast to a Playlist3 group; a null group
            // ends the import without loading anything.
            group = (Playlist3) trans.getTransferData(FileArchiveTransferable.groupFlavor);

        } catch (UnsupportedFlavorException ufe) {
            logger.log(Level.WARNING, "", ufe);
            return null;
        } catch (IOException ioe) {
            logger.log(Level.WARNING, "", ioe);
            return null;
        }
        if (group == null) {
            return null;
        }
        // The second argument to listTracks is passed as true, and the group's tracks are then
        // loaded into the owner's deck.
        ArrayList<Track3> tracks2 = FileArchive.getInstance().listTracks(group, true);
        if (tracks2 != null && tracks2.size() > 0) {
            tracks2.get(0);
        }
        ArrayList<Track> tracks = Track.wrapAll(tracks2);
        DualSoundPlayer.getInstance().loadTracks(owner.getIndex(), tracks);
        return null;


    }

    private Track moveDroppedTracks(Transferable transferable, AbstractTrackTable table, DropTargetDropEvent event) {
        // Source IDs map to tables: 1 and 2 are the two players, 3 the waitlist, 4 the wishlist;
        // any other value leaves sourceTable null.
        int sourcePlaylistID = -1; // -1 invalid , playlist-id [ 1..n ]
        AbstractTrackTable sourceTable = null;
        Track[] tracks = null;
        try {
            if (transferable.isDataFlavorSupported(TrackListTransferable.playlistIdFlavor)) {
                sourcePlaylistID = (Integer) transferable.getTransferData(TrackListTransferable.playlistIdFlavor);
            }
            if (transferable.isDataFlavorSupported(TrackListTransferable.trackListFlavor)) {
                tracks = (Track[]) transferable.getTransferData(TrackListTransferable.trackListFlavor);
            }

        } catch (UnsupportedFlavorException ufe) {
            this.logger.log(Level.WARNING, "", ufe);
            return null;
        } catch (IOException ioe) {
            this.logger.log(Level.WARNING, "", ioe);
            return null;
        }
        if (sourcePlaylistID == 1) {
            sourceTable = DualSoundPlayer.getInstance().getPlayer1().getPlaylistView().getTable();
        } else if (sourcePlaylistID == 2) {
            sourceTable = DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getTable();
        } else if (sourcePlaylistID == 3) {
            PanelRegistry registry = PanelRegistry.getInstance();
            sourceTable = registry.waitlistPanel.getPlaylistPanel().getTable();
        } else if (sourcePlaylistID == 4) {
            PanelRegistry registry = PanelRegistry.getInstance();
            sourceTable = registry.wishListPanel.getPlaylistPanel().getPlaylistTable();
        }

        ArrayList<Track> tracksList = new ArrayList<Track>(Arrays.asList(tracks));

        Track firstDraggedTrack = null;
        if (tracksList.size() > 0) {
            firstDraggedTrack = tracksList.get(0);
        }

        // A drop back onto the table it came from loads only the first dragged track into this
        // deck.
        if (table.equals(sourceTable)) {

            if (firstDraggedTrack == null) {
                return null;
            }

            SoundPlayerPanel dest = null;
            dest = DualSoundPlayer.getInstance().getPlayer(owner.getIndex());
            Track loadTarget = table.getTrackAtRow(table.rowOfTrack(firstDraggedTrack));

            // If another deck holds that track, an active deck must confirm the unload;
            // MoveTrackTask goes with the load so the other deck is unloaded once this deck holds
            // the track.
            if (DualSoundPlayer.getInstance().getPlayerFor(firstDraggedTrack) != null && !DualSoundPlayer.getInstance().getPlayerFor(firstDraggedTrack).equals(dest)) {
                boolean playerNotActive = true;
                SoundPlayerPanel player = DualSoundPlayer.getInstance().getPlayerFor(firstDraggedTrack);
                if (player.isActive()) {
                    playerNotActive = DualSoundPlayer.getInstance().confirmUnload(player, firstDraggedTrack, false);
                }
                MoveTrackTask moveTrackTask = new MoveTrackTask(this, player, dest, loadTarget);
                if (playerNotActive) {
                    dest.loadTrack(loadTarget, true, new Runnable[]{moveTrackTask});
                }
            } else {
                dest.loadTrack(loadTarget, true, new Runnable[0]);
            }
        } else {
            int dropAction = event.getDropAction();


            // A drop from another table loads every dragged track into this deck; with a move
            // action the tracks are also dropped from the source table when it is known.
            ArrayList<Track> trackArrayList = Track.wrapAll(tracksList);


            DualSoundPlayer.getInstance().loadTracks(owner.getIndex(), trackArrayList);
            if (dropAction == DnDConstants.ACTION_MOVE && sourceTable != null) {
                sourceTable.dropTracks(tracksList, false);
            }
        }
        return null;
    }

    private Track importFiles(Transferable transferable, AbstractTrackTable table, int insertIndex) {
        Track file = null;
        ArrayList<File> files = new ArrayList<File>();
        Object transferData = null;
        try {

            transferData = transferable.getTransferData(DataFlavor.javaFileListFlavor);
            List flist = (List) transferData;

            // With a track loaded, the insert row becomes that track's row in the active table,
            // replacing the -1 passed in.
            Track current = owner.getTrack();
            if (current != null) {
                if (SystemPreferences.getInstance().isWaitlistMode()) {
                    PanelRegistry registry = PanelRegistry.getInstance();
                    insertIndex = registry.waitlistPanel.getPlaylistPanel().getTable().rowOfTrack(current);
                }
                else {
                    insertIndex = owner.getPlaylistView().getTable().rowOfTrack(current);
                }
            }

            // The selection task carries the same row, so when it runs it loads the track at the
            // insert position.
            SelectTrackTask2 selectionTask = new SelectTrackTask2(this, insertIndex);
            table.addSortedList(flist, insertIndex, true, selectionTask);
            Iterator iterator = flist.iterator();

            while (iterator.hasNext()) {
                File aFile = (File) iterator.next();

                if (aFile.isFile()) {

                    file = new Track(aFile);

                    // Each regular file is added to the archive only if the archive does not
                    // already hold it; directories are skipped.
                    boolean inArchive = FileArchive.getInstance().contains(file, true);
                    if (!inArchive) {
                        FileArchive.getInstance().addTrack(file);
                    }
                }
            }

        } catch (UnsupportedFlavorException ufe) {
            this.logger.log(Level.WARNING, "", ufe);

        } catch (IOException ioe) {
            this.logger.log(Level.WARNING, "", ioe);
        }
        // Returns the Track for the last regular file in the list, or null when there is none or
        // reading the data failed.
        return file;
    }

    @Override
    public synchronized void dragEnter(DropTargetDragEvent dtde) {
        super.dragEnter(dtde);

    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        DropTargetDragEvent event = dtde;
        // Every drag over this target is accepted as a copy, whatever action the source offered.
        event.acceptDrag(DnDConstants.ACTION_COPY);

    }
}
