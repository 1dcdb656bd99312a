package solvato;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Dialog for choosing tracks from the iTunes library.
 */
public final class ImportDialog {
	private static int CANCEL_RESULT = -1;

	private static int OK_RESULT = 1;

	private static int NO_RESULT = 0;

	/**
	 * Treated as Mac OS when the mrj.version system property is present.
	 */
	private static boolean isMacOs = System.getProperty("mrj.version") != null;

	OkCancelDialog2 dialog;
	int result;
	ThemedComboBox folderCombo;
	TrackTable2 table;
	AbstractTableModel tableModel;
	JTextField searchField;

	private JLabel clearLabel;
	ImageIcon clearIcon;

	int trackCount;

	private JButton okButton;
	JButton cancelButton;

	boolean ready;

	LibraryParser importer;
	LibraryScanner libraryScanner;

	LoadingPanel loadingPanel;

	private String addButtonText = "Add...";
	private String cancelButtonText = "Cancel";
	private String dialogTitle = "Add iTunes songs...";

	private String placeholderText;

	String countPattern = "$length of $numTracks items";

	String searchHint = "Search";

	String noItunesMessage = "Unfortunatly there was no iTunes found on your system.";

	String unrecognizedFormatMessage = "Unfortunatly the format of the iTunes library file could not be recognized.";
	SelectionResult libraryData;

	private Logger log = Logger.getLogger(getClass().getName());

	boolean includeEmptyLists = true;

	/**
	 * @return the includeEmptyLists
	 */
	private boolean isIncludeEmptyLists() {
		return includeEmptyLists;
	}

	/**
	 * Always enables empty lists; the argument is ignored.
	 */
	public final void setIncludeEmptyLists(boolean includeEmptyLists) {
		this.includeEmptyLists = true;
	}

	public ImportDialog() {
		libraryData = new SelectionResult();

		// Starts on the default iTunes library file, which importFile can replace before loading.
		importer = new LibraryParser(libraryData, ITunesLibrary.getInstance().defaultLibraryFile());
	}

	/**
	 * @param dialogTitle
	 *            the dialogTitle to set
	 */
	public final void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	/**
	 * Does nothing; the placeholder text is not used.
	 */
	public final void setPlaceholderText(String placeholderText) {
	}

	/**
	 * @param searchHint
	 *            the searchHint to set
	 */
	public final void setSearchHint(String searchHint) {
		this.searchHint = searchHint;
	}

	/**
	 * @return the unrecognizedFormatMessage
	 */
	private String getUnrecognizedFormatMessage() {
		return unrecognizedFormatMessage;
	}

	/**
	 * @param unrecognizedFormatMessage
	 *            the unrecognizedFormatMessage to set
	 */
	public final void setUnrecognizedFormatMessage(String unrecognizedFormatMessage) {
		this.unrecognizedFormatMessage = unrecognizedFormatMessage;
	}

	/**
	 * Returns the file of the selected row, built from its URI after the first 16 characters.
	 */
	private File getSelectedFile() {
		int num = this.table.getSelectedRow();

		// With no row selected, an empty-path File is returned, not null.
		if (num < 0) {
			return new File("");
		}
		// The view row is mapped through indices to the item.
		MediaItem2 entry = libraryData.selectedItems.get(libraryData.indices[num]);
		String uri = entry.uri;
		// Only %20 is decoded; other percent escapes stay as they are.
		uri = uri.replaceAll("%20", " ");
		// Drops the first 16 characters; a shorter URI throws StringIndexOutOfBoundsException.
		uri = uri.substring(16);
		File file = new File(uri);
		return file;
	}

