/*
 * Lazily created shared chooser set up to open exactly one image file, with the image filter as
 * the only filter offered.
 */
package solvato;

import java.awt.Dimension;

import javax.swing.JFileChooser;

import org.jdesktop.swingx.JXImageView;

/**
 * Shared file chooser for a single image file.
 */
public final class ImageFileChooser extends AbstractFileChooser {

	/** The instance. */
	private static ImageFileChooser instance;

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized ImageFileChooser getInstance() {
		if (instance == null) {
			instance = new ImageFileChooser();
		}
		return instance;
	}

	/**
	 * Instantiates a new image file chooser.
	 */
	private ImageFileChooser() {
	}

	/* (non-Javadoc)
	 * @see solvato.AbstractFileChooser#buildChooser()
	 */
	@Override
	protected final void buildChooser() {
		setDialogType(JFileChooser.OPEN_DIALOG);
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Dropping the accept-all filter leaves the image filter as the user's only choice.
		setAcceptAllFileFilterUsed(false);
		addChoosableFileFilter(FileFilterType.Images.filter);
		setMultiSelectionEnabled(false);
		final JXImageView preview = new JXImageView();
		preview.setPreferredSize(new Dimension(200, 200));
		preview.setDragEnabled(false);
		preview.setEditable(false);
	}
	
}
