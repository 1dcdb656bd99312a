/*
 * Builds a dialog that shows backup files in a read-only table sorted descending by its first
 * column, below an HTML headline, with import and cancel buttons in a footer. The whole layout is
 * built once in the constructor. The import button and a double click in the table both lead to
 * ok, which closes the dialog and hands the selected backup file, if any, to a new
 * FilearchiveImporterPanel. The cancel button leads to cancel, which only disposes the dialog.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.decorator.SortOrder;

/**
 * Shows a dialog with the backup filearchive files. The user is able to
 * import a previous version of his filearchive repository.
 */
public final class ImportBackupDialog extends PaintedDialog {

	/**
	 * - Main instance reference
	 */
	private I18nManager2 messages;
	/**
	 * Model and Table Objects
	 */
	private BackupTableModel tableModel;
	private QuickSearchTable table;
	private AlignedCellRenderer cellRenderer;
	/**
	 * - Display components
	 */
	private MultiFireButton okButton;
	private MultiFireButton closeButton;
	private SoundPlayerPanel2 bodyPanel;

	/**
	 * Constructor
	 */
	public ImportBackupDialog(final Frame owner) {
		super(owner);
		messages = ComponentFactory.getInstance();
		this.setShowBackground(false);
		this.buildLayout();
		// Passing null centres the dialog on the screen, using the size that buildLayout has
		// already set.
		this.setLocationRelativeTo(null);
	}

	private void buildLayout() {
		/**
		 * - Initialize Strings
		 */
		final AntialiasedEditorPane headerPane = new AntialiasedEditorPane();
		headerPane.setEditable(false);
		headerPane.setOpaque(false);
		// The HTML content type is set before setText so the theme-wrapped headline renders as
		// markup.
		headerPane.setContentType("text/html");
		String headline = messages.getText("filearchive/dialogs/dialog[@id='import_backup']/message[@id='headline']");
		headline = Theme.getInstance().wrapInHtml(headline);
		headerPane.setText(headline);
		/**
		 * - Dialog Title
		 */
		this.setTitle(messages.getText("filearchive/dialogs/dialog[@id='import_backup']/title"));
		/**
		 * - Content Panels
		 */
		bodyPanel = new SoundPlayerPanel2();
		bodyPanel.setOpaque(false);

		/**
		 * Create Footer Buttons
		 */
		closeButton = new MultiFireButton("Close");
		closeButton.setOpaque(false);
		closeButton.addActionListener(new CancelActionListener(this));
		messages.translateButton(closeButton, "general/jbutton[@id='cancel']");

		okButton = new MultiFireButton("OK");
		okButton.setOpaque(false);
		okButton.addActionListener(new OkActionListener(this));
		messages.translateButton(okButton, "filearchive/dialogs/dialog[@id='import_backup']/jbutton[@id='import']");

		final JXPanel buttonPanel = this.createFooterPanel();
		buttonPanel.add(okButton, "hmin pref");
		buttonPanel.add(closeButton, "hmin pref");

		/**
		 * Create table and model and put to scrollpane
		 */
		table = new QuickSearchTable();
		// A click count above one calls ok, so a double click on a row imports it just like the
		// import button.
		table.addMouseListener(new DoubleClickListener(this));
		table.setEditable(false);
		cellRenderer = new AlignedCellRenderer();
		table.setDefaultRenderer(Object.class, cellRenderer);
		tableModel = new BackupTableModel(table, 5);
		table.setModel(tableModel);

		final AutoScrollPane scrollPane = new AutoScrollPane(table);
		// Preferred width is 5 × 110 = 550 pixels by 300 high; setSize below then sets the dialog
		// to 800 × 600.
		scrollPane.setPreferredSize(new Dimension(5 * 110, 300));
		table.setSortOrder(0, SortOrder.DESCENDING);
		table.packAll();
		/**
		 * - Put into panels
		 */
		final String layst = "[grow,fill]";
		// Stacks the components in one growing column, where the header row keeps its preferred
		// height and the table row takes the rest.
		bodyPanel.setLayout(new MigLayout("flowy,fill, ins 0", layst, "[pref!][grow]"));
		bodyPanel.add(headerPane, "h pref! , wmin pref ,gapbottom 20");
		bodyPanel.add(scrollPane, " grow , hmin 0");

		/**
		 * - Show me
		 */
		this.setSize(new Dimension(800, 600));
		this.setContent(bodyPanel, buttonPanel, okButton);
	}

	private static void showTestDialog() {
	}

	/**
	 * Action CANCEL
	 */
	@Override
	public final void cancel() {
		this.dispose();
	}

	/**
	 * Action OK
	 */
	@Override
	public final void ok() {
		// Disposing first still leaves the table and model readable through their fields for the
		// lookup below.
		this.dispose();
		/**
		 * - Retrieve the selected backup file
		 */
		final File backup = tableModel.getBackupFile(table.getSelectedRow());
		// With no backup file returned, the dialog just closes and nothing is imported.
		if (backup != null) {
			new FilearchiveImporterPanel(backup);
		}
	}
}
