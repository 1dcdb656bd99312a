/*
 * Accepts an import only while the overlay window's dropAllowed flag is true, whatever the target
 * component and data flavors.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

final class WindowDropHandler extends TransferHandler {
	private OverlayWindow window;
	private WindowDropHandler(OverlayWindow window) {
		this.window=window;
	}
	
	@Override
	public final boolean canImport(JComponent comp, DataFlavor[] flavors) {
		return window.dropAllowed;
	}

    
}
