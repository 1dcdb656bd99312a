package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Fortschrittsdialog für das Scannen der Festplatte.
 */
public final class HardDiskScanDialog extends OkCancelDialog2
{
	/** Anzeige der gefundenen Dateien. */
	private AntialiasedLabel filesFoundLabel;
	
	/** Anzeige der gescannten Verzeichnisse. */
	private AntialiasedLabel dirsScannedLabel;
	
	/** Wird beim Abbruch benachrichtigt (oder null). */
	private FileArchiveSyncWorker2 listener;
	
	/**
	 * True, wenn der Scan abgebrochen wurde.
	 */
	private boolean cancelled = false;	
	
	/**
	 * Standard constructor.
	 */
	public HardDiskScanDialog()
	{
		// No stop listener is stored here, so cancelScan only marks the scan cancelled and
		// disposes the dialog.
		super();
		// Oberfläche bauen.
		buildUi();
	}

	/**
	 * Konstruktor mit Elternfenster und dem beim Abbruch zu benachrichtigenden Objekt.
	 */
	public HardDiskScanDialog(JFrame parent, FileArchiveSyncWorker2 listener)
	{
		super(parent);
		this.listener = listener;
		buildUi();
		// Closing the window cancels the scan and notifies the worker.
		addWindowListener(new HardDiskScanWindowListener(this));
		setLocationRelativeTo(null);
	}
	
	/**
	 * Scan abbrechen.
	 */
	final void cancelScan()
	{
		// Marked before the worker is told to stop, so isCancelled is already true while
		// requestStop runs.
		cancelled = true;
		if (listener != null)
		{
			listener.requestStop();
		}
		dispose();
	}
	
	/**
	 * Getter.
	 * @return True wenn Scan abgebrochen wurde, ansonsten false.
	 */
	public final boolean isCancelled()
	{
		return cancelled;
	}

	/**
	 * Build the user interface.
	 */
	private void buildUi()
	{
		I18nManager2 i18n = I18nManager2.getInstance();
		// Titel setzen.
		setTitle(i18n.getText("general/dialogs/dialog[@id='harddisk_scanning']/title"));
		// Hauptpanel anlegen.
		JPanel panel = new JPanel();
		// Rows 0, 2, 4, 5 and 7 hold components. Rows 1, 3 and 6 stay empty.
		double[][] size =
		{ 
				{ -1.0 },
				{
						-2.0,
						20,
						-2.0,
						20,
						-2.0,
						-2.0,
						20,
						-2.0, 
				}, };
		panel.setLayout(new TableLayout(size));

		AntialiasedLabel tmp;
		// Messagetext.
		tmp = new AntialiasedLabel(i18n.getText("general/dialogs/dialog[@id='harddisk_scanning']/message[@id='main_message']"));
		panel.add(tmp, "0,0");

		// Endlosanimation.
		JProgressBar panel2 = new JProgressBar(JProgressBar.HORIZONTAL);
		// No value is ever set on this bar; it only animates.
		panel2.setIndeterminate(true);
		panel.add(panel2, "0,2");
		// Infos über gefundene Dateien.
		double[][] size2 =
		{ 
				{ -2.0, 10, -1.0 },
				{
						-2.0, 
				} 
		};
		// Verzeichnisse gescannt.
		JPanel panel3 = new JPanel(new TableLayout(size2));
		AntialiasedLabel label;
		label = new AntialiasedLabel(i18n.getText("general/dialogs/dialog[@id='harddisk_scanning']/jlabel[@id='dirs_scanned']"));
		dirsScannedLabel = new AntialiasedLabel("");
		// Caption in column 0, count in column 2. Column 1 stays empty. The same size2 array
		// serves both count panels.
		panel3.add(label, "0,0");
		panel3.add(dirsScannedLabel, "2,0");
		panel.add(panel3, "0,4");
		// Anzahl der gefundenen Dateien.
		JPanel panel4 = new JPanel(new TableLayout(size2));
		label = new AntialiasedLabel(i18n.getText("general/dialogs/dialog[@id='harddisk_scanning']/jlabel[@id='files_found']"));
		filesFoundLabel = new AntialiasedLabel("");
		panel4.add(label, "0,0");
		panel4.add(filesFoundLabel, "2,0");
		panel.add(panel4, "0,5");
		// Button Cancel.
		ShortcutButton cancel = new ShortcutButton();
		I18nManager2.getInstance().translateButton(cancel, "general/jbutton[@id='cancel']");
		cancel.addActionListener(new HardDiskScanCancelListener(this));
		panel.add(cancel, "0,7");
		
		// Abstand zum Rand.
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		// Bauen.
		add(panel);
		// Sized from the content, unlike the fixed 500 by 188 of the other progress dialogs.
		pack();
	}
	
	/**
	 * Setter für das Feld 'filesFound'.
	 * @param newCount Anzahl der gefundenen Dateien.
	 */
	public final void setFilesFound(int newCount)
	{
		filesFoundLabel.setText(String.valueOf(newCount));		
	}
	
	/**
	 * Setter für das Feld 'dirsScanned'.
	 * @param newCount Anzahl der gescannten Verzeichnisse. 
	 */
	public final void setDirsScanned(int newCount)
	{
		dirsScannedLabel.setText(String.valueOf(newCount));
	}

	/**
	 * ok() leaves the dialog open and the scan running.
	 */
	@Override
	public final void ok()
	{}

	/**
	 * The dialog's own cancel path also goes through cancelScan, so the worker is notified either
	 * way.
	 */
	@Override
	public final void cancel()
	{
		cancelScan();		
	}
}
