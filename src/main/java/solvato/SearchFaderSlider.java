/*
 * Scaled scroll bar used as a search fader. It registers itself with ComponentFactory and takes
 * its thumb and track images and its bounds from a skin element. It moves by its unit increment
 * for each wheel notch and resets to 0 on a right press. Wheel moves run inside
 * setValueIsAdjusting(true) and setValueIsAdjusting(false).
 */
package solvato;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Logger;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdom.DataConversionException;
import org.jdom.Element;

public final class SearchFaderSlider extends ScaledScrollBar
  implements AdjustmentListener, MouseListener, MouseWheelListener
{
  private Logger logger;
  private Skin2 skin;
  private String skinPrimary;
  private String skinSecondary;
  private int lastValue;

  public SearchFaderSlider()
  {
    super(SwingConstants.HORIZONTAL, 1, 20, 1, 120);
    logger = Logger.getLogger(this.getClass().getName());
    (ComponentFactory.getInstance()).register(this, "soundplayer,b_search_fader");
    // Each wheel notch moves by this amount: two notches toward the user add 4 to the double
    // value.
    setUnitIncrement(2);
    setFocusable(false);
    addAdjustmentListener(this);
    addMouseWheelListener(this);
    addMouseListener(this);
    setOrientation(SwingConstants.HORIZONTAL);
    setOpaque(false);
    skin = Skin2.getInstance();
    loadSkin("dualsoundplayer,soundplayer,button", "barsearch");
  }

  private void setValueAdjusted(float newValue)
  {
    // Adds newValue to the current double value while the adjusting flag is raised.
    setValueIsAdjusting(true);
    setDoubleValue(getDoubleValue() + newValue);
    setValueIsAdjusting(false);
  }

  public final void adjustmentValueChanged(AdjustmentEvent adjustmentevent)
  {
    adjustmentevent.getValueIsAdjusting();
  }

  public final void mouseClicked(MouseEvent e)
  {
  }

  public final void mousePressed(MouseEvent e)
  {
    if (SwingUtilities.isRightMouseButton(e))
    {
      // A right press resets the double value to 0 without raising the adjusting flag.
      setDoubleValue(0);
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

  public final void mouseWheelMoved(MouseWheelEvent event)
  {
    // Raises the flag before the change and clears it afterwards, so the wheel move is reported as
    // an adjustment that then ends.
    setValueIsAdjusting(true);
    double _value = getDoubleValue();
    double _inc = getUnitIncrement();
    _value = _value + _inc * event.getWheelRotation();

    setDoubleValue(_value);
    setValueIsAdjusting(false);
  }

  private void setValueAdjustingTo(double newValue)
  {
    setValueIsAdjusting(true);
    setDoubleValue(newValue);
    setValueIsAdjusting(false);
  }

  private void loadSkin(String primary, String sub)
  {
    // Keeps both keys so that updateUI can reload the same element.
    skinPrimary = primary;
    skinSecondary = sub;
    ImageScrollBarUI ui = new ImageScrollBarUI();

    if (skin == null)
    {
      logger.warning("No skin loaded!");
      return;
    }
    try
    {
      // Images come from the element's images child, and bounds from the x1, y1, width and height
      // attributes of its settings child.
      Element element = skin.getElementById(primary, sub);

      Element images = element.getChild("images");

      ui.setThumbUrl(skin.buildSkinResourceUrl(images.getAttributeValue("thumb")));
      ui.setThumbOnUrl(skin.buildSkinResourceUrl(images.getAttributeValue("thumb_on")));
      ui.setTrackUrl(skin.buildSkinResourceUrl(images.getAttributeValue("track")));
      // The UI is set before any numbers are read, so a bad value in settings still leaves the new
      // images in place.
      setUI(ui);
      
      Element settings = element.getChild("settings");
      setLocation(
        settings.getAttribute("x1").getIntValue(),
        settings.getAttribute("y1").getIntValue());
      setSize(
        settings.getAttribute("width").getIntValue(),
        settings.getAttribute("height").getIntValue());
      return;
    }
    catch (DataConversionException ex)
    {
      // Logs the conversion failure and the corrupt-skin warning; the UI already set stays.
      logger.warning(ex.getLocalizedMessage());
      logger.warning("Skin is corrupt!");
    }
  }

  private void reloadSkin()
  {
    loadSkin(skinPrimary, skinSecondary);
  }

  public final void updateUI()
  {
    // Unlike SearchBarSlider, this does not call super.updateUI, so only the skinned UI is
    // installed. Calls made before skin is assigned do nothing, and the constructor's loadSkin
    // does the first load.
    if (skin != null)
    {
      loadSkin(skinPrimary, skinSecondary);
    }
  }
}
