/*
 * Accepts drops onto the notes panel and turns them into text lines appended to it.
 * canImport(TransferSupport) accepts any transfer that offers one of three flavors: archive
 * tracks, a track list, or a plain file list. importData checks the same flavors in the same
 * order, so when a transfer offers several, only the first match is read. Each track becomes
 * "artist - title" and each file its bare name, and each line goes to appendText. Read failures
 * are logged and never stop the call, whose result always comes from the superclass.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public final class DropTransferHandler2 extends TransferHandler
{
    /**
     * Logger named after the runtime class; failed reads are logged here at WARNING with an empty
     * message.
     */
    private Logger logger = Logger.getLogger(getClass().getName());

    /** hold reference to panel */
    private NotesPanel editor;
    
    /**
     * Constructor creates new DropTransferHandler2.
     */
    public DropTransferHandler2 (NotesPanel panel)
    {
        // The panel is kept for the handler's lifetime and receives every appended line.
        this.editor = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean canImport (TransferSupport transferSupport)
    {
        DataFlavor[] flavors = transferSupport.getDataFlavors();
        final Transferable transferable = transferSupport.getTransferable();
        
        // These checks run in the same order as in importData, so a drop accepted here is read by
        // the matching branch there.
        if (transferable.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor))
        {
            return true;
        }
        if (transferable.isDataFlavorSupported(TrackListTransferable.trackListFlavor))
        {
            return true;
        }
        if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
        {
            return true;
        }
        return false;
    }
 
    /**
     * Never imports through the component based variant.
     */
    @Override
    public final boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
    {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean importData (TransferSupport transferSupport)
    {
        final Transferable transferable = transferSupport.getTransferable();
        if (transferable.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor))
        {
            try
            {
                // Each archive track is written as one line; for artist "A" and title "B" the
                // panel receives "A - B".
                ArrayList<Track3> tracks =
                    (ArrayList<Track3>)transferable.getTransferData(ArchiveFileTransferable.fileFlavor);
                
                for (Track3 torrentFile : tracks)
                {
                    editor.appendText(torrentFile.getArtist() + " - " + torrentFile.getTitle());
                }
            }
            catch (UnsupportedFlavorException unsFlavEx)
            {
                logger.log(Level.WARNING, "", unsFlavEx);
            }
            catch (IOException ioEx)
            {
                logger.log(Level.WARNING, "", ioEx);
            }
        }
        else
        if (transferable.isDataFlavorSupported(TrackListTransferable.trackListFlavor))
        {
            try
            {
                // The track list flavor delivers an array of Track rather than a list, and each
                // entry is formatted like the archive tracks.
                Track[] tracks =
                    (Track[])transferable.getTransferData(TrackListTransferable.trackListFlavor);
                
                for (Track track : tracks)
                {
                    editor.appendText(track.getArtist() + " - " + track.getTitle());
                }
            }
            catch (UnsupportedFlavorException unsFlavEx)
            {
                logger.log(Level.WARNING, "", unsFlavEx);
            }
            catch (IOException ioEx)
            {
                logger.log(Level.WARNING, "", ioEx);
            }
        }
        else
        if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
        {
            try
            {
                Object dataList = transferable.getTransferData(DataFlavor.javaFileListFlavor);
                // A null payload appends nothing. Only the file name is appended, without its
                // directory, so /music/a.mp3 gives a.mp3.
                if (dataList != null)
                {
                    List fileList = (List)dataList;
                    for (Iterator it = fileList.iterator(); it.hasNext();)
                    {
                        File file = (File) it.next();
                        String filename = file.getName();
                        editor.appendText(filename);
                    }
                }
            }
            catch (UnsupportedFlavorException unsFlavEx)
            {
                logger.log(Level.WARNING, "", unsFlavEx);
            }
            catch (IOException ioEx)
            {
                logger.log(Level.WARNING, "", ioEx);
            }
        }
        
        // Reached after every branch, including when no flavor matched or a read failed, so the
        // boolean returned comes from the superclass and not from whether any line was appended.
        return super.importData(transferSupport);
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean importData(JComponent comp, Transferable transferable)
    {
        // Delegates unchanged to the superclass.
        return super.importData(comp, transferable);
    }
}
