/*
 * Shows a dialog that reports progress while a known number of files is analysed: a heading with
 * the file count, the current directory and file names, and a bar whose caption reads
 * "count/total". The caller creates it with the count, then calls showFile for each track and
 * setProgress after each one; the dialog disposes itself once progress reaches 100 percent. The
 * cancel button and the window's close control both call finish, which sets the flag that
 * isFinished reports, so a running loop can poll it and stop early.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public final class AnalyzingDialog extends JDialog {
  /**
   * Number of files to analyse; it is the divisor in setProgress and appears in the heading, so it
   * must be set before initUi runs.
   */
  private int total;
  private AntialiasedLabel dirLabel;
  private AntialiasedLabel fileLabel;
  private JProgressBar progressBar;
  private JProgressBar bar;
  /**
   * Localised caption for the bar; its "$1" placeholder is replaced with "count/total".
   */
  private String filesAnalyzedFormat;
  private String analyzingFileText;
  private String analyzingDirText;
  /**
   * Set only by finish, that is on cancel, on window close or for an empty count; reaching 100
   * percent in setProgress disposes the dialog without setting it.
   */
  private boolean finished = false;

  public AnalyzingDialog(JFrame parentFrame, int count) {
    super(parentFrame);
    // total is assigned first because initUi reads it for the heading and to decide whether to
    // build anything.
    this.total = count;
    initUi();
    // Comes after initUi so that centring uses the 500x188 size initUi sets.
    setLocationRelativeTo(parentFrame);
  }

  private AnalyzingDialog(int count) {
    this.total = count;
    initUi();
    setLocationRelativeTo(null);
  }

  private JProgressBar getBar() {
    return this.bar;
  }

  /**
   * Marks the dialog finished before disposing it, so a caller polling isFinished still sees the
   * flag after the window is gone.
   */
  final void finish() {
    this.finished = true;

    dispose();
  }

  /**
   * Lays out the same components as the non-empty branch of initUi, but without the count check or
   * the close listener.
   */
  private void buildUi() {
    String analyzingFilesText;
    I18nManager2 localeManager = I18nManager2.getInstance();

    setTitle(localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/title"));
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
      localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_x_files']");
    mainPanel.add(new AntialiasedLabel(analyzingFilesText.replace("$1", String.valueOf(this.total))), "0,0");

    this.dirLabel = new AntialiasedLabel();
    mainPanel.add(this.dirLabel, "0,2");

    this.fileLabel = new AntialiasedLabel();
    mainPanel.add(this.fileLabel, "0,3");

    this.progressBar = new JProgressBar(0, 0, 100);
    this.progressBar.setStringPainted(true);
    mainPanel.add(this.progressBar, "0,5");

    mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    add(mainPanel, BorderLayout.CENTER);

    add(createCancelPanel(), BorderLayout.SOUTH);

    setSize(500, 188);

    this.filesAnalyzedFormat = localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/jlabel[@id='x_files_analyzed']");
    this.analyzingFileText = localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_file']");
    this.analyzingDirText = localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_dir']");

    setProgress(0);
  }

  private void initUi() {
    // A zero or negative count builds no components and disposes at once, and isFinished then
    // reports true.
    if (this.total <= 0) {
      finish();
    }
    else {
      String analyzingFilesText;
      I18nManager2 localeManager = I18nManager2.getInstance();

      setTitle(localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/title"));
      setLayout(new BorderLayout());
      JPanel mainPanel = new JPanel();
      double columnWidths[] = {-1.0};
      // One column fills the width. Rows 0, 2 and 3 take their preferred height, rows 4 and 5 are
      // 22 pixels, and rows 1 and 6 are 10-pixel spacers; TableLayout treats -1 as fill and -2 as
      // preferred.
      double rowHeights[] = {-2.0, 10.0, -2.0, -2.0, 22.0, 22.0, 10.0};
      double[][] size = new double[][]{columnWidths, rowHeights};
      TableLayout tableLayout = new TableLayout(size);
      tableLayout.setHGap(2);
      tableLayout.setVGap(2);
      mainPanel
        .setLayout(tableLayout);

      analyzingFilesText =
        localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_x_files']");
      // Heading: the "$1" placeholder in the localised text becomes the total, for example 12.
      mainPanel.add(new AntialiasedLabel(analyzingFilesText.replace("$1", String.valueOf(this.total))), "0,0");

      this.dirLabel = new AntialiasedLabel();
      mainPanel.add(this.dirLabel, "0,2");

      this.fileLabel = new AntialiasedLabel();
      mainPanel.add(this.fileLabel, "0,3");

      // Horizontal bar from 0 to 100; because its string is painted and later set explicitly, it
      // shows the count caption instead of a plain percentage.
      this.progressBar = new JProgressBar(0, 0, 100);
      this.progressBar.setStringPainted(true);
      mainPanel.add(this.progressBar, "0,5");

      mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      add(mainPanel, BorderLayout.CENTER);

      add(createCancelPanel(), BorderLayout.SOUTH);

      setSize(500, 188);

      this.filesAnalyzedFormat = localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/jlabel[@id='x_files_analyzed']");
      this.analyzingFileText = localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_file']");
      this.analyzingDirText = localeManager.getText("general/dialogs/dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_dir']");

      setProgress(0);
      // Registered last, so closing the window calls finish just as the cancel button does.
      addWindowListener(new AnalyzingDialogCloseListener(this));
    }
  }

  private JPanel createCancelPanel() {
    JPanel panel = new JPanel();
    ShortcutButton cancelButton = new ShortcutButton();
    I18nManager2.getInstance().translateButton(cancelButton, "general/jbutton[@id='cancel']");
    cancelButton.addActionListener(new AnalyzingDialogCancelListener(this));
    panel.add(cancelButton);
    return panel;
  }

  public final boolean isFinished() {
    return this.finished;
  }

  public final void showFile(Track3 track) {
    // The directory label changes only when the parent is an existing directory; otherwise it
    // keeps its previous text. Each tooltip repeats its label's full text.
    File dir = track.getFile().getParentFile();
    if (dir.isDirectory()) {
      this.dirLabel.setText(this.analyzingDirText.concat(" ").concat(dir.getAbsolutePath()));
      this.dirLabel.setToolTipText(this.dirLabel.getText());
    }
    this.fileLabel.setText(this.analyzingFileText.concat(" ").concat(track.getFile().getName()));
    this.fileLabel.setToolTipText(this.fileLabel.getText());
  }

  /**
   * Converts files done into a whole percent by integer division. With total 7 and count 3, value
   * is 300 / 7 = 42 and the caption gets "3/7". When count reaches total the value is 100 and the
   * dialog disposes itself. Needs a positive total, since total is the divisor.
   */
  public final void setProgress(int count) {
    int value = 100 * count / this.total;
    this.progressBar.setValue(value);
    String progressText = this.filesAnalyzedFormat.replace("$1", String.valueOf(count) + "/" + String.valueOf(this.total));
    this.progressBar.setString(progressText);
    if (value >= 100) {
      dispose();
    }
  }
}
