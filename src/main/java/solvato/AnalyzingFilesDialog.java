package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.IntBuffer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Dieser Dialog zeigt den Fortschritt beim Analysieren von Dateien an.
 */
public final class AnalyzingFilesDialog extends JDialog
{
	/** für die Anzeige des aktuellen Verzeichnisses */
	AntialiasedLabel dirLabel;
	
	/** für die Anzeige der aktuellen Datei */
	AntialiasedLabel fileLabel;
	
	/** für den ersten Fortschrittsbalken. */
	private JProgressBar primaryProgressBar;
	
	/** für den Fortschrittsbalken (Dateien). */
	JProgressBar secondaryProgressBar;
	
	/** Anzahl der Dateien insgesamt. */
	int fileCount;
	
	/** Format für die Dateianzeige. */
	String filesAnalyzedFormat;
	String filePrefix;
	String dirPrefix;
	
	/**
	 * One-slot buffer. Slot 0 holds 0 while running and 1 after cancel(). getCancelFlag hands it
	 * out, so other code can read or set it.
	 */
	private IntBuffer cancelFlag = null;
	
	private boolean cancelled = false;
	
	public AnalyzingFilesDialog(Frame parent, int fileCount)
	{
		super(parent);
		// The flag starts at 0. isCancelled treats only the value 1 as a request to stop.
		cancelFlag = NativeBufferUtils.createIntBuffer(1);
		cancelFlag.put(0, 0);
		cancelled = false;
		this.fileCount = fileCount;
		buildDialog();
		setLocationRelativeTo(parent);
	}

	/**
	 * Die übergebene Anzahl wird nicht verwendet; es wird mit einer Datei gerechnet.
	 */
	public AnalyzingFilesDialog(int fileCount)
	{
		cancelFlag = NativeBufferUtils.createIntBuffer(1);
		cancelFlag.put(0, 0);
		this.fileCount = 1;
		buildDialog();
		setLocationRelativeTo(null);
	}

	/**
	 * Both cancel markers are set before the window is disposed.
	 */
	void cancel()
	{
		cancelFlag.put(0, 1);
		cancelled = true;
		this.dispose();
	}
	
	private void buildDialog()
	{
		// A count of zero or less cancels at once and builds no UI. This also keeps updateProgress
		// from dividing by zero.
		if (fileCount <= 0)
		{
			cancel();
			return;
		}
		//====================================================
		// Oberfläche.
		//====================================================
		// Titel setzen.
		I18nManager2 i18n = I18nManager2.getInstance();
		setTitle(i18n.getText("general/dialogs/dialog[@id='analyzing_files']/title"));

		// Layout-Panel anlegen.
		JPanel tablePanel = new JPanel();
		// Rows 0, 2, 3, 4 and 5 hold components. Rows 1 and 6 stay empty.
		double[][] size =
		{ 
				{ -1.0 },
				{ -2.0, 10, -2.0, -2.0, 22, 22, 10 }, 
		};
		TableLayout layout = new TableLayout(size);
		layout.setVGap(2);
		tablePanel.setLayout(layout);

		// Titel des Dialogs.
		String text = i18n.getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_x_files']");
		// The $1 placeholder in the localized text takes the file count, e.g. 12.
		text = text.replace("$1", String.valueOf(fileCount));
		tablePanel.add(new AntialiasedLabel(text), "0,0");

		// Verzeichnisname.
		dirLabel = new AntialiasedLabel();		
		tablePanel.add(dirLabel, "0,2");

		// Dateiname.
		fileLabel = new AntialiasedLabel();
		tablePanel.add(fileLabel, "0,3");

		// Fortschrittsbalken.
		primaryProgressBar = new JProgressBar(0, 0, 100);
		primaryProgressBar.setStringPainted(true);
		tablePanel.add(primaryProgressBar, "0,4");

		// Zweiter Fortschrittsbalken.
		secondaryProgressBar = new JProgressBar(0, 0, 100);
		secondaryProgressBar.setStringPainted(true);
		tablePanel.add(secondaryProgressBar, "0,5");

		// Abstand um das Panel.
		tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Hauptpanel.
		add(tablePanel);

		// Button 'Cancel'.
		add(createButtonPanel(), BorderLayout.SOUTH);

		
		// Festgelegte Größe setzen.
		setSize(500, 188);
		
		filesAnalyzedFormat = i18n.getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='x_files_analyzed']");
		filePrefix = i18n.getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_file']");
		dirPrefix = i18n.getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_dir']");
		
		// Starts the bar at 0. With a single file, UpdateProgressTask hides the secondary bar.
		updateProgress(0);
		
