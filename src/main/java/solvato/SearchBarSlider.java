/*
 * Progress bar used as a seek bar for the preview player. Clicks, drags, wheel steps and the seek
 * methods set the bar's value and pass the same number to the player's setPosition; a right press
 * jumps to 0. Mouse positions are scaled to percent of the bar's width. The bar's bounds and look
 * come from a skin element: a missing element hides the bar, and an element without a scrollbar
 * child gets built-in images.
 */
package solvato;

import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.jdom.DataConversionException;
import org.jdom.Element;

public final class SearchBarSlider
  extends JProgressBar
  implements MouseListener, MouseMotionListener, MouseWheelListener
{
  private Logger logger;
  private String toolTip = "";
  private String skinPath;
  private Skin2 skin;
  private ImageProgressBarUI ui;
  private PreviewPlayer player;

  public SearchBarSlider(PreviewPlayer player)
  {
    // Horizontal, with a minimum of 1 and a maximum of 100, which matches the percent values the
    // mouse handlers compute.
    super(JProgressBar.HORIZONTAL, 1, 100);
    this.player = player;
    logger = Logger.getLogger(this.getClass().getName());
    this.toolTip = "";
    try
    {
      toolTip = I18nManager2.getInstance().getText("soundplayer/b_search_fader/tt");
    }
    catch (Exception e) {}
    // A failing lookup leaves the empty tooltip in place; a null result sets no tooltip at all.
    if (toolTip != null)
    {
      this.setToolTipText(toolTip);
    }
    setFocusable(false);
    this.addMouseWheelListener(this);
    this.addMouseListener(this);
    this.addMouseMotionListener(this);
    setBackground(ThemeManager.paleGrayColor);
    setOrientation(JProgressBar.HORIZONTAL);

    setOpaque(false);
    skin = Skin2.getInstance();
    loadSkinPath("filearchive/previewplayer/jslider[@id='searchbar']");
  }

  private void setValueFromFloat(float v)
  {
    // Moves relative to the current value and truncates the fraction, so 2.7 moves by 2.
    setPosition(getValue() + (int) v);
  }

  public final void setPosition(int newPosition)
  {
    // The bar clamps the value to 1..100, but the player receives newPosition unchanged, so 0
    // shows as 1 on the bar while the player gets 0.
    setValue(newPosition);
    this.player.getPlayer().setPosition((float) newPosition);
  }

  public final void seekBy(int delta)
  {
    // For example, at value 40, seekBy(-5) sets 35 on both the bar and the player.
    setPosition(getValue() + delta);
  }

  /** The preview player's seek buttons: the same relative move as seekBy. */
  public final void seek(int delta)
  {
    seekBy(delta);
  }

  /** The preview table's arrow keys: the same relative move as seekBy. */
  public final void moveBy(int delta)
  {
    seekBy(delta);
  }

  public final void mouseDragged(MouseEvent e)
  {
    // Maps x to percent of the width: x = 150 on a 300-pixel bar gives round(50.0) = 50. Dragging
    // past either edge gives values below 0 or above 100, which the bar clamps but the player gets
    // as they are.
    int position = (int) Math.round((e.getX() * 100.0) / getWidth());
    setPosition(position);
  }

  public final void mouseMoved(MouseEvent e)
  {
  }

  private static void onAdjustment(AdjustmentEvent e)
  {
    e.getValueIsAdjusting();
  }

  public final void mouseClicked(MouseEvent e)
  {
    int position = (int) Math.round((e.getX() * 100.0) / getWidth());
    setPosition(position);
  }

  public final void mousePressed(MouseEvent e)
  {
    // A right press sets position 0; the bar shows its minimum of 1.
    if (SwingUtilities.isRightMouseButton(e))
    {
      setPosition(0);
    }
  }

  public final void mouseReleased(MouseEvent e)
  {
  }

  public final void mouseEntered(MouseEvent e)
  {
  }

  public final void mouseExited(MouseEvent e)
  {
  }

  public final void mouseWheelMoved(MouseWheelEvent e)
  {
    // One position per wheel notch; rotation is negative when the wheel rolls away from the user,
    // which seeks backwards.
    final int steps = e.getWheelRotation();
    final int SEEK_PER_WHEEL_CLICK = 1;
    seekBy(steps * SEEK_PER_WHEEL_CLICK);
  }

  private void setValueFromDouble(double currentValue)
  {
    // Truncates toward zero, so 42.9 becomes 42; the player is not told.
    setValue((int) currentValue);
  }

  private Element loadElement(String key, String cid)
  {
    return skin.getElementById(key, cid);
  }

  private void loadSkinPath(final String skinPath)
  {
    // Keeps the path so that updateUI can apply the same skin element again.
    this.skinPath = skinPath;
    Element element = selectSkinElement(skinPath);
    applySkin(element);
  }

  private Element selectSkinElement(String path)
  {
    return skin.selectElement(path);
  }

  private void applySkin(Element element)
  {
    ImageScrollBarUI ui = new ImageScrollBarUI();
    if (skin == null)
    {
      logger.warning("No skin loaded!");
      return;
    }
    // A skin with no element at this path hides the bar.
    if (element == null)
    {
      setVisible(false);
      return;
    }
    setVisible(true);
    try
    {

      // Bounds come from the x, y, width and height attributes of the settings child. A
      // non-integer value throws DataConversionException, which stops the remaining steps and is
      // logged below.
      Element settings = element.getChild("settings");
      setLocation(
        settings.getAttribute("x").getIntValue(),
        settings.getAttribute("y").getIntValue());
      setSize(
        settings.getAttribute("width").getIntValue(),
        settings.getAttribute("height").getIntValue());
      // Without a scrollbar child, built-in track images are used for the active, inactive and
      // silence states.
      element = element.getChild("scrollbar");
      if (element == null)
      {
        this.ui = new ImageProgressBarUI();

        this.ui.setActiveUrl(getClass().getResource("/res/pics/widgets/soundplayer/barsearch_track_active.png"));
        this.ui.setInactiveUrl(getClass().getResource("/res/pics/widgets/soundplayer/barsearch_track_inactive.png"));
        this.ui.setSilenceActiveUrl(getClass().getResource("/res/pics/widgets/soundplayer/barsearch_track_silence_active.png"));
        this.ui.setSilenceInactiveUrl(getClass().getResource("/res/pics/widgets/soundplayer/barsearch_track_silence_inactive.png"));

        setUI(this.ui);
        return;
      }
      this.ui = new ImageProgressBarUI();
      // Otherwise each of the four images comes from an attribute of the scrollbar child, resolved
      // to a URL by the skin.
      this.ui.setActiveUrl(skin.buildSkinResourceUrl(element.getAttributeValue("trackActive")));
      this.ui.setInactiveUrl(skin.buildSkinResourceUrl(element.getAttributeValue("trackInactive")));
      this.ui.setSilenceActiveUrl(skin.buildSkinResourceUrl(element.getAttributeValue("silenceActive")));
      this.ui.setSilenceInactiveUrl(skin.buildSkinResourceUrl(element.getAttributeValue("silenceInactive")));
      setUI(this.ui);
      return;
    }
    catch (DataConversionException ex)
    {
      logger.log(Level.WARNING, "Skin is corrupt!", ex);
    }
  }

  private void reloadSkin()
  {
    loadSkinPath(skinPath);
  }

  public final void updateUI()
  {
    // The JProgressBar constructor calls updateUI before this class's fields are set, so skin is
    // still null then and loading is skipped. Later calls re-apply the skinned UI over the one
    // super installs.
    super.updateUI();
    if (skin != null)
    {
      loadSkinPath(skinPath);
    }
  }

}
