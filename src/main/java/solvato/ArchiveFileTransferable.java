/*
 * Wraps a list of selected items so Swing drag-and-drop or the clipboard can carry it under one
 * custom flavor. getTransferData returns the list reference given to the constructor, not a copy.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;

public final class ArchiveFileTransferable implements Transferable{
	public static final DataFlavor fileFlavor= new DataFlavor(Track3[].class,"FileArchiveFile");
	private static DataFlavor[] flavors={fileFlavor};
	private ArrayList files;
	
	public ArchiveFileTransferable(ArrayList selected) {
		this.files=selected;
	}
	
	public final DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}
	
	public final boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(fileFlavor);
	}
	
	public final Object getTransferData(DataFlavor flavor) throws 
			UnsupportedFlavorException { 
			// Only the exact fileFlavor is served. Any other flavor throws, as the Transferable
			// contract expects.
			if(flavor.equals(fileFlavor)){ 
				return files; 
			} 
			else throw new UnsupportedFlavorException(flavor); 
		} }