	/**
	 * Returns the selected files.
	 *
	 * @return The selected files or {@code null} if no row is selected.
	 */
	public final ArrayList getSelectedFiles() {
		ArrayList fileList = null;
		int nums[] = table.getSelectedRows();

		// An empty selection returns null, not an empty list.
		if (nums == null || (nums != null && nums.length == 0)) {
			return fileList;
		}
		fileList = new ArrayList(nums.length);

		for (int num : nums) {
			try {
				String pathname = libraryData.selectedItems.get(libraryData.indices[num]).getCanonicalPath();
				MediaItem2 entry = libraryData.selectedItems.get(libraryData.indices[num]);

				// The file from the URI is only printed. The returned list uses the canonical
				// path.
				URI uri = new URI(entry.uri);

				File file = new File(uri.getPath());

				System.out.println("file = " + file);
				System.out.println("path = " + pathname);
				// Rows without a canonical path are left out, so the list can be shorter than the
				// selection.
				if (pathname != null) {
					file = new File(pathname);
					fileList.add(file);
				}
			} catch (URISyntaxException e) {
				// A row whose URI fails to parse is logged and skipped.
				log.log(Level.INFO, "", e);
			}
		}

		return fileList;
	}

	private void updateCountLabel() {
		// Fired first so the table shows the current indices before the label is changed.
		tableModel.fireTableDataChanged();

		// For example, 12 visible of 340 tracks with the default pattern gives "12 of 340 items".
		String text = this.countPattern.replace("$length", libraryData.indices.length + "");
		text = text.replace("$numTracks", this.trackCount + "");

		this.countLabel.setText(text);
	}

	/**
	 * @param addButtonText
	 *            the addButtonText to set
	 */
	public final void setAddButtonText(String addButtonText) {
		this.addButtonText = addButtonText;
	}

	/**
	 * @param countPattern
	 *            the countPattern to set
	 */
	public final void setCountPattern(String countPattern) {
		this.countPattern = countPattern;
	}

	public final void importFile(File file) {
		importer.setLibraryFile(file);
	}

	JLabel countLabel;

	/**
	 * @param cancelButtonText
	 *            the cancelButtonText to set
	 */
	public final void setCancelButtonText(String cancelButtonText) {
		this.cancelButtonText = cancelButtonText;
	}

	/**
	 * Builds and shows the dialog.
	 *
	 * @return The result of the dialog, e.g. OK_RESULT if the user selected a file or CANCEL_RESULT if the user
	 *         cancelles the dialog.
	 */
	public final int showDialog(Frame parentFrame) {
		// The dialog is modal, so this returns only after it closes.
		buildDialog(parentFrame);

		dialog.setSize(400, 400);
		dialog.setLocationRelativeTo(parentFrame);
		dialog.setVisible(true);

		return result;
	}

	private AutoScrollPane tableScroll;
	private JPanel contentPanel;

	/**
	 * Builds the dialog and its content.
	 */
	private void buildDialog(Frame parentFrame2) {
		dialog = new ImportDialogWindow(this, parentFrame2, dialogTitle, true);

		// Preset so that closing the window without a choice reports CANCEL_RESULT.
		result = CANCEL_RESULT;

		loadingPanel = new BorderedPanel2(this);
		loadingPanel.setLoading(true);

		SwingWorker libraryLoader = loadingPanel.startLoading();

		try {
			@SuppressWarnings("unused")
			Object o = libraryLoader.get();

			loadingPanel.setLoading(true);
		} catch (InterruptedException e) {
			// thrown if the thread is interupted
			log.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			log.log(Level.WARNING, "", e);
		}

		this.dialog.add(loadingPanel);

		this.folderCombo = new ThemedComboBox();
		this.folderCombo.addActionListener(new PlaylistSelectionListener(this, (byte) 0));

		this.table = new TrackTable2(libraryData);
		this.tableModel = table.getTrackModel();

		this.tableScroll = new AutoScrollPane(table);
		tableScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		if (isMacOs) {
			ImageIcon corner = new ImageIcon(getClass().getResource("/res/pics/Corner.png"));
			JLabel cornerLabel = new JLabel(corner);
			tableScroll.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, cornerLabel);
		}

		// Set only once the table and its scroll pane exist.
		ready = true;

		this.searchField = new SearchTextField(searchHint, 10);
		this.searchField.setForeground(Color.GRAY);

		SearchFieldListener listener = new SearchFieldListener(this, (byte) 0);
		this.searchField.getDocument().addDocumentListener(listener);
		this.searchField.addFocusListener(listener);

		this.clearIcon = new ImageIcon(getClass().getResource("/res/pics/Clear.png"));
		this.clearLabel = new HeaderLabel(clearIcon);
		this.clearLabel.addMouseListener(new IconClearListener(this, (byte) 0));

