/*
 * Swing TransferHandler that reports every import as accepted and successful without reading the
 * transferred data, and turns copy-to-clipboard into a no-op; the drag image comes unchanged from
 * the base class.
 */
package solvato;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

public final class DropTransferHandler extends TransferHandler {

    private PlayListTable controller;
    
    @Override
    public final boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
        // The offered flavors are ignored, so any data type is accepted.
        return true;
    }

    @Override
    public final void exportToClipboard(JComponent comp, Clipboard clip, int action) {
    }

    @Override
    public final Icon getVisualRepresentation(Transferable t) {
        return super.getVisualRepresentation(t);
    }

    @Override
    public final boolean importData(JComponent comp, Transferable t) {
        return true;
    }
}
