package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

/**
 * Mouse handler passing a file to {@link DesktopUtils} when clicked.
 */
final class FileOpenMouseAdapter extends MouseAdapter {
	
	/** Target file. */
	private File file;
	
	/** Parent panel. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel Parent instance
	 * @param f Target file.
	 */
	FileOpenMouseAdapter(final FileArchivePanel panel, final File f) {
		super();
		file = f;
	}
	
	/**
	 * Mouse click event listener handling the target file.
	 * @param e Event
	 */
	@Override
	public final void mouseClicked(final MouseEvent e) {
		// The click count is not checked, so every click, single or double, reveals the file.
		DesktopUtils.revealFile(file);
	}
}
