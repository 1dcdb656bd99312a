package solvato;

import java.awt.Rectangle;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;

public final class FadingModePanel extends FadingPanel2 {

  //
  // CLASS VARIABLES
  //

  private Logger logger5;

  //
  // CONSTRUCTORS
  //

  /**
   * Private constructor; the instance is created by the static factory.
   * 
   * @param allExits
   *          unused.
   */
  private FadingModePanel(boolean allExits) {
    super(false);
    Logger.getLogger(this.getClass().getName());
  }

  //
  // ACCESSORS
  //

  /**
   * Returns the unique instance of this panel, creating it on first use.
   * 
   * @return the panel instance.
   */
  private static FadingPanel2 applyPanelSettings() {
    // The single instance is created lazily without synchronization, so the first call must come
    // from one thread.
    if (mixerInstance == null) {
      mixerInstance = new FadingModePanel(false);
    }
    return mixerInstance;
  }

  @Override
  protected final ComponentBounds getPanelSettings() {
    return switchablePanelSettings;
  }

  /**
   * Creates the fading display, mode buttons, slider and toggles.
   */
  @Override
  public final void buildComponents() {

    //
    // SETTING UP THE BASIC PANEL SETTINGS
    //
    setOpaque(false);
    // Null layout: each child positions itself, typically from the skin.
    setLayout(null);

    fadingDisplay = FadingDisplay.getInstance();
    add(fadingDisplay);

    // FADING / CUE MODE RADIO BUTTONS

    // set a button group to allow only one button to be pressed at a time...
    final ButtonGroup buttonGroup = new ButtonGroup();
    modeXButton = new FadingModeButton(false, 0, "mixer,b_fpx","fpx", "fadingModeX");
    buttonGroup.add(modeXButton);
    add(modeXButton);
    modeTButton = new FadingModeButton(false, 1, "mixer,b_fpt", "fpt", "fadingModeT");
    buttonGroup.add(modeTButton);
    add(modeTButton);
    modeKButton = new FadingModeButton(false, 3, "mixer,b_fpk", "fpk", "fadingModeK");
    buttonGroup.add(modeKButton);
    add(modeKButton);
    // The C button is always created but is grouped and shown only when native feature 10 is
    // enabled. Otherwise it stays detached from the panel.
    modeCButton = new FadingModeButton(false, 2, "mixer,b_fpc", "fpc", "fadingModeC");
    if (NativeAudioPlayer.isFeatureEnabled(10)) {
      buttonGroup.add(modeCButton);
      add(modeCButton);
    }
    fadingSlider = new FadingDurationSlider(false);
    add(fadingSlider);

    // AUTO MIX
    automixToggle = new AutoMixButton(false);
    add(automixToggle);

    // SYNC
    final SyncButton syncButton = new SyncButton(false);
    syncButton.setOpaque(true);
    // The sync button is kept in no field, starts hidden, and has fixed bounds of 20x20 at 70,98.
    syncButton.setVisible(false);
    syncButton.setBounds(new Rectangle(70, 98, 20, 20));
    add(syncButton);

    resetButton = new NextButton(null, false);
    add(resetButton);

    // TOV VALUE
    tovManButton = new TovButton(false);
    add(tovManButton);

  }
}