		this.countLabel = new HeaderLabel();
		this.countLabel.setFont(countLabel.getFont().deriveFont(10.0f));
		this.countLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		this.okButton = new MultiFireButton(addButtonText);
		this.cancelButton = new MultiFireButton(cancelButtonText);

		SourceSelectionListener buttonListener = new SourceSelectionListener(this, (byte) 0);

		this.okButton.addActionListener(buttonListener);
		this.cancelButton.addActionListener(buttonListener);

		JPanel searchPanel = new JPanel(new MigLayout("ins 0", "push[][][]push", "[]"));
		searchPanel.add(this.searchField, "");
		searchPanel.add(this.clearLabel, "");
		searchPanel.add(this.countLabel, "");

		JPanel footerPanel = new JPanel(new MigLayout("ins 0", "push[]push", "[]"));
		// The ok and cancel tags let MigLayout order both buttons in one cell by platform
		// convention.
		footerPanel.add(this.cancelButton, "cell 0 0, tag cancel");
		footerPanel.add(this.okButton, "cell 0 0, tag ok");

		// Rows: playlist combo, growing table, search bar, footer.
		this.loadingPanel.setLayout(new MigLayout("flowy", "[fill,grow, center]", "[]10[grow][]10[]"));

		this.loadingPanel.add(this.folderCombo, "wmin 10, gap 5,w 10:pref:");
		this.loadingPanel.add(this.tableScroll, "grow");
		this.loadingPanel.add(searchPanel, "grow, gaptop 8");
		this.loadingPanel.add(footerPanel, "grow");

		this.dialog.addWindowListener(new WindowCloseListener(this));

		// Does nothing when the library is already loaded.
		refreshLibrary();
	}

	private void hideDialog() {
		dialog.hide();
	}

	/**
	 * Starts loading the library in the background unless it is already loaded.
	 */
	private synchronized void refreshLibrary() {
		// The check and the start run under the lock, so concurrent calls start at most one
		// worker.
		if (!importer.isLoaded()) {
			SwingWorker worker = new ProcessingWorker(this);

			loadingPanel.setEnabled(false);
			loadingPanel.setLoading(true);

			worker.execute();
		}
	}

	/**
	 * @param noItunesMessage
	 *            the noItunesMessage to set
	 */
	public final void setNoItunesMessage(String noItunesMessage) {
		this.noItunesMessage = noItunesMessage;
	}

	/**
	 * Adds every playlist with its track count to the folder combo box.
	 */
	private void populateFolderCombo() {
		ArrayList<Playlist4> allLists = this.libraryData.unselectedItems;

		for (Playlist4 pl : allLists) {
			// For example, " Party (42)": a leading space, then the track count.
			String plName = " " + pl.getName() + " (" + pl.getTracks().size() + ")";

			// Empty playlists are skipped only when includeEmptyLists is false.
			if (includeEmptyLists || !includeEmptyLists && pl.getTracks().size() > 0) {
				this.folderCombo.addItem(plName);
			}
		}
	}


	// The same steps under the names the listeners and workers of this dialog use.

	static void closeDialog(ImportDialog dialog) {
		dialog.hideDialog();
	}

	static void updateTrackCount(ImportDialog dialog) {
		dialog.updateCountLabel();
	}

	/** Fills the playlist combo box once the library is read. */
	static void onLibraryLoaded(ImportDialog dialog) {
		dialog.populateFolderCombo();
	}

	public final ArrayList getSelectedTracks() {
		return getSelectedFiles();
	}

	public final void setLibraryLocation(File file) {
		importFile(file);
	}


	/** The pattern of the count label; see setCountPattern. */
	public final void setItemCountText(String countPattern) {
		setCountPattern(countPattern);
	}

	/** The hint shown in the empty search field; see setSearchHint. */
	public final void setSearchText(String searchHint) {
		setSearchHint(searchHint);
	}

	/** The text naming the library; see setPlaceholderText. */
	public final void setLibraryText(String libraryText) {
		setPlaceholderText(libraryText);
	}
}
