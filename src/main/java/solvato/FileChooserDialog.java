package solvato;

import com.jidesoft.swing.FolderChooser;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class FileChooserDialog {

	private Frame parent;
	private int mode;
	public String title;
	private String approveText;
	private File directory;
	private boolean multiSelect;
	private boolean recentListVisible;
	private boolean canChooseFiles = true;
	private Window owner;
	private FileChooser fileChooser;

	/**
	 * Approve text is fixed to "OK" and multi-selection to off, whatever the last argument holds.
	 */
	public FileChooserDialog(Frame parent, int saveDialog, String msg, File currentDirectory, boolean multiSelectionEnabled) {
		this(parent, saveDialog, msg, "OK", currentDirectory, false);
	}

	/**
	 * A file chooser (not a folder chooser): the file dialogs are shown with showOpenDialog or
	 * showSaveDialog, which use the platform's file chooser.
	 *
	 * @param saveDialog whether the dialog is meant for saving; the dialog shown is chosen by the
	 *            show method called
	 */
	public FileChooserDialog(Window parent, File currentDirectory, boolean saveDialog, boolean multiSelectionEnabled) {
		this(parent instanceof Frame ? (Frame) parent : null, saveDialog ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG,
				null, "OK", currentDirectory, multiSelectionEnabled);
		this.owner = parent;
	}

	private FileChooserDialog(Frame parent, int mode, String title, String approveText, File directory, boolean multiSelect) {
		this.parent = parent;
		this.mode = mode;
		this.title = title;
		this.approveText = approveText;
		this.directory = directory;
		this.multiSelect = multiSelect;
	}

	/**
	 * Returns the chosen folder, or null on cancel. On Mac it uses FileChooser in directories-only
	 * mode with its first selection. Elsewhere it uses the JIDE FolderChooser.
	 */
	public File showDialog() {
		if (OperatingSystem.isMac()) {
			FileChooser dialog = new FileChooser(parent, directory, false, false);
			dialog.setDialogTitle(title);
			dialog.setApproveButtonText(approveText);
			dialog.setCanChooseFiles(canChooseFiles);
			dialog.setSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			dialog.showOpenDialog();
			return dialog.getSelectedFile();
		} else {
			FolderChooser dialog = new FolderChooser();
			dialog.setDialogTitle(title);
			dialog.setCurrentDirectory(directory);
			dialog.setMultiSelectionEnabled(multiSelect);
			dialog.setRecentListVisible(false);

			int selection;
			// mode matters only off Mac. Only SAVE_DIALOG opens a save dialog, and any other value
			// opens an open dialog.
			if (mode == JFileChooser.SAVE_DIALOG) {
				selection = dialog.showSaveDialog(parent);
			} else {
				selection = dialog.showOpenDialog(parent);
			}
			if (selection == JFileChooser.APPROVE_OPTION) {
				return dialog.getSelectedFolder();
			} else {
				return null;
			}
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private void setApproveText(String approveText) {
		this.approveText = approveText;
	}

	private void setCanChooseFiles(boolean canChooseFiles) {
		this.canChooseFiles = canChooseFiles;
	}

	// The file dialogs, shown through the platform's file chooser.

	private FileChooser getFileChooser() {
		if (fileChooser == null) {
			fileChooser = new FileChooser(owner != null ? owner : parent, directory, multiSelect, false);
		}
		return fileChooser;
	}

	public void setFileFilters(FileNameExtensionFilter... filters) {
		getFileChooser().setFileFilters(filters);
	}

	public void setDialogTitle(String title) {
		this.title = title;
		getFileChooser().setDialogTitle(title);
	}

	/**
	 * @return the files chosen, or null on cancel
	 */
	public File[] showOpenDialog() {
		return getFileChooser().showOpenDialog();
	}

	/**
	 * @return the file chosen, or null on cancel
	 */
	public File showSaveDialog() {
		return getFileChooser().showSaveDialog();
	}

	public File getSelectedFile() {
		return getFileChooser().getSelectedFile();
	}
}
