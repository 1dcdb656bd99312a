/*
 * Shows a progress dialog for BPM analysis of a list of tracks and shares a one-slot native int
 * buffer with other code as a stop signal. Slot 0 starts at 0; cancelAnalysis, reached from the
 * cancel button, from the close listener or for an empty list, writes 1, sets the cancelled flag
 * and disposes. Label and bar updates run on the event dispatch thread: showFile waits for
 * FileLabelUpdater to finish, while setProgress queues ProgressUpdater3 and returns at once. After
 * creation this class does not write to the bar that getProgressBar returns.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public final class BpmCalculatorDialog extends JDialog {
  /**
   * Common prefix of this dialog's localisation keys; the title and heading use it, and the other
   * keys spell it out in full.
   */
  private String keyPrefix = "general/dialogs/dialog[@id='bpm_calculator_dialog']/";
  /**
   * Track count. Like the labels, bar and texts below it, it is package-visible so that the
   * Runnable updaters can read it on the event thread.
   */
  int total;
  AntialiasedLabel dirLabel;
  AntialiasedLabel fileLabel;
  private JProgressBar progressBar;
  JProgressBar fileCountBar;
  /**
   * Holds one int and is created in the public constructor; 1 in slot 0 means stop.
   */
  private IntBuffer resultBuffer = null;
  private boolean cancelled = false;
  String filesAnalyzedFormat;
  String analyzingFileText;
  String analyzingDirText;

  public BpmCalculatorDialog(JFrame parentFrame, ArrayList tracks) {
    super(parentFrame);
    // The buffer is created and zeroed before initUi, because an empty list makes initUi call
    // cancelAnalysis, which writes to it.
    this.resultBuffer = NativeBufferUtils.createIntBuffer(1);
    this.resultBuffer.put(0, 0);
    this.cancelled = false;
    // A null list counts as empty: total becomes 0, so the dialog cancels itself at once.
    this.total = (tracks == null ? 0 : tracks.size());

    initUi();
    setLocationRelativeTo(parentFrame);
  }

  private BpmCalculatorDialog(int count) {
    this.total = count;
    initUi();
    setLocationRelativeTo(null);
  }

  public final JProgressBar getProgressBar() {
    return this.progressBar;
  }

  /**
   * Hands out the shared stop buffer; any holder can write 1 to slot 0, and isFinished will then
   * report true.
   */
  public final IntBuffer getResultBuffer() {
    return this.resultBuffer;
  }

  /**
   * Reached from the cancel button, the close listener or an empty list; it writes the stop value,
   * sets the flag and closes the window.
   */
  final void cancelAnalysis() {
    // a value of 1 in the shared buffer marks the analysis as stopped
    this.resultBuffer.put(0, 1);
    this.cancelled = true;

    dispose();
  }

  /**
   * Builds the same components as the non-empty branch of initUi, but with no count check and no
   * close listener.
   */
  private void buildUi() {
    String analyzingFilesText;
    I18nManager2 localeManager = I18nManager2.getInstance();

    setTitle(localeManager.getText(this.keyPrefix + "title"));
    setLayout(new BorderLayout());
    JPanel mainPanel = new JPanel();
    double columnWidths[] = {-1.0};
    double rowHeights[] = {-2.0, 10.0, -2.0, -2.0, 22.0, 22.0, 10.0};
    double[][] size = new double[][]{columnWidths, rowHeights};
    TableLayout tableLayout = new TableLayout(size);
    tableLayout.setHGap(2);
    tableLayout.setVGap(2);
    mainPanel
      .setLayout(tableLayout);

    analyzingFilesText =
      localeManager.getText(this.keyPrefix + "jlabel[@id='analyzing_x_files']");
    mainPanel.add(new AntialiasedLabel(analyzingFilesText.replace("$1", String.valueOf(this.total))), "0,0");

    this.dirLabel = new AntialiasedLabel();
    mainPanel.add(this.dirLabel, "0,2");

    this.fileLabel = new AntialiasedLabel();
    mainPanel.add(this.fileLabel, "0,3");

    this.progressBar = new JProgressBar(0, 0, 100);
    this.progressBar.setStringPainted(true);
    mainPanel.add(this.progressBar, "0,4");

    this.fileCountBar = new JProgressBar(0, 0, 100);
    this.fileCountBar.setStringPainted(true);
    mainPanel.add(this.fileCountBar, "0,5");

    mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    add(mainPanel, BorderLayout.CENTER);

    add(createCancelPanel(), BorderLayout.SOUTH);

    setSize(500, 188);

    this.filesAnalyzedFormat = localeManager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='x_files_analyzed']");
    this.analyzingFileText = localeManager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='analyzing_file']");
    this.analyzingDirText = localeManager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='analyzing_dir']");

    setProgress(0);
  }

  private void initUi() {
    if (this.total <= 0) {
      cancelAnalysis();
    }
    else {
      String analyzingFilesText;
      I18nManager2 localeManager = I18nManager2.getInstance();

      setTitle(localeManager.getText(this.keyPrefix + "title"));
      setLayout(new BorderLayout());
      JPanel mainPanel = new JPanel();
      double columnWidths[] = {-1.0};
      // One column fills the width; rows 0, 2 and 3 take their preferred height, rows 4 and 5 are
      // 22 pixels, and rows 1 and 6 are 10-pixel spacers (-1 is fill and -2 is preferred in
      // TableLayout).
      double rowHeights[] = {-2.0, 10.0, -2.0, -2.0, 22.0, 22.0, 10.0};
      double[][] size = new double[][]{columnWidths, rowHeights};
      TableLayout tableLayout = new TableLayout(size);
      tableLayout.setHGap(2);
      tableLayout.setVGap(2);
      mainPanel
        .setLayout(tableLayout);

      analyzingFilesText =
        localeManager.getText(this.keyPrefix + "jlabel[@id='analyzing_x_files']");
      mainPanel.add(new AntialiasedLabel(analyzingFilesText.replace("$1", String.valueOf(this.total))), "0,0");

      this.dirLabel = new AntialiasedLabel();
      mainPanel.add(this.dirLabel, "0,2");

      this.fileLabel = new AntialiasedLabel();
      mainPanel.add(this.fileLabel, "0,3");

      // Row 4 holds the bar returned by getProgressBar; row 5 holds the file-count bar that
      // ProgressUpdater3 fills.
      this.progressBar = new JProgressBar(0, 0, 100);
      this.progressBar.setStringPainted(true);
      mainPanel.add(this.progressBar, "0,4");

      this.fileCountBar = new JProgressBar(0, 0, 100);
      this.fileCountBar.setStringPainted(true);
      mainPanel.add(this.fileCountBar, "0,5");

      mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      add(mainPanel, BorderLayout.CENTER);

      add(createCancelPanel(), BorderLayout.SOUTH);

      setSize(500, 188);

      this.filesAnalyzedFormat = localeManager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='x_files_analyzed']");
      this.analyzingFileText = localeManager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='analyzing_file']");
      this.analyzingDirText = localeManager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='analyzing_dir']");

      // Queues the initial caption for count 0.
      setProgress(0);
      // Closing the window then cancels the analysis, just as the cancel button does.
      addWindowListener(new BpmCalculatorCloseListener(this));
    }
  }

  private JPanel createCancelPanel() {
    JPanel panel = new JPanel();
    ShortcutButton cancelButton = new ShortcutButton();
    I18nManager2.getInstance().translateButton(cancelButton, "general/jbutton[@id='cancel']");
    cancelButton.addActionListener(new BpmCancelListener(this));
    panel.add(cancelButton);
    return panel;
  }

  /**
   * True after a local cancel, or once slot 0 of the shared buffer holds 1, whichever code wrote
   * it.
   */
  public final boolean isFinished() {
    return (this.resultBuffer.get(0) == 1) || (this.cancelled);
  }

  /**
   * Blocks the calling thread until FileLabelUpdater has changed the labels on the event thread,
   * so it must not be called from that thread, where invokeAndWait throws an Error. An
   * interruption or an exception in the updater is printed and otherwise ignored.
   */
  public final void showFile(Track3 track) {
    File dir = track.getFile().getParentFile();
    try {
      SwingUtilities.invokeAndWait(new FileLabelUpdater(this, dir, track));
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    } catch (InvocationTargetException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The percent is computed on the calling thread (total 8 and count 2 give 25) and the bar update
   * is queued. At 100 the dialog is disposed at once, which can happen before the queued update
   * runs.
   */
  public final void setProgress(int count) {
    int value = 100 * count / this.total;
    SwingUtilities.invokeLater(new ProgressUpdater3(this, value, count));
    if (value >= 100)
      dispose();
  }
}
