package solvato;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File selection dialog for loading effectplugins.
 */
public final class LoadPluginDialog extends AbstractFileChooser
{
	/**
	 * Default constructor.
	 */
	public LoadPluginDialog() {}

	/**
	 * Constructor.
	 *
	 * @param file not used
	 */
	public LoadPluginDialog(File file) {

		// call super
		super(null);
	}

	/** Lets the user choose plug-in files (chooseFiles); null when cancelled. */
	public final File[] selectFiles() {
		return chooseFiles();
	}

	/**
	 * Configures the file chooser dialog by setting textual components and available file filters.
	 *
	 * @see AbstractFileChooser#buildChooser()
	 */
	@Override
	protected final void buildChooser() {

		// set dialog title and type
		this.setDialogTitle("Load Plugin");
		// An open dialog picks an existing plugin file. The filter still accepts directories, so
		// the user can navigate.
		this.setDialogType(JFileChooser.OPEN_DIALOG);

		// add file filter for VST Plugins
		this.addChoosableFileFilter(new VstPluginFileFilter());
	}
}
