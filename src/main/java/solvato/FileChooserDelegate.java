/*
 * Operations FileChooser forwards to the chooser picked for the platform: configuration setters,
 * two show methods, and getters read after showing. showOpenDialog returns an array because
 * several files may be selected, and showSaveDialog returns one file.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

public interface FileChooserDelegate {

	public File getSelectedDirectory();

	public File[] showOpenDialog();

	public File showSaveDialog();

	public void setDialogTitle(String title);

	@Deprecated
	public void setFilters(FilterDefinition ... f);


	public void setFileFilters(FileNameExtensionFilter ... f);

	public boolean isAcceptAllFilterUsed();

	public void setAcceptAllFilterUsed(boolean b);

	/**
	 * Return which object responds for the chooser, so type test is possible.
	 */
	public Object getNativeChooser();

	public void setSelectionMode(int selectionMode);

	public void setApproveButtonText(String approveButtonText);

	public void setApproveButtonToolTipText(String approveButtonToolTipText);

	public void setMultiSelectionEnabled(boolean selectMultipleFiles);

	/**
	 * Extension the caller should apply to a chosen file name, or null when there is none.
	 */
	public String getDefaultExtension();

	public void setSelectedFileName(String string);

	/**
	 * Implementations may map this to something other than file selection, or ignore it.
	 */
	public void setCanChooseFiles(boolean canChooseFiles);
}