		// Closing the window counts as cancelling, not as finishing.
		this.addWindowListener(new AnalyzingFilesWindowListener(this));
	}

	/**
	 * This method initializes the user interface.
	 */
	private void initUi()
	{
		//====================================================
		// Oberfläche.
		//====================================================
		// Titel setzen.
		I18nManager2 i18n = I18nManager2.getInstance(); 
		// Builds the same layout as buildDialog, but without the count guard or the close
		// listener. fileCount must be positive first, since updateProgress divides by it.
		setTitle(i18n.getText("general/dialogs/dialog[@id='analyzing_files']/title"));		

		// Layout-Panel anlegen.
		JPanel tablePanel = new JPanel();
		double[][] size =
		{ 
			{ -1.0 },
			{ -2.0, 10, -2.0, -2.0, 22, 22, 10 }, 
		};
		TableLayout layout = new TableLayout(size);
		layout.setVGap(2);
		tablePanel.setLayout(layout);

		// Titel des Dialogs.
		String s = i18n.getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_x_files']");
		s = s.replace("$1", String.valueOf(fileCount));
		tablePanel.add(new AntialiasedLabel(s), "0,0");

		// Verzeichnisname.
		dirLabel = new AntialiasedLabel();
		tablePanel.add(dirLabel, "0,2");

		// Dateiname.
		fileLabel = new AntialiasedLabel();
		tablePanel.add(fileLabel, "0,3");

		// Fortschrittsbalken.
		primaryProgressBar = new JProgressBar(0, 0, 100);
		primaryProgressBar.setStringPainted(true);
		tablePanel.add(primaryProgressBar, "0,4");

		// Zweiter Fortschrittsbalken.
		secondaryProgressBar = new JProgressBar(0, 0, 100);		
		secondaryProgressBar.setStringPainted(true);
		tablePanel.add(secondaryProgressBar, "0,5");

		// Abstand um das Panel.
		tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Hauptpanel.
		add(tablePanel);

		// Button 'Cancel'.
		add(createButtonPanel(), BorderLayout.SOUTH);

		//====================================================
		// Allgemeines.
		//====================================================
		
		// Festgelegte Größe setzen.
		setSize(500, 188);		
		
		filesAnalyzedFormat = i18n.getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='x_files_analyzed']");
		filePrefix = i18n.getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_file']");
		dirPrefix = i18n.getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_dir']");
		updateProgress(0);
	}

	/**
	 * This method initializes the panel containing the cancel button.
	 */
	private JPanel createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		
		ShortcutButton btnCancel = new ShortcutButton();
		I18nManager2.getInstance().translateButton(btnCancel, "general/jbutton[@id='cancel']");
		btnCancel.addActionListener(new CancelButtonListener3(this));
		buttonPanel.add(btnCancel);
		
		return buttonPanel;
	}

	/**
	 * Getter for the Cancel flag.
	 * @return True, if the analyzing process has been cancelled, otherwise false.
	 */
	public final boolean isCancelled()
	{
		// True if either marker is set, so a 1 written into the buffer from outside also counts as
		// cancelled.
		if (cancelFlag.get(0) == 1 || cancelled) { return true; }
		return false;
	}	

	/**
	 * Aktualisiert den Verzeichnis- und Dateinamen.
	 */
	public final void showCurrentFile(Track3 file)
	{
		// Only the parent directory is passed on. The task shows its path only when it is an
		// existing directory.
		File dir = file.getFile().getParentFile();
		// Dateinamen und (!) Pfad anzeigen.
		try
		{
			// Blocks until the labels are updated on the event thread. Swing rejects invokeAndWait
			// when it is called from that thread itself. Interruption and task failure are only
			// printed.
			SwingUtilities.invokeAndWait(new UpdateFileLabelsTask(this, dir, file));
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException itex)
		{
			itex.printStackTrace();
		}
	}

	/**
	 * Update the progress bar.
	 * @param fileIndex Number of files processed so far.
	 */
	public final void updateProgress(int fileIndex)
	{
		// Integer division truncates: 3 of 8 files gives 300 / 8 = 37 percent.
		int percent = (fileIndex * 100) / fileCount;
		// The bar is updated later on the event thread, so this may be called from a worker
		// thread.
		SwingUtilities.invokeLater(new UpdateProgressTask(this, percent, fileIndex));
		// Nur schließen, wenn wirklich alles abgearbeitet ist. 
		if (percent >= 100)
		{
			// Reached once fileIndex is at least fileCount. The dialog then closes itself.
			this.dispose();
		}
		
	}

	/**
	 * Getter.
	 * @return Der erste Fortschrittsbalken.
	 */
	public final JProgressBar getPrimaryProgressBar()
	{
		// This class never sets a value on the primary bar. Callers get it here.
		return primaryProgressBar;
	}

	/**
	 * Getter.
	 * @return Puffer mit dem Abbruch-Flag.
	 */
	public final IntBuffer getCancelFlag()
	{
		return cancelFlag;
	}
}
