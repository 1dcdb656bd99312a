package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.net.URL;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdom.Element;

/**
 * A panel with a left and a right level meter drawn over a skin background.
 */
public final class LevelsPanel extends JPanel {

  /**
   * Null-layout children are positioned by the skin. The level for each meter comes from
   * setLevels.
   */
  private AbstractPlayer context;

  private Skin2 skin;

  private Logger logger = Logger.getLogger(this.getClass().getName());

  /** Skin path of this panel's levels entry. */
  private String levelsPath;

  private JProgressBar leftMeter;

  private JProgressBar rightMeter;

  private ImageIcon background;

  private double peak;

  /** The label of the meters. */
  private String label;

  /**
   * Creates a new panel.
   * 
   * @param player 
   *          the audio player the levels to show correspond to.
   * @param path
   *          the skin path the levels entry is located under.
   */
  public LevelsPanel(final AbstractPlayer player, final String path) {
    this.skin = Skin2.getInstance();
    this.setLayout(null);

    // The skin path of the levels entry is the given path plus an id built from the player's id.
    // For example, path "mixer" and id 1 give "mixer/levels[@id='levels1']".
    leftMeter = new LevelsSlider(player, "left", path + "/levels[@id='levels"+ player.getChannelId() +"']");
    rightMeter = new LevelsSlider(player, "right", path + "/levels[@id='levels"+ player.getChannelId() +"']");
    this.levelsPath = path + "/levels[@id='levels"+ player.getChannelId() +"']";

    add(leftMeter);
    add(rightMeter);

    final PositionDragHandler handler =  new PositionDragHandler(this);
    addMouseListener(handler);
    addMouseMotionListener(handler);   
    // JPanel's constructor already called updateUI, but skin was still null then, so nothing
    // loaded. This call loads the skin now that levelsPath is set.
    updateUI();
  }

  /**
   * Loads the settings from the skin: the position, the background image and
   * the size derived from it.
   */
  private void loadSkin() {
    if (skin == null) {
      logger.warning("No skin loaded!");
      return;
    }
    logger.info("Create Levels Skin...");

    Element levels_policy; 

    // A missing element or attribute lands in the catch below. The panel then keeps its current
    // location and size, and background may stay null.
    try {
      levels_policy = skin.selectElement(levelsPath);
      Element levels_images =  levels_policy.getChild("images");              
      Element levels_Params = levels_policy.getChild("settings");
      int x = levels_Params.getAttribute("x").getIntValue();
      int y = levels_Params.getAttribute("y").getIntValue();
      setLocation(x, y);

      String filename = levels_images.getAttributeValue("bg");  
      URL url = skin.buildSkinResourceUrl(filename);            
      background = ImageLoader.loadIcon(url);
      
      // The panel's size is the background image's size.
      setSize(background.getIconWidth(), background.getIconHeight());
      setPreferredSize(new Dimension(getWidth(), getHeight()));
    }

    catch (Exception exc) {
      logger.warning("Skin is corrupt! Couldn't load level settings. -> "+exc.getMessage());
    }
  }

  @Override
  public final void updateUI() {
    if (skin != null) {
      loadSkin();
    }
  }

  /**
   * Sets the levels of both meters, each shifted down by 1000.
   * 
   * @param levels
   *          the levels to set, or null to reset both meters to 0.
   */
  public final void setLevels(final IntBuffer levels) {
    if (levels == null) {
      leftMeter.setValue(0);
      rightMeter.setValue(0);
    } else {
      // The buffer must hold at least two entries, read at absolute indices 0 and 1. Each level is
      // shifted down by 1000, so 1500 shows as 500.
      int leftLevel = levels.get(0)-1000;
      leftMeter.setValue(leftLevel);
      int rightLevel = levels.get(1)-1000;
      rightMeter.setValue(rightLevel);
    }
  }

  /**
   * Paints the background image.
   * 
   * @param graphics
   *          the graphics context to paint to.
   */
  @Override
  protected final void paintComponent(final Graphics graphics) {
    if (background != null) {
      background.paintIcon(this, graphics, 0, 0);
    }
  }

}
