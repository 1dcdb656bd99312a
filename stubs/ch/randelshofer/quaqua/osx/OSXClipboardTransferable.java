/*
 * Stand-in for ch.randelshofer.quaqua, the Mac look and feel, which no registry serves; used by
 * the look-and-feel setup (Theme, LookAndFeelManager and the demo panels), MessageBoxes,
 * SheetDialog2, DialogTestPanel and the sheet listeners. Off the Mac it does what the callers
 * need with plain Swing.
 */
package ch.randelshofer.quaqua.osx;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * The system clipboard's contents with the Mac's native flavours. The native part exists only
 * on the Mac, so isNativeCodeAvailable() is false here (the caller then skips it); the
 * transferable itself hands on to the system clipboard.
 */
public class OSXClipboardTransferable implements Transferable {

    public static boolean isNativeCodeAvailable() {
        return false;
    }

    private Transferable contents() {
        try {
            return Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        } catch (IllegalStateException | java.awt.HeadlessException e) {
            return null;
        }
    }

    public DataFlavor[] getTransferDataFlavors() {
        Transferable t = contents();
        return t == null ? new DataFlavor[0] : t.getTransferDataFlavors();
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        Transferable t = contents();
        return t != null && t.isDataFlavorSupported(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        Transferable t = contents();
        if (t == null) throw new UnsupportedFlavorException(flavor);
        return t.getTransferData(flavor);
    }
}
