package solvato;

import com.solvato.macfilechooser.NativeFileChooserMac;

import java.io.File;

public final class NativeFileChooser extends NativeFileChooser2 {
	
	/**
	 * Constructor for a <tt>NativeFileChooser</tt>.
	 */
	public NativeFileChooser() {
		
		// These defaults are set after super(), so they override anything the base constructor
		// sets.
		super();
		
		/*
		 * set allow multiple files to true by default
		 */
		this.allowMultiple = true;
		
		/*
		 * set can create dirs to true by default as well
		 */
		this.canCreateDirs = true;
	}
	
	/**
	 * Returns the selected file(s).
	 * 
	 * @return the selected file(s)
	 */
	public final File[] getInitialDirectory() {
		// Returns files, which stays null until a dialog has returned a non-null path array.
		return files;
	}
	
	/*
	 * sets the selected file(s) from the given paths
	 */
	private void setFiles(String... s) {
		// test
		if (s != null) {
			// A null array leaves files and selectedFile unchanged. An empty array gives an empty
			// files and a null selectedFile.
			files = new File[s.length];
			for (int i = 0; i < s.length; i++) {
				files[i] = new File(s[i]);
			}
			selectedFile = s.length > 0 ? s[0] : null;
		}
	}
	
	@Override
	public final void showOpenDialogAsync() {
		// The native panel blocks the same way as in showOpenDialog; both keep every chosen file
		// in files.
		setFiles(NativeFileChooserMac.OpenNativeFileDialog2(title, message, buttonText, getDirectory(),
				getFileName(), canChooseFiles, canChooseDirectories, getAllowMultiple(), acceptsUnknownTypes(), getFilters(), getShowHidden()));
	}

	/**
	 * Display the native file dialog to the user.
	 */
	@Override
	public final void showOpenDialog() {
		setFiles(NativeFileChooserMac.OpenNativeFileDialog2(title, message, buttonText, getDirectory(),
				getFileName(), canChooseFiles, canChooseDirectories, getAllowMultiple(), acceptsUnknownTypes(), getFilters(), getShowHidden()));
	}

	/**
	 * Resulting file(s) chosen by the user.
	 */
	public File[] files;
	
}
