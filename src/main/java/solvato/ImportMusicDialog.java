/*
 * Builds, lays out and at once shows a dialog for importing a music directory. It has two panels:
 * a main panel with a description, path field, browse, import and cancel buttons and a
 * remember-choice box, and a second panel of import choices. The dialog shows one of them, chosen
 * from the second panel's component count. The browse action and the private chooser method write
 * the path field and the copyFiles flag, and ok reads them. ok calls cancel first, so the
 * preference is saved and the dialog disposed before the import starts.
 */
package solvato;

import com.jidesoft.swing.AutoResizingTextArea;
import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog to import a directory with music files.
 */
public final class ImportMusicDialog extends OkCancelDialog2 {
  /**
   * Shows the selected directory.
   */
  SearchTextField pathField;
  /**
   * Passed to the import, set from the sub-directory option of the chooser.
   */
  boolean copyFiles = true;
  /**
   * Selected means the dialog should not appear again, so cancel stores the inverse as the
   * show-dialog preference.
   */
  private ThemedCheckBox rememberChoiceBox;

  /**
   * Performs cancel operation.
   */
  @Override
  public final void cancel() {
    // Runs for both buttons, because ok also calls cancel.
    SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(
            !rememberChoiceBox.isSelected());
    dispose();
  }

  /**
   * Performs ok operation.
   */
  @Override
  public final void ok() {
    // Disposing does not clear the field's text, so the path can still be read after this call.
    cancel();
    // Typed text and a chosen directory are treated alike. copyFiles stays true unless a chooser
    // selection changed it.
    File input = new File(pathField.getText());
    FileArchivePanel.getInstance().importFileIntoGroup(input, copyFiles, null);
  }

