package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.io.File;
import java.util.AbstractSet;

/**
 * Thread to present the user a file chooser where
 * new files can be selected.
 */
final class ChooseFilesThread2 extends Thread {
	
	/** Parent instance. */
	final FileArchivePanel owner;

	/**
	 * Constructor.
	 * @param panel FileArchivePanel instance.
	 */
	ChooseFilesThread2(final FileArchivePanel panel) {
		owner = panel;
	}

	/**
	 * Show a file chooser to add files to the selected file group.
	 */
	@Override
	public final void run() {		
		FileChooser fileChooser = new FileChooser(DialogParent
				.getOwner(), SystemPreferences.getInstance().getLastDirectory(), 
				false, true);
		
		// Build the file filter
		PlayerManager.getInstance();
		// The set becomes the filter's string array; an element that is not a String makes toArray
		// throw ArrayStoreException.
		AbstractSet supportedTypes = PlayerManager.getAllExtensions(); 
		FilterDefinition filter = new FilterDefinition(FileChooser.allFilesDescription, 
				(String[]) supportedTypes.toArray(new String[supportedTypes.size()]));	
		fileChooser.setFilters(new FilterDefinition[] {filter});
		
		// Get selected file list
		File[] files = fileChooser.showOpenDialog();
		
		// A null result means the chooser was dismissed; nothing is imported and the cursor is
		// left unchanged.
		if (files != null) {
			AppContext4.getMainFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Import files into the selected group
			Playlist3 parent;
			// With no group selected, the files go into the root group.
			if (owner.getSelectedGroup() != null) {
				parent = owner.getSelectedGroup();
			} else {
				parent = owner.groups.getRootGroup();
			}

			AddFilesTask2 task2 = new AddFilesTask2(
					parent, files);
			// The listener is added before execute() so the completion event cannot be missed.
			task2.addPropertyChangeListener(new ImportDoneListener(this));
			
			// Progress display for the import
			new AddFilesProgressPanel(task2);

			// Start background import
			task2.execute();
			
			// execute() returns at once, so the wait cursor covers only the setup, not the import
			// itself.
			AppContext4.getMainFrame().setCursor(
					Cursor.getDefaultCursor());
		}		
	}	
}
