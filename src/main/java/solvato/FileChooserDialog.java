package solvato;

import com.jidesoft.swing.FolderChooser;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public final class FileChooserDialog {

	private Frame parent;
	private int mode;
	public String title;
	private String approveText;
	private File directory;
	private boolean multiSelect;
	private boolean recentListVisible;
	private boolean canChooseFiles = true;

	/**
	 * Approve text is fixed to "OK" and multi-selection to off, whatever the last argument holds.
	 */
	public FileChooserDialog(Frame parent, int saveDialog, String msg, File currentDirectory, boolean multiSelectionEnabled) {
		this(parent, saveDialog, msg, "OK", currentDirectory, false);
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
}
