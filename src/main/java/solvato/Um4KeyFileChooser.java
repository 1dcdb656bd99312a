package solvato;

import javax.swing.JFileChooser;

public final class Um4KeyFileChooser extends AbstractFileChooser {

	/**
	 * Instantiates a Um4KeyFileChooser.
	 */
	public Um4KeyFileChooser() {
	}

	/**
	 * Builds this FileChooser and sets the dialog parameters.
	 */
	@Override
	protected final void buildChooser() {
		// A single-file open dialog that also lists hidden files.
		setDialogType(JFileChooser.OPEN_DIALOG);
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		// With accept-all turned off, the UM4KEY filter is the only choice.
		setAcceptAllFileFilterUsed(false);
		addChoosableFileFilter(FileFilterType.UM4KEY.filter);
		setMultiSelectionEnabled(false);
		setFileHidingEnabled(false);
	}
}
