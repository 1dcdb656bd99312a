/*
 * Drop handler for CoverArtPanel that accepts file lists. For each dropped file whose extension is
 * in supportedExtensions, it asks the panel to reload its cover.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public final class CoverDropHandler extends TransferHandler {

	private Logger logger;

	private List supportedExtensions;

	private CoverArtPanel coverPanel;

	public CoverDropHandler(CoverArtPanel coverPanel) {
		Logger.getLogger(getClass().getName());
		this.coverPanel = coverPanel;
		this.supportedExtensions = Arrays.asList("png", "jpeg", "jpg",
				"gif", "bmp");
	}

	/**
	 * Any transfer offering the Java file-list flavor is accepted; file types are only checked on
	 * import.
	 */
	@Override
	public final boolean canImport(TransferSupport support) {
		support.getDataFlavors();

		Transferable t = support.getTransferable();
		if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
			return true;
		return false;
	}

	/**
	 * The older overload always refuses; the TransferSupport form above decides.
	 */
	@Override
	public final boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
		return false;
	}

	/**
	 * Flavor and I/O failures are swallowed, and true is returned whether or not any file matched.
	 */
	@Override
	public final boolean importData(JComponent c, Transferable t) {

		if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			Object tmp = null;
			try {
				tmp = t.getTransferData(DataFlavor.javaFileListFlavor);
				List files = (List) tmp;
				Iterator ijk = files.iterator();
				while (ijk.hasNext()) {
					File f = (File) ijk.next();
					String fullPath = f.getAbsolutePath();
					String extension;
					extension = FileUtils4.getExtension(fullPath);
					// Lowercasing lets an upper-case extension match the lowercase list.
					if (supportedExtensions
							.contains(extension.toLowerCase())) {
						coverPanel.reloadCover();
					}

				}
			} catch (UnsupportedFlavorException ufe) {
			} catch (IOException ioe) {
			}
		}
		return true;

	}

}
