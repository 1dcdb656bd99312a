/*
 * Carries a drag selection of playlist tracks together with the id of the playlist it came from,
 * so a drop target can read both. Two flavors are offered, and the same stored array and id are
 * returned on every request.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public final class TrackListTransferable implements Transferable {
    
	public static final DataFlavor trackListFlavor= new DataFlavor(Track[].class,"PlayListFiles");
	public static final DataFlavor playlistIdFlavor= new DataFlavor(Integer.class,"PlayListID");
	private static DataFlavor[] flavors={trackListFlavor,playlistIdFlavor};
	
    private Track[] tracks;
    
    /**
     * The default of -1 is always replaced by the constructor argument.
     */
    private int playlistId=-1;
    
    public TrackListTransferable(int playlistId,Track[] selected) {
        this.playlistId=playlistId;
    	this.tracks=selected;
    }
    
    public final DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }
    
    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(trackListFlavor)||flavor.equals(playlistIdFlavor);
    }
    
    public final Object getTransferData(DataFlavor flavor) throws
            UnsupportedFlavorException {
        if(flavor.equals(trackListFlavor)){
            // The array given to the constructor is returned itself, not a copy.
            return tracks;
        }
        else if(flavor.equals(playlistIdFlavor)){
        	// The int is autoboxed to an Integer, which matches the Integer class that
        	// playlistIdFlavor declares.
        	return this.playlistId;
        }
        else throw new UnsupportedFlavorException(flavor);
    }
}