  /**
   * Initializes all swing components in this dialog window, sets properties and shows it.
   */
  public ImportMusicDialog() {
    super(MainWindow2.getInstance());
    I18nManager2 i18nManager = I18nManager2.getInstance();
    setTitle(i18nManager.getText("filearchive/dialogs/dialog[@id='import_music']/title"));

    AntialiasedLabel headline = new AntialiasedLabel();
    i18nManager.translateLabel(headline, "filearchive/dialogs/dialog["
            + "@id='import_music']/jlabel[@id='headline']");
    // Five points larger than the default font, so a 12-point font becomes 17.
    headline.setFont(headline.getFont().deriveFont(headline.getFont().getSize() + 5f));

    AutoResizingTextArea description = new AutoResizingTextArea();
    description.setFont(UIManager.getFont("Label.font"));
    description.setEditable(false);
    description.setOpaque(false);
    description.setWrapStyleWord(true);
    description.setLineWrap(true);
    description.setText(i18nManager.getText("filearchive/dialogs/dialog["
            + "@id='import_music']/jlabel[@id='description']/text"));
    // Gives the auto-resizing area a width to wrap against before layout. Its layout constraint
    // later keeps the preferred width at 350.
    description.setSize(350, 350);

    pathField = new SearchTextField();
    // Prefilled so that ok works without browsing.
    pathField.setText(SystemPreferences.getInstance().getDefaultUserMusicDir().getAbsolutePath());

    MultiFireButton browseButton = new MultiFireButton("Browse...");
    i18nManager.translateButton(browseButton, "general/jbutton[@id='browse']");
    browseButton.addActionListener(new BrowseAction(this));

    MultiFireButton importButton = new MultiFireButton();
    i18nManager.translateButton(importButton, "filearchive/dialogs/dialog["
            + "@id='import_music']/jbutton[@id='import_music']");
    importButton.addActionListener(new ImportAction(this));

    MultiFireButton cancelButton = new MultiFireButton("Cancel");
    i18nManager.translateButton(cancelButton, "general/jbutton[@id='cancel']");
    cancelButton.addActionListener(new CancelAction(this));

    String rememberChoiceLabel = i18nManager.getText("general/dialogs/dialog["
            + "@id='choice_dialog_on_frame_closing']/jcheckbox[@id='remember_choice']/label");

    // A missing or empty translation falls back to fixed English text.
    if (rememberChoiceLabel == null || rememberChoiceLabel.length() <= 0) {
      rememberChoiceLabel = "Don't show next time";
    }

    rememberChoiceBox = new ThemedCheckBox(rememberChoiceLabel);

    // Row constraints put the headline first, then a gap of at least 20 pixels, then a growing row
    // for whichever panel is added below.
    setLayout(new MigLayout("fill, wrap 1", "[fill]", "[]20::[fill, grow]"));
    JPanel mainPanel = new JPanel(new MigLayout("fill, insets 0, wrap 2", "[grow][]", "[grow]20::[]20::[][]"));

    add(headline, "grow, wmin 0");
    mainPanel.add(description, "grow, span 2, w 0:350:");
    mainPanel.add(pathField, "grow");
    mainPanel.add(browseButton, "");
    // Import and cancel share cell 0 2. The ok and cancel tags let MigLayout order the two buttons
    // in the platform's button order.
    mainPanel.add(importButton, "cell 0 2, span 2, tag ok");
    mainPanel.add(cancelButton, "cell 0 2, span 2, tag cancel");
    mainPanel.add(rememberChoiceBox, "span 2");

    JPanel importPanel = new JPanel(new MigLayout("", "[grow, right][right]", "[grow, bottom]"));
    MultiFireButton importFaButton = new MultiFireButton();
    MultiFireButton importBpmFaButton = new MultiFireButton(i18nManager.getText("toolswitchpanel/popupmenu/jmenu[@id='import']/subelements/jmenuitem[@id='import_bpm_fa']/label"));
    MultiFireButton importMusicButton = new MultiFireButton();
    MultiFireButton cancelImportButton = new MultiFireButton("Cancel");
    i18nManager.translateButton(importFaButton,
            "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_filearchive']");
    i18nManager.translateButton(importMusicButton,
            "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_music']");
    i18nManager.translateButton(cancelImportButton,
            "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='cancel_import']");
    importFaButton.addActionListener(new DialogCloseListener(this));
    importBpmFaButton.addActionListener(new HideAndRefreshListener(this));
    importMusicButton.addActionListener(new PanelSwapListener(this, importPanel, mainPanel));
    cancelImportButton.addActionListener(new CloseDialogListener(this));

    File backupDir = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory();
    // listFiles returns null when the directory is missing or cannot be read, which is why the
    // null check comes before the length check.
    File[] files = backupDir.listFiles(new ArchiveFileFilter(this));
    // The file archive import button is added only when the backups directory holds at least one
    // file the filter accepts.
    if (files != null && files.length > 0) {
      importPanel.add(importFaButton);
    }

    // The BPM import button is added only when a data directory is found.
    if (BpmProfiImporter.findDataDirectory() != null) {
      importPanel.add(importBpmFaButton);
    }
    importPanel.add(importMusicButton);
    importPanel.add(cancelImportButton);

    if (importPanel.getComponentCount() > 1) {
      add(importPanel);
    } else {
      add(mainPanel);
    }

    // pack sizes the dialog to its preferred sizes, and a null argument to setLocationRelativeTo
    // centers it on the screen.
    pack();
    setLocationRelativeTo(null);

    // Because the constructor shows the dialog, creating it is enough to display it.
    setVisible(true);
  }

  /**
   * Lets the user choose a directory and puts its path into the path field.
   */
  private void chooseDirectory() {
    // Same steps as BrowseAction. A cancelled chooser returns null and leaves both the path and
    // copyFiles unchanged.
    RecursiveLoadChooser chooser = RecursiveLoadChooser.getInstance();
    JFrame parent = new JFrame();
    File startPath = chooser.chooseFolder(parent);
    if (startPath == null) {
      return;
    }
    // Follows the chooser's sub-directory option; ok passes this value to the import.
    copyFiles = chooser.isSubDirsSelected();
    pathField.setText(startPath.getAbsolutePath());
  }

  /**
   * Creates and shows the dialog.
   */
  private static void createAndShow() {
    // The constructor already shows the dialog, so the reference is not used afterwards.
    ImportMusicDialog dialog = new ImportMusicDialog();
  }
}
