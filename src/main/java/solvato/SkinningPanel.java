/*
 * Settings page for choosing the application's skin: a table of installed skins with add, remove,
 * use and refresh buttons beside a read-only detail panel for the selected skin. Button actions
 * reach actionPerformed and are dispatched by command string; adding copies files into the default
 * skin directory, removing deletes the selected entry, and both then reload the table through
 * ReloadSkinsWorker. That worker shares the table, busy layer, refresh button and currentSkinFile
 * with this class. Applying a skin sets currentSkinFile and runs a SkinApplier behind the main
 * window's glass. The widgets are built once by load and are null before it runs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class SkinningPanel extends SkinPanel implements ActionListener
{
  private ThemedLabel themedLabel;
  /**
   * Source of the localized texts, looked up by path expressions such as setup/skinning/....
   */
  ConfigLookup config = ConfigLookup.getInstance();
  /**
   * File of the skin treated as current; set by applySkinEntry, restoreSkin and ReloadSkinsWorker,
   * and written to preferences by applySettings.
   */
  File currentSkinFile = null;
  SystemPreferences preferences = SystemPreferences.getInstance();

  private JLabel previewLabel = null;
  /**
   * Read and written only through getSelectedSkin and setSelectedSkin.
   */
  private SkinEntry selectedSkin = null;

  /**
   * The read-only detail fields below are created in createInfoPanel and filled by
   * showSkinDetails.
   */
  private JTextField nameField;

  private JTextField descriptionField;

  private JTextField resolutionField;

  private JTextField licenceField;

  private JTextField copyrightField;

  private JTextField versionField;

  private JTextField authorField;

  Logger logger = Logger.getLogger(getClass().getName());

  /**
   * Starts disabled and is disabled again while a skin is applied; layoutContent makes it the root
   * pane's default button.
   */
  Button2 applyButton;

  /**
   * Disabled while a reload runs and re-enabled by ReloadSkinsWorker when it finishes.
   */
  Button2 refreshButton;

  SkinTable skinTable;

  private JLabel skinCountLabel;

  /**
   * Action commands that actionPerformed compares with the command of the clicked button.
   */
  private static String addSkinCommand = "add_skin";
  private static String removeSkinCommand = "remove_skin";
  private static String refreshListCommand = "refresh_list";
  private static String applySkinCommand = "apply_skin";
  private static String skinningKey = "skinning";
  /**
   * Wraps the skin table and shows the busy indicator while a reload runs; its layer component is
   * what goes into the layout.
   */
  BusyLayer busyLayer;
  Button2 removeButton;
  /**
   * Offers the shown skin's files as color schemes.
   */
  JComboBox colorSchemeCombo;
  private SettingsButton skinningButton;
  /**
   * Non-null once buildLayout has run, which keeps the layout from being built twice.
   */
  CardPanel contentPanel;
  /**
   * The most recent reload; one still running is cancelled before a new one starts.
   */
  private SwingWorker reloadWorker;

  public final Button2 getApplyButton()
  {
    return this.applyButton;
  }

  public final SkinEntry getSelectedSkin()
  {
    return this.selectedSkin;
  }

  public final void setSelectedSkin(SkinEntry selectedSkin) {
    this.selectedSkin = selectedSkin;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // Commands are compared with equals on the constant, so a null or unknown command matches no
    // branch and does nothing.
    String actionCommand = event.getActionCommand();
    if (applySkinCommand.equals(actionCommand))
    {
      applySelected();
    } else if (refreshListCommand.equals(actionCommand)) {
      reloadSkins();
    } else if (addSkinCommand.equals(actionCommand)) {
      addSkinFilesFromChooser();
    } else if (removeSkinCommand.equals(actionCommand)) {
      // Asks for confirmation; only a result of 0 deletes the selected skin and reloads the list.
      String message = this.config.getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/message");
      String title = this.config.getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/title");
      int result = DialogUtil.showChoice(AppContext4.getMainWindow(), message, title, 0);
      if (result == 0) {
        this.skinTable.deleteSelectedSkin();
        reloadSkins();
      }
    }
  }

  private void addSkinFilesFromChooser()
  {
    // Each chosen file is copied into the default skin directory under its own name, so a file
    // Dark picked from any folder ends up at that directory plus the separator plus Dark.
    File defaultDir = new File(SystemPreferences.getInstance().getSkinDefaultDirectory());
    FileChooser chooser = new FileChooser(AppContext4.instance, new File(SystemPreferences.getInstance().getSkinDefaultDirectory()), false, true);

    chooser.setDialogTitle(this.config.getText("general/dialogs/jdialog[@id='add_skins']/title"));
    chooser.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.SKINS.filter });
    File[] files = chooser.showOpenDialog();
    // A null result skips both the copying and the reload.
    if (files != null) {
      // copy every chosen skin into the default skin directory
      for (File file : files) {
        File newFile = new File(defaultDir.getAbsolutePath().concat(File.separator).concat(file.getName()));
        FileScanner.copyFile(file, newFile);
      }
      // One reload after all copies makes the table show the new skins.
      reloadSkins();
    }
  }

  /**
   * Starts a background reload: disables refresh and the table and shows the busy layer, and
   * ReloadSkinsWorker undoes all three when done. skinTable and busyLayer are used without null
   * checks, so the layout must be built first.
   */
  public void reloadSkins() {
    if (this.refreshButton != null) {
      this.refreshButton.setEnabled(false);
    }

    // A reload still running is cancelled with interruption before the new worker replaces it; a
    // cancelled SwingWorker still calls its done method.
    if ((this.reloadWorker != null) && (!this.reloadWorker.isDone())) {
      this.reloadWorker.cancel(true);
    }
    this.reloadWorker = new ReloadSkinsWorker(this);
    this.skinTable.setEnabled(false);
    this.busyLayer.setBusy(true, "Reloading Skins...");
    this.reloadWorker.execute();
  }

  public final void updateSkinCount()
  {
    // Singular or plural by count: 3 gives " 3 Skins available", while 1 and 0 both give the
    // singular form, as in " 0 Skin available".
    int count = this.skinTable.getRowCount();
    if (count > 1) {
      this.skinCountLabel.setText(" " + count + " Skins available");
    } else {
      this.skinCountLabel.setText(" " + count + " Skin available");
    }
  }

  @Override
  public final boolean applySettings()
  {
    // Stores the current skin file in preferences when one is set; the result is false in every
    // case.
    if (this.currentSkinFile != null) {
      this.preferences.setSkin(this.currentSkinFile);
    }
    return false;
  }

  private void saveSkinSelection() {
    // Same storing step as applySettings, without a result.
    if (this.currentSkinFile != null) {
      this.preferences.setSkin(this.currentSkinFile);
    }
  }

  final void applySelected() {
    // Only skins the resource manager supports are applied; configure is called once in the check
    // and again here for the entry to apply.
    if (isSelectedSupported()) {
      SkinEntry entry = this.skinTable.configure();
      applySkinEntry(entry);
    }
  }

  /**
   * Makes the entry the current skin and applies it behind the main window's glass. The previous
   * file goes to SkinApplier so it can be restored; the apply button and table stay disabled until
   * something re-enables them, such as layoutContent or a reload.
   */
  final void applySkinEntry(SkinEntry entry) {
    File oldSkin = this.currentSkinFile;
    this.currentSkinFile = entry.file;
    this.applyButton.setEnabled(false);
    this.skinTable.setEnabled(false);

    SkinApplier skinApplier = new SkinApplier(this, oldSkin);
    SetupDialog setupDialog = SetupDialog.getInstance();
    // Sends the setup dialog's frame behind other windows while the skin is applied.
    setupDialog.frame.toBack();
    AppContext4.getMainWindow().runAfterGlass("Skinning...", new Runnable[] { skinApplier });
  }

  @Override
  public final void discardChanges() {}

  @Override
  public final void close()
  {
    // Closing reloads the list, which also reselects the skin stored in preferences.
    reloadSkins();
  }

  @Override
  protected final RadioButtonPanel createButtonPanel()
  {
    // Adds one settings button for the skin list to the inherited button panel; load clicks it.
    this.skinningButton = new SettingsButton(skinningKey, this.config.getText("setup/skinning/l_available_skins/label"));

    this.skinningButton.addActionListener(new SetupActionListener(this));

    RadioButtonPanel p = super.createButtonPanel();
    p.addItem(this.skinningButton);
    return p;
  }

  private JComponent createSkinTablePane()
  {
    this.skinTable = new SkinTable(this);
    this.skinTable.getSelectionModel().addListSelectionListener(new SelectionChangeHandler(this));
    this.busyLayer = new BusyLayer(new ListItemPanel(this.skinTable));
    this.busyLayer.applyBusyStyle();
    return this.busyLayer.layer;
  }

  private void confirmRemoveSkin()
  {
    // Same confirmation and removal steps as the remove branch of actionPerformed.
    String message = this.config.getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/message");
    String title = this.config.getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/title");
    int result = DialogUtil.showChoice(AppContext4.getMainWindow(), message, title, 0);
    if (result == 0) {
      this.skinTable.deleteSelectedSkin();
      reloadSkins();
    }
  }

  @Override
  protected final void load()
  {
    // doClick needs skinningButton, which createButtonPanel sets, and runs after buildLayout so
    // the content exists when the button acts.
    super.load();
    buildLayout();
    this.skinningButton.doClick();
  }

  private void buildLayout()
  {
    // Returns early once contentPanel exists, so repeated load calls keep the existing widgets.
    if (this.contentPanel != null) { return;
    }
    this.skinTable = new SkinTable(this);
    this.skinTable.getSelectionModel().addListSelectionListener(new SelectionChangeHandler(this));
    this.busyLayer = new BusyLayer(new ListItemPanel(this.skinTable));
    this.busyLayer.applyBusyStyle();

    // The busy layer's component is wrapped again in a ListItemPanel before it goes into the
    // layout.
    ListItemPanel skinTablePane = new ListItemPanel(this.busyLayer.layer);

    this.contentPanel = new CardPanel(this, this);

    // The table column takes 70 parts of spare width; after a gap of at least 10 pixels, the info
    // column takes 30 parts with a minimum of 150 and a preferred width of 200 pixels.
    String columnDef = "[fill,grow 70]10::[150:200:,fill,grow 30]";
    String rowDef = "[fill,grow]";

    this.contentPanel.setLayout(new MigLayout("insets 0 0 0 0", columnDef, rowDef));

    JPanel tableButtonsPanel = new JPanel(new MigLayout("flowy,insets 0 0 0 0", "[grow,fill]", "[grow,fill][]"));
    tableButtonsPanel.setOpaque(false);
    tableButtonsPanel.add(skinTablePane, "grow");

    tableButtonsPanel.add(createActionButtons(), "");

    this.contentPanel.add(tableButtonsPanel, "cell 0 0, grow");
    this.contentPanel.add(createInfoPanel(), "cell 1 0, span 0 2, grow, hmin 10");
  }

  private JPanel createActionButtons()
  {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setOpaque(false);
    this.skinCountLabel = new JLabel("");

    Button2 addButton = new Button2("+ Add...");
    // These client properties ask Quaqua and the macOS look and feel for the placard and textured
    // button styles; look and feels that do not read these keys keep their normal style.
    addButton.putClientProperty("Quaqua.Button.style", "placard");
    addButton.putClientProperty("JButton.buttonType", "textured");
    this.config.localizeButton(addButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']");

    addButton.addActionListener(this);
    addButton.setActionCommand(addSkinCommand);

    this.removeButton = new Button2("- Remove...");
    this.removeButton.putClientProperty("Quaqua.Button.style", "placard");
    this.removeButton.putClientProperty("JButton.buttonType", "textured");
    this.config.localizeButton(this.removeButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='remove_skins']");

    this.removeButton.addActionListener(this);
    this.removeButton.setActionCommand(removeSkinCommand);

    this.applyButton = new Button2("Use Skin");
    this.applyButton.putClientProperty("Quaqua.Button.style", "placard");
    this.applyButton.putClientProperty("JButton.buttonType", "textured");
    this.config.localizeButton(this.applyButton, "setup/skinning/jbutton[@id='apply_skin']");
    // Starts disabled until a selection elsewhere enables it.
    this.applyButton.setEnabled(false);

    this.applyButton.setActionCommand(applySkinCommand);
    this.applyButton.addActionListener(this);

    this.refreshButton = new Button2("Refresh");
    this.refreshButton.putClientProperty("Quaqua.Button.style", "placard");
    this.refreshButton.putClientProperty("JButton.buttonType", "textured");
    this.config.localizeButton(this.refreshButton, "setup/skinning/jbutton[@id='refresh_list']");

    this.refreshButton.addActionListener(this);
    this.refreshButton.setActionCommand(refreshListCommand);

    // "[][]push[][]" keeps add and remove at the left and pushes apply and refresh to the right
    // edge.
    buttonPanel.setLayout(new MigLayout("insets 0 0 0 0, gap 0 0 0", "[][]push[][]", "[]"));
    buttonPanel.add(addButton);
    buttonPanel.add(this.removeButton, "");

    buttonPanel.add(this.applyButton);
    buttonPanel.add(this.refreshButton, "");
    return buttonPanel;
  }

  private JPanel createInfoPanel() {
    this.colorSchemeCombo = new DeviceComboBox();
    this.previewLabel = new HeaderLabel();
    this.previewLabel.setOpaque(false);

    ThemedLabel nameLabel = new ThemedLabel(this.config.getText("setup/skinning/jlabel[@id='name']/text"));

    this.nameField = createReadOnlyField();
    this.descriptionField = createReadOnlyField();
    this.resolutionField = createReadOnlyField();
    this.versionField = createReadOnlyField();

    this.licenceField = createReadOnlyField();
    // The licence text is drawn in the theme's red-orange color.
    this.licenceField.setForeground(Theme.redOrangeColor);

    this.authorField = createReadOnlyField();
    this.copyrightField = createReadOnlyField();

    JXPanel infoPanel = new JXPanel();
    infoPanel.setOpaque(false);
    // flowy puts each added row below the previous one, with at least 6 pixels between rows.
    infoPanel.setLayout(new MigLayout("flowy,insets 0 0 0 0, gap 0", "[fill,grow,center]", "[]6::"));

    infoPanel.add(this.previewLabel, "center");
    infoPanel.add(createLabeledRow(this.config.getText("setup/skinning/jlabel[@id='colorscheme']/text"), this.colorSchemeCombo));
    infoPanel.add(createLabeledRow(this.config.getText("setup/skinning/jlabel[@id='name']/text"), this.nameField));
    infoPanel.add(createLabeledRow(this.config.getText("setup/skinning/jlabel[@id='description']/text"), this.descriptionField));
    infoPanel.add(createLabeledRow(this.config.getText("setup/skinning/jlabel[@id='resolution']/text"), this.resolutionField));
    infoPanel.add(createLabeledRow(this.config.getText("setup/skinning/jlabel[@id='version']/text"), this.versionField));
    infoPanel.add(createLabeledRow(this.config.getText("setup/skinning/jlabel[@id='licence']/text"), this.licenceField));

    infoPanel.add(createLabeledRow(this.config.getText("setup/skinning/jlabel[@id='author']/text"), this.authorField));
    infoPanel.add(createLabeledRow(this.config.getText("setup/skinning/jlabel[@id='copyright']/text"), this.copyrightField));

    return infoPanel;
  }

  /**
   * Every detail field is a non-editable PathField made here.
   */
  private static JTextField createReadOnlyField() {
    PathField field = new PathField();
    field.setEditable(false);
    return field;
  }

  /**
   * Stacks a header label, indented by 4, over the component; "0!" fixes the gap between them at
   * zero.
   */
  private static JXPanel createLabeledRow(String labelText, JComponent component) {
    JXPanel row = new JXPanel(new MigLayout("insets 0,fill, flowy", "[grow]", "[]0![]"));
    row.setOpaque(false);
    row.add(new HeaderLabel(labelText), "gap 4");
    row.add(component, "grow");
    return row;
  }

  @Override
  public final void layoutContent()
  {
    // Re-enables the table and makes the apply button the default button, so Enter in the root
    // pane triggers it; each step is skipped while its target is null.
    if (this.skinTable != null) {
      this.skinTable.setEnabled(true);
    }
    if (getRootPane() != null) {
      getRootPane().setDefaultButton(this.applyButton);
    }
  }

  public final void showSkinDetails(SkinEntry entry)
  {
    URL url = entry.iconUrl;
    ImageIcon icon = new ImageIcon(url);
    // Scales the preview to 150 pixels wide, with -1 keeping the aspect ratio and 4 being
    // Image.SCALE_SMOOTH; a 300 by 200 icon becomes 150 by 100.
    ImageIcon scaledIcon = new ImageIcon(icon.getImage().getScaledInstance(150, -1, 4));

    this.previewLabel.setIcon(scaledIcon);
    this.nameField.setText(entry.skinName);
    this.versionField.setText(entry.version);
    this.licenceField.setText(entry.license);
    this.descriptionField.setText(entry.description);
    this.authorField.setText(entry.author);
    this.copyrightField.setText(entry.copyright);
    this.resolutionField.setText(entry.resolution);
    // A new model selects its first item when the array is not empty, which stays selected unless
    // the loop below finds the stored scheme.
    this.colorSchemeCombo.setModel(new DefaultComboBoxModel(entry.skinFiles));
    // Any exception while comparing with the active skin, such as a bad URI, is swallowed and
    // leaves the combo's selection as set by the new model.
    try
    {
      File skinFile = entry.file.getAbsoluteFile();
      File activeSkinFile = new File(SystemPreferences.getInstance().getSkin().toURI());

      // preselect the stored color scheme when the shown skin is the active one
      if (skinFile.equals(activeSkinFile)) {
        String selectedScheme = SystemPreferences.getInstance().getSkinColorScheme();
        // Items are matched by key, and the first one whose key equals the stored scheme is
        // selected.
        for (int i = 0; i < this.colorSchemeCombo.getItemCount(); i++) {
          KeyLabel prop = (KeyLabel)this.colorSchemeCombo.getItemAt(i);
          if (prop.key.equals(selectedScheme)) {
            this.colorSchemeCombo.setSelectedItem(prop);
            break;
          }
        }
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Same test as isSelectedSupported, open to callers in other classes.
   */
  public final boolean isSelectedSkinValid() {
    return isSelectedSupported();
  }

  /** True when the skin selected in the list can be switched to. */
  final boolean canSwitch() {
    return isSelectedSupported();
  }

  /**
   * Goes back to the given skin after the chosen one was refused: it is the current skin again
   * and is selected in the list.
   */
  final void restoreSkin(SkinInfo skin) {
    // Only the in-memory current file and the table selection change; preferences are written
    // later by applySettings.
    this.currentSkinFile = skin.getFile();
    this.skinTable.selectSkin(skin);
  }

  private boolean isSelectedSupported() {
    // Asks the ResourceManager singleton whether the table's configured selection is supported,
    // calling configure on every check.
    ResourceManager resourceManager = ResourceManager.getInstance();
    SkinInfo selected = this.skinTable.configure();
    return resourceManager.isSupported(selected);
  }
}
