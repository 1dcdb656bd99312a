/*
 * Skins a transparent JPanel from an XML element that the ResourceManager selects. A "background"
 * child with an "img" attribute installs a SkinnedPanelUI with that image, and a "settings" child
 * supplies x, y, width and height for the bounds. The constructor loads a fixed path, and updateUI
 * reloads the last loaded path so a look-and-feel refresh keeps the skin.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class AdPanel extends JPanel 
{
  private Logger logger;
  private DualSoundPlayer console;
  private ResourceManager skinManager;
  private String skinKey;
  private String skinPath;

  public AdPanel(DualSoundPlayer console) 
  {
    logger = Logger.getLogger(getClass().getName());
    skinManager = ResourceManager.getInstance();

    setOpaque(false);
    
    loadSkin("dualsoundplayer/middleconsole/adpanel");
  }

  @Override
  public final void updateUI()
  {
    super.updateUI();
    // JPanel's constructor calls updateUI before this class assigns skinManager, so the null check
    // skips skinning during construction.
    if (skinManager != null)
    {
      loadSkin(skinPath);
    }
  }

  private void loadSkin(String path) 
  {
    skinPath = path;

    if (skinManager == null) 
    {
      logger.warning("No skin loaded!");
      return;
    }

    logger.info("Skinning Advertising Panel...");

    SkinnedPanelUI ui = new SkinnedPanelUI();

    try 
    {
      Element e = skinManager.selectElement(path);

      // Load background
      Element tmpElement = e.getChild("background");
      if (tmpElement != null) 
      {
        java.net.URL bgPath = null;
        String bgValue = tmpElement.getAttributeValue("img");
        if (bgValue != null) 
        {
          bgPath = skinManager.buildSkinResourceUrl(bgValue);
          ui.setBackgroundPath(bgPath);

          // setUI runs only when an img attribute exists; otherwise the panel keeps its current
          // UI.
          setUI(ui);
        }
      }
      
      // A missing settings child or attribute throws, and so does a non-integer value (JDOM
      // DataConversionException); the catch logs it, and a location set before the failure stays.
      e = e.getChild("settings");
      setLocation(e.getAttribute("x").getIntValue(), 
        e.getAttribute("y").getIntValue());
      setSize(e.getAttribute("width").getIntValue(),
        e.getAttribute("height").getIntValue());
    } 
    catch (Exception exc) 
    {
      logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", 
        exc);
    }
  }
}
