/*
 * Setup page for the light controller, made of a headline toolbar button, a combo box of all
 * controller types and a slot below it for the selected type's own editor. load builds the panels
 * once and clicks the headline button, whose listener asks the panel to show the root panel.
 * Choosing a type in the combo box replaces the editor with one created by that type. Feature 4 of
 * the audio player gates the page: without it the controller panel sits inside a pro-only overlay,
 * the editor is disabled and applySettings stores nothing. close resets the combo box and editor
 * to the stored preference.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Setup panel for choosing the light controller and editing its settings.
 *
 */
public final class LightControllerPanel extends BasePanel {
  private NamedToolbarButton controllerButton;
  private NamedToolbarButton headlineButton;
  private ContentPanel2 unusedPanel;
  private ContentPanel2 controllerPanel;
  /**
   * Outer container holding either controllerPanel or the overlay that wraps it. It is package
   * visible so ResetActionListener can show it.
   */
  ContentPanel2 rootPanel;
  private SettingsPanel controllerEditor;
  private SetupDialog host;
  private static String CONTROLLER_ID = "lightcontroller";
  private ComponentFactory settings;

  /**
   * Package visible so ControllerSelectionListener can read the selected type.
   */
  ThemedComboBox controllerCombo;

  private Logger logger = Logger
      .getLogger(this.getClass().getName());

  /**
   * Creates a new LightControllerPanel.
   */
  public LightControllerPanel(SetupDialog host) {
    super();
    this.host = host;
    this.settings = ComponentFactory.getDefault();
  }

  @Override
  protected RadioButtonPanel createButtonPanel() {
    headlineButton = new NamedToolbarButton(CONTROLLER_ID, "LightController");

    settings.localize(headlineButton, "setup/lightcontroller/jlabel[@id='headline_lightcontroller']");
    // Clicking the headline builds the panels if needed and shows the root panel.
    headlineButton.addActionListener(new ResetActionListener(this));
    RadioButtonPanel result = super.createButtonPanel();
    result.addItem(headlineButton);
    return result;
  }

  /**
   * Builds the panels and shows the root panel.
   */
  private void buildAndShowRootPanel() {
    buildPanels();
    showController(rootPanel);
  }

  @Override
  protected void load() {
    super.load();
    buildPanels();
    // The programmatic click runs ResetActionListener, so the root panel is shown when load ends.
    headlineButton.doClick();
  }

  @Override
  public void layoutContent() {
    // Panels are created on demand in load
  }

  /**
   * Can be called repeatedly; only the first call builds. controllerPanel being non null marks the
   * panels as built. Called from load and from every headline click.
   */
  final void buildPanels() {
	  // Panel already built
	  if (controllerPanel != null) {
		  return;
	  }
	// Composite panel: controller selection plus controller specific editor
	  controllerPanel = new ContentPanel2(this, this);
	  // One growing column that fills the width. The titled border reuses the headline's localized
	  // text.
	  JXPanel controllerSelectionPanel = new JXPanel(new MigLayout("insets 0,fill", "[grow]", "[]"));
	  controllerSelectionPanel.setOpaque(false);
	  controllerSelectionPanel.setBorder(PanelBorders.createTitledBorderFor(settings.getText("setup/lightcontroller/jlabel[@id='headline_lightcontroller']/text"), controllerSelectionPanel));

	  controllerCombo = new ThemedComboBox(LightControllerType.getAll());
	  controllerCombo.addActionListener(new ControllerSelectionListener(this));

	  controllerCombo.setRenderer(new LightControllerCellRenderer());
	  controllerSelectionPanel.add(controllerCombo, "grow");

	  // Two stacked rows: row 0 holds the selection box and row 1 holds the type specific editor
	  // that showController adds.
	  controllerPanel.setLayout(new MigLayout("insets 0, flowy", "[fill,grow]", "[][]"));
	  controllerPanel.add(controllerSelectionPanel, "cell 0 0, grow");

	  rootPanel = new ContentPanel2(this, this);
	  rootPanel.setLayout(new MigLayout("ins 0,fill", "[grow,fill]", "[grow,fill]"));
	  // Without feature 4 the controller panel is shown inside the layer of a ProOnlyPanel overlay
	  // instead of directly.
	  if (!NativeAudioPlayer.isFeatureEnabled(4)) {
		  BusyOverlay panel = new ProOnlyPanel(controllerPanel);
		  rootPanel.add(panel.layer, "grow");
	  } else {
		  rootPanel.add(controllerPanel, "grow");
	  }
  }

  void showController(LightControllerType controller) {
	  // controllerPanel is used without a null check, so buildPanels must have run first. The old
	  // editor is removed first so that row 1 never holds two editors. A null type, or a type that
	  // creates no editor, leaves the slot empty.
	  if (controllerEditor != null) {
		  controllerPanel.remove(controllerEditor);
	  }
	  if (controller != null) {
		  controllerEditor = controller.createEditor();
		  if (controllerEditor != null) {
			  controllerPanel.add(controllerEditor, "cell 0 1,grow");
			  // The editor is enabled only when feature 4 is on, and it is loaded after being
			  // added to the panel.
			  controllerEditor.setEnabled(NativeAudioPlayer.isFeatureEnabled(4));
	          controllerEditor.load();
		  }
	  }


	  controllerPanel.revalidate();
	  // After revalidating, the setup frame fits its height to the new content.
	  host.getFrame().packHeight();
  }

  private void updateComboState() {
    if (!NativeAudioPlayer.isFeatureEnabled(4)) {
        controllerCombo.setEnabled(false);
    } else {
        controllerCombo.setEnabled(true);
    }
  }

  @Override
  public boolean applySettings() {
    // The chosen type and the editor's own settings are saved only when feature 4 is on. The
    // result is false in every case.
    if(NativeAudioPlayer.isFeatureEnabled(4)) {
        SystemPreferences.getInstance().setLightController((LightControllerType) controllerCombo.getSelectedItem());
        if (controllerEditor != null) {
          controllerEditor.save();
        }
    }
    return false;
  }

  @Override
  public void discardChanges() {
    // Discarding restores the stored controller through close.
    close();
  }

  private void applyController() {
    // Runs the same steps as applySettings, returning early without feature 4.
    if (!NativeAudioPlayer.isFeatureEnabled(4))
      return;
    SystemPreferences.getInstance().setLightController((LightControllerType)controllerCombo.getSelectedItem());
    if (controllerEditor != null)
      controllerEditor.save();
  }

  @Override
  public void close() {
    // The combo box is enabled exactly when feature 4 is on, the same rule updateComboState
    // applies.
    if (!NativeAudioPlayer.isFeatureEnabled(4)) {
        controllerCombo.setEnabled(false);
    } else {
        controllerCombo.setEnabled(true);
    }
    headlineButton.setSelected(true);
    controllerCombo.setSelectedItem(SystemPreferences.getInstance().getLightController());
	// The editor is rebuilt for the stored controller by a direct call, not left to the combo
	// box's listener.
	showController(SystemPreferences.getInstance().getLightController());
  }

}
