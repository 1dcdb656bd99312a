/*
 * Shows the master output levels as two meters over a skin background, whose image, size and
 * layout come from the skin's master levels entry. The constructor creates the refresh timer but
 * does not start it. A component listener on the master's parent panel starts the timer when that
 * panel is shown and stops it when it is hidden, and each tick pushes the native master levels
 * into setLevels.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.net.URL;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.jdom.Element;

/**
 * A panel with the two master level meters, refreshed by a timer while the
 * master panel is shown.
 */
public final class MasterLevelsPanel2 extends JPanel {
  private Skin2 skin;
  private Logger logger = Logger.getLogger(this.getClass().getName());
  private String path;
  /** Skin path of the master levels entry. */
  private String levelsPath;
  private LevelsSlider leftMeter;
  private LevelsSlider rightMeter;
  private ImageIcon background;
  private MasterVolumePanel master;

  private Timer refreshTimer;

  /**
   * Timer delay in milliseconds, which gives about 18 refreshes a second.
   */
  private static final int REFRESH_MS = 55;

  public MasterLevelsPanel2(final MasterVolumePanel master) {
    this.skin = Skin2.getInstance();
    this.setLayout(null);
    this.leftMeter = new LevelsSlider(null, "left", "master_effects/volume_gain/levels");
    add(leftMeter);
    this.rightMeter = new LevelsSlider(null, "right", "master_effects/volume_gain/levels");
    add(rightMeter);
    this.levelsPath = "master_effects/volume_gain/levels";
    // Runs after levelsPath is assigned, since loadSkin looks up the skin element by that path.
    loadSkin();
    final PositionDragHandler handler =  new PositionDragHandler(this);
    handler.install();
    master.parentPanel.addComponentListener(new MasterLevelsVisibilityAdapter(this));
    this.refreshTimer = new Timer(REFRESH_MS, new MasterLevelsTimerListener(this));
  }

  public final void stopRefresh() {
    refreshTimer.stop();
  }

  public final void startRefresh() {
    refreshTimer.start();
  }

  private Timer getRefreshTimer() {
    return refreshTimer;
  }

  private void loadSkin() {
    // Skin settings apply only when the UM25 preference is set; otherwise the panel keeps no
    // background and its default size.
    if (!SystemPreferences.getInstance().isUM25()) {
      return;
    }
    
    if (skin == null) {
      logger.warning("No skin loaded!");
      return;
    }
    logger.info("Skinning Master-Levels...");
    final WidgetInfo w_info = new WidgetInfo();
    try {
      final Element levels_policy = skin.getElement(levelsPath);
      final Element id_image =  levels_policy.getChild("images");
      // Without an images child the background stays unset, and the size is not taken from it.
      if(id_image != null) {
        URL url = skin.buildSkinResourceUrl(id_image.getAttributeValue("bg"));
        this.background = new ImageIcon(url);
      }
      if(background != null) {
        setSize(background.getIconWidth(), background.getIconHeight());
      }
      SkinParser.readLayout(levels_policy, w_info);
      SkinParser.applyComponent(this, w_info);
    }
    catch (Exception e) {
      logger.warning("Skin-Error: Couldn't load level settings. -> "+ e.getMessage() + "ID:" + levelsPath);
    }
  }

  /**
   * JPanel's constructor calls updateUI before this class's fields are assigned, so skin is null
   * at that point and the check skips loadSkin.
   */
  @Override
  public final void updateUI() {
    if (skin != null) {
      loadSkin();
    }
  }

  /**
   * Sets the levels of both meters.
   * 
   * @param levels
   *          the levels to set, or null to reset both meters to 0.
   */
  public final void setLevels(final IntBuffer levels) {
    if (levels == null) {
      leftMeter.setValue(0);
      rightMeter.setValue(0);
      return;      
    }
    // Absolute get leaves the buffer position unchanged; index 0 feeds the left meter and index 1
    // the right, with no offset applied.
    int leftLevel = levels.get(0);
    leftMeter.setValue(leftLevel);
    final int rightLevel = levels.get(1);
    rightMeter.setValue(rightLevel);    
  }

  /**
   * Paints the background image.
   * 
   * @param graphics
   *          the graphics context to paint to.
   */
  @Override
  protected final void paintComponent(final Graphics graphics) {
    super.paintComponent(graphics);
    if (background != null) {
      background.paintIcon(this, graphics, 0, 0);
    }
  }
}
