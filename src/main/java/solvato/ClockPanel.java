/*
 * Collapsible widget that stacks a ClockPanel2 clock display above the base class's content panel
 * in a one-column TableLayout, and opens a ClockSettingsPanel when asked to show settings. Title,
 * label key and localized name come from fixed strings and one ConfigLookup text. Skinning passes
 * the "widgets/widget[@id='clock']" element to SkinParser.applyPanel, and updateUI reruns it once
 * the skin manager is set. The update, expand, collapse and reset hooks do nothing.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Point;
import java.util.logging.Logger;

import org.jdom.Element;

public final class ClockPanel extends ExpandablePanel
{
  private static String PANEL_NAME = "clock";
  private Logger logger;
  private DualSoundPlayer console;
  private ResourceManager skinManager;
  private String skinKey;
  private String skinPath;
  private String localizedName;
  /**
   * Package-visible because ClockSettingsPanel and ClockStyleItemListener set the clock style on
   * it directly.
   */
  ClockPanel2 clockLabel;
  private String settingsPath;

  public ClockPanel() 
  {
    logger = Logger.getLogger(getClass().getName());
    settingsPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']";
    skinPath = "widgets/widget[@id='clock']";
    
    skinManager = ResourceManager.getInstance();        
    localizedName = ConfigLookup.getInstance().getText("widgetchooser/dialogs/message[@id='clock']");    
    setOpaque(false);
    
    // In TableLayout, -1 fills the remaining space and -2 uses the preferred size, so the clock
    // row takes the leftover height and the content row only its preferred height.
    double[][] size =
    {   
      {-1}, // Columns
      {-1, -2} // Rows
    };    
    TableLayout tableLayout = new TableLayout(size);            
    setLayout(tableLayout);    
    
    buildContent();
  }  
  
  private void buildContent()
  {
    // The null check keeps a second call from adding another clock label to cell 0,0.
    if (clockLabel == null)
    {        
      clockLabel = new ClockPanel2();                       
      add(clockLabel, "0,0");
    }
    clockLabel.setVisible(true);    
    // contentPanel and buildPanel come from the base class; the built panel goes into the second
    // row.
    contentPanel = buildPanel();   
    add(contentPanel, "0,1");    
  }  
  private void rebuildContentPanel()
  {        
    contentPanel = buildPanel();     
  }  
  
  @Override
  public final String getTitle()
  {
    return PANEL_NAME;
  }  
  
  @Override
  public final String getLabelKey()
  {
    return settingsPath;
  }  
  
  @Override
  public final String getName()
  {
    return localizedName;
  }      
  
  @Override
  public final boolean isCollapsible()
  {
    return true;
  }

  @Override
  public final void update()
  {
  }  
  
  @Override
  public final void onExpand()
  {
  }

  @Override
  public final void onCollapse() 
  {    
  }  

  @Override
  public final void reset() 
  {    
  }
  
  @Override
  public final void updateUI()
  {
    super.updateUI();
    // The guard skips skinning on any updateUI call made before the constructor assigns
    // skinManager; the constructor does not skin by itself.
    if (skinManager != null)
    {
      applySkin(skinPath);
    }
  }
  
  private void applySkin(String path)
  {
    // A null path returns before anything changes and leaves the previous skinPath in place.
    if (path == null) return;

    skinPath = path;
    if (skinManager == null) 
    {
      logger.warning("No skin loaded!");
      return;
    }

    logger.info("Skinning Clock Panel...");

    // Apply panel skin
    Element e = skinManager.selectElement(path);

    SkinParser.applyPanel(e, this);        
  }
  
  @Override
  public final void showAt(Point point) 
  {    
    // A new settings dialog is built on every call and bound to this panel, so its choices reach
    // clockLabel.
    ClockSettingsPanel wdg = new ClockSettingsPanel(this);    
    wdg.showAt(point, true);
  }
  
  private ClockPanel2 getClockLabel()
  {
    // Lazy creation that matches buildContent: the label is made and placed in cell 0,0 only once.
    if (clockLabel == null)
    {      
      clockLabel = new ClockPanel2();
      add(clockLabel, "0,0");
    }      
    
    return clockLabel;
  }  

  /**
   * Same steps as applySkin: a null path is ignored, and the path is stored even when no skin
   * manager exists.
   */
  private void applySkinPath(String path) 
  {
    if (path == null) return;

    skinPath = path;
    if (skinManager == null) 
    {
      logger.warning("No skin loaded!");
      return;
    }

    logger.info("Skinning Clock Panel...");

    // Apply panel skin
    Element e = skinManager.selectElement(path);

    SkinParser.applyPanel(e, this);
  }
}
