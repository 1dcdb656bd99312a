package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.io.File;
import java.nio.IntBuffer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Progress dialog of the silence calculation.
 */
public final class SilenceCalculatorDialog extends OkCancelDialog2
{
	/** for the first progress bar. */
	private JProgressBar primaryProgressBar;
	
	/** for the progress bar (files). */
	private JProgressBar secondaryProgressBar;
	
	/** File count. */
	private int fileCount;
	
	/** Files analyzed format. */
	private String filesAnalyzedFormat;
	
	/** Label for the current file. */
	private AntialiasedLabel fileLabel;
	private AntialiasedLabel dirLabel;
	
	/** File prefix. */
	private String filePrefix;	
	
	/** Directory prefix. */
	private String dirPrefix;
	
	/**
	 * One-slot buffer. Slot 0 is 0 while running and 1 after cancel(). getCancelFlag hands it out.
	 */
	private IntBuffer cancelFlag = null;
	
	private boolean cancelled = false;
	
	/**
	 * Standard constructor.
	 * @param parent Parent frame.
	 * @param fileCount Total file count.
	 */
	private SilenceCalculatorDialog(JFrame parent, int fileCount)
	{
		super(parent);
		// The flag starts at 0. Only the value 1 counts as cancelled.
		cancelFlag = NativeBufferUtils.createIntBuffer(1);
		cancelFlag.put(0, 0);
		cancelled = false;
		this.fileCount = fileCount;
		buildDialog();
		setLocationRelativeTo(parent);
	}
	
	/**
	 * Constructor without parent frame.
	 * @param fileCount Total file count.
	 */
	private SilenceCalculatorDialog(int fileCount)
	{
		cancelFlag = NativeBufferUtils.createIntBuffer(1);
		cancelFlag.put(0, 0);
		this.fileCount = fileCount;		
		buildDialog();
		setLocationRelativeTo(null);
	}
	
	/** Dialog core. */
	private void buildDialog()
	{
		// Only a positive count builds the UI, which also keeps updateProgress from dividing by
		// zero. Any other count cancels straight away.
		if (fileCount > 0)
		{
			////////////////////////////////////////////////////////////////////
			// UI.
			////////////////////////////////////////////////////////////////////
			
			// Set dialog title.
			I18nManager2 i18n = I18nManager2.getInstance(); 
			setTitle(i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/title"));
			
			// Border layout.
			setLayout(new BorderLayout());
	
			// Layout panel.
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
	
			// Title.
			String s = i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_x_files']");
			// $1 in the localized title becomes the file count, e.g. 12.
			s = s.replace("$1", String.valueOf(fileCount));
			tablePanel.add(new AntialiasedLabel(s), "0,0");
	
			// Directory name.
			dirLabel = new AntialiasedLabel();
			tablePanel.add(dirLabel, "0,2");
	
			// Filename.
			fileLabel = new AntialiasedLabel();
			tablePanel.add(fileLabel, "0,3");
	
			// Progress bars.
			primaryProgressBar = new JProgressBar(0, 0, 100);
			primaryProgressBar.setStringPainted(true);
			tablePanel.add(primaryProgressBar, "0,4");
	
			// Second progress bar.
			secondaryProgressBar = new JProgressBar(0, 0, 100);		
			secondaryProgressBar.setStringPainted(true);
			tablePanel.add(secondaryProgressBar, "0,5");
	
			// Margin around the panel.
			tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	
			// Main panel.
			add(tablePanel, BorderLayout.CENTER);
	
			// Cancel button.
			add(createButtonPanel(), BorderLayout.SOUTH);
	
			////////////////////////////////////////////////////////////////////
			// General stuff.
			////////////////////////////////////////////////////////////////////
			
			// Set the default size.
			setSize(500, 188);		
			
			// Get the texts used while showing the progress.
			filesAnalyzedFormat = i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='x_files_analyzed']");
			filePrefix = i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_file']");
			dirPrefix = i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_dir']");
			
			// Reset progress bar(s);
			updateProgress(0);
			
			// Finally, register a window close listener.
			addWindowListener(new SilenceCalculatorWindowListener(this));
			
		}
		else
		{
			// Sets the cancel flag and disposes without building anything, so isCancelled is true
			// for a zero or negative count.
			cancel();
		}
	}

