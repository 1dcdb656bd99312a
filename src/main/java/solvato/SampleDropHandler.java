/*
 * Accepts items dropped onto one sampler slot button and loads the first dropped item into that
 * slot. canImport admits only SampleSlotButton targets that offer an OS file list, a track list or
 * an archive file flavor. importData tries those flavors in that order, turns the first item into
 * a Track and hands it to assignSample. assignSample writes the track's file and name into the
 * bank slot at the handler's fixed index, then selects that slot and refreshes the sampler panel.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Provides a sample drop handler for the specified sample button in the player.
 */
public final class SampleDropHandler extends TransferHandler {

    private Logger log;
    /**
     * Position of the target slot in the sampler bank's sample list, fixed at construction.
     */
    private int slotIndex = 0;


    public SampleDropHandler(int i) {

        super();

        this.log = Logger.getLogger(getClass().getName());
        slotIndex = i;
    }

    @Override
    public final boolean canImport(JComponent c, DataFlavor[] flavors) {

        // Drops onto any other component are refused, even when the flavor matches.
        if(c instanceof SampleSlotButton) {

            for(DataFlavor f : flavors) {

                if(f.equals(DataFlavor.javaFileListFlavor)) {

                    return true;
                } else if (f.equals(TrackListTransferable.trackListFlavor)) {

                    return true;
                } else if (f.equals(ArchiveFileTransferable.fileFlavor)) {

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final boolean importData(JComponent c, Transferable data) {

        Object obj = null;

        // When a transfer offers several flavors, the OS file list wins over a track list, which
        // wins over archive files.
        if (data.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {

            try {

                obj = data.getTransferData(DataFlavor.javaFileListFlavor);

                if (obj != null) {

                    List<File> tmp = (List<File>) obj;

                    if (tmp != null && tmp.get(0) != null) {


                        // Only the first dropped file is used. It is registered in the file
                        // archive, and when addTrack returns false the existing entry is updated
                        // instead.
                        Track track = new Track(tmp.get(0));
                        boolean trackAdded = FileArchive.getInstance().addTrack(track, true);

                        if (!trackAdded) {

                            FileArchive.getInstance().updateTrack(track);
                        }
                        
                        assignSample(track);

                        return true;
                    }
                }

                // Reached when the transfer yields no list or its first entry is null, so the drop
                // is rejected.
                return false;

            } catch(UnsupportedFlavorException ufe) {

                this.log.log(Level.WARNING, "", ufe);
                return true;

            } catch (IOException ioe) {

                this.log.log(Level.WARNING, "", ioe);
                return true;
            }
        } else if (data.isDataFlavorSupported(TrackListTransferable.trackListFlavor)) {

            try {

                obj = data.getTransferData(TrackListTransferable.trackListFlavor);
                // The first track of the dragged array fills the slot; an empty array rejects the
                // drop.
                Track[] tracks = (Track[])obj;

                if (tracks.length > 0) {

                    assignSample(tracks[0]);
                    return true;
                }

                return false;

            } catch(UnsupportedFlavorException ufe) {

                this.log.log(Level.WARNING, "", ufe);
                return true;

            } catch (IOException ioe) {

                this.log.log(Level.WARNING, "", ioe);
                return true;
            }

        } else if(data.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor)) {

            try {

                obj = data.getTransferData(ArchiveFileTransferable.fileFlavor);
                ArrayList<Object> types = (ArrayList<Object>)obj;

                if (types.size() > 0) {

                    Track track = null;
                    // The first list entry is cast to Track3 and wrapped into a Track before it is
                    // assigned.
                    Track3 af = (Track3)types.get(0);
                    track = Track.wrap(af);
                    assignSample(track);
                    return true;
                }

                return false;

            } catch(UnsupportedFlavorException ufe) {

                this.log.log(Level.WARNING, "", ufe);
                return true;

            } catch (IOException ioe) {

                this.log.log(Level.WARNING, "", ioe);
                return true;
            }
        }
        
        return true;
    }

    /**
     * Assigns the sample bank slot with provided track
     * @param track the track whose file is put into the slot
     */
    private void assignSample(Track track) {

        // The slot is looked up afresh on each drop through the shared PanelRegistry sampler
        // panel, so the lookup uses whatever bank is current.
        SampleSlot slot = PanelRegistry.getInstance().samplerPanel.getSampleBank().getSamples().get(slotIndex);
        slot.setSampleFile(track.getFile());
        // The slot name becomes the bare file name, e.g. kick.wav for /samples/kick.wav.
        slot.setName(track.getPathFile().getName());

        // Selecting and refreshing after the update makes the sampler show the new sample straight
        // away.
        PanelRegistry.getInstance().samplerPanel.selectSlot(slot);
        PanelRegistry.getInstance().samplerPanel.refresh();
    }


    @Override
    public final int getSourceActions(JComponent c) {

        // 1 is the value of TransferHandler.COPY.
        return 1;
    }

    @Override
    public final Transferable createTransferable(JComponent c) {

        return null;
    }

    @Override
    public final void exportAsDrag(JComponent comp, InputEvent e, int action) {

        super.exportAsDrag(comp, e, action);
    }

    @Override
    protected final void exportDone(JComponent source, Transferable data, int action) {

        super.exportDone(source, data, action);
    }
}