	/**
	 * Build the user interface.
	 */
	private void buildUi()
	{
		////////////////////////////////////////////////////////////////////
		// UI.
		////////////////////////////////////////////////////////////////////
		
		// Set dialog title.
		I18nManager2 i18n = I18nManager2.getInstance(); 
		// Builds the same layout as buildDialog, but has neither the count guard nor the close
		// listener. fileCount must be positive, since updateProgress divides by it.
		setTitle(i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/title"));
		
		// Border layout.
		setLayout(new BorderLayout());

		// Layout panel.
		JPanel tablePanel = new JPanel();
		double[][] size =
		{ 
				{ -1.0 },
				{ -2.0, 10, -2.0, -2.0, 22, 22, 10 }, 
		};
		TableLayout layout = new TableLayout(size);
		layout.setVGap(2);
		tablePanel.setLayout(layout);

		// Title.
		String s = i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_x_files']");
		s = s.replace("$1", String.valueOf(fileCount));
		tablePanel.add(new AntialiasedLabel(s), "0,0");

		// Directory name.
		dirLabel = new AntialiasedLabel();
		tablePanel.add(dirLabel, "0,2");

		// Filename.
		fileLabel = new AntialiasedLabel();
		tablePanel.add(fileLabel, "0,3");

		// Progress bars.
		primaryProgressBar = new JProgressBar(0, 0, 100);
		primaryProgressBar.setStringPainted(true);
		tablePanel.add(primaryProgressBar, "0,4");

		// Second progress bar.
		secondaryProgressBar = new JProgressBar(0, 0, 100);		
		secondaryProgressBar.setStringPainted(true);
		tablePanel.add(secondaryProgressBar, "0,5");

		// Margin around the panel.
		tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Main panel.
		add(tablePanel, BorderLayout.CENTER);

		// Cancel button.
		add(createButtonPanel(), BorderLayout.SOUTH);

		////////////////////////////////////////////////////////////////////
		// General stuff.
		////////////////////////////////////////////////////////////////////
		
		// Set the default size.
		setSize(500, 188);		
		
		// Get the texts used while showing the progress.
		filesAnalyzedFormat = i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='x_files_analyzed']");
		filePrefix = i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_file']");
		dirPrefix = i18n.getText("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_dir']");
		
		// Reset progress bar(s);
		updateProgress(0);
	}

	/**
	 * Creates the button panel containing the cancel button.
	 * @return Panel with the 'Cancel'-button.
	 */
	private JPanel createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		
		ShortcutButton btnCancel = new ShortcutButton();
		I18nManager2.getInstance().translateButton(btnCancel, "general/jbutton[@id='cancel']");
		btnCancel.addActionListener(new SilenceCalculatorCancelListener(this));
		buttonPanel.add(btnCancel);
		
		return buttonPanel;
	}

	/**
	 * Update the progress bar.
	 * @param fileIndex Number of files processed so far.
	 */
	private void updateProgress(int fileIndex)
	{
		// Integer division truncates: 3 of 8 files gives 300 / 8 = 37 percent.
		int percent = (fileIndex * 100) / fileCount;
		// Sets the bar directly rather than posting to the event thread, and shows it even for a
		// single file.
		secondaryProgressBar.setValue(percent);
		// $1 becomes index/count, e.g. 3/8.
		String text = filesAnalyzedFormat.replace("$1", String.valueOf(fileIndex).concat("/").concat(String.valueOf(fileCount)));
		secondaryProgressBar.setString(text);
		// Nur schließen, wenn wirklich alles abgearbeitet ist. 
		if (percent >= 100)
		{
			// Reached once fileIndex is at least fileCount.
			this.dispose();
		}
		
	}
	
	/**
	 * Button "Cancel" pressed.
	 */
	@Override
	public final void cancel()
	{
		// The flag is written before dispose, so both isCancelled markers are set once the window
		// is gone.
		cancelFlag.put(0, 1);
		cancelled = true;
		this.dispose();
	}

	/**
	 * Getter.
	 * @return Erster Fortschrittsbalken.
	 */
	private JProgressBar getPrimaryProgressBar()
	{
		// This class never sets a value on the primary bar.
		return primaryProgressBar;
	}
	
	/**
	 * Getter for the Cancel flag.
	 * @return True, if the analyzing process has been cancelled, otherwise false.
	 */
	private boolean isCancelled()
	{
		// True if either marker is set, so a 1 written into the buffer from outside also counts.
		if (cancelFlag.get(0) == 1 || cancelled) { return true; }
		return false;
	}	

	/**
	 * Dummy.
	 */
	@Override
	public final void ok()
	{}

	/**
	 * Getter.
	 * @return Buffer holding the cancel flag.
	 */
	private IntBuffer getCancelFlag()
	{
		return cancelFlag;
	}
	
	/**
	 * Update the file and directory label.
	 */
	private void showCurrentFile(Track3 file)
	{
		// The directory label changes only when the parent is an existing directory; the file
		// label always changes. Both tooltips repeat the full text.
		File dir = file.getFile().getParentFile();
		// Show the file and the directory name.
		if (dir.isDirectory())
		{
			dirLabel.setText(dirPrefix.concat(" ").concat(dir.getAbsolutePath()));
			dirLabel.setToolTipText(dirLabel.getText());
		}
		fileLabel.setText(filePrefix.concat(" ").concat(file.getFile().getName()));
		fileLabel.setToolTipText(fileLabel.getText());
	}
}
