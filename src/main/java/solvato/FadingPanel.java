/*
 * Widget that shows the shared FadingPanel2 visualizer from getWidgetInstance, either live or, for
 * one specific skin name, as a scaled snapshot painted onto a background panel. paintBackground
 * renders the visualizer into an image and installs it as that panel's background painter, and
 * updateUI picks which of the two components is in the layout. showFullscreen moves the visualizer
 * into an undecorated frame beside a close button. FadingFocusListener repaints the snapshot and
 * disposes of that frame when it loses focus.
 */
package solvato;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractPainter.Interpolation;
import org.jdesktop.swingx.painter.ImagePainter;

public final class FadingPanel extends ExpandablePanel 
{
  private Logger logger;
  private ResourceManager skinManager;
  FadingPanel2 visualizer;
  /**
   * Static, so the localized title is read once when the class initializes and is shared by every
   * instance.
   */
  private static String FADING_TITLE = ConfigLookup.getInstance().getText("widgetchooser/dialogs/message[@id='fading']");
  private String settingsPath;
  private static String PANEL_NAME = "fading";
  JXPanel backgroundPanel;
  JFrame fullscreenFrame;

  public FadingPanel() 
  {
    super();
    logger = Logger.getLogger(getClass().getName());
    settingsPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']";
    skinManager = ResourceManager.getInstance();
    setOpaque(false);
    visualizer = FadingPanel2.getWidgetInstance();
    visualizer.updateUI();
    createBackgroundPanel();
    initControls();    
    // flowy stacks the components vertically, hidemode 2 gives invisible components zero size and
    // zero gaps, the push gaps around the first row centre the visualizer, and dock south pins the
    // content panel to the bottom.
    setLayout(new MigLayout("insets 5 5 5 5 , flowy, hidemode 2", "0:5:push[]0:5:push", "0:5:push[]0:5:push[pref!]0!"));
    add(visualizer, "w 100!");
    add(backgroundPanel, "");
    add(contentPanel, "dock south");
    // updateUI returns early while skinManager is null, so this explicit call after setup is what
    // first places either the live visualizer or the snapshot panel.
    updateUI();
  }
  
  @Override
  public final boolean isCollapsible()
  {
    return false;
  }

  @Override
  public final String getTitle()
  {
    return PANEL_NAME;
  }
  
  @Override
  public final void showAt(Point point) 
  {    
    if (isVisible())
    {
      String MSG2_INFO_TITLE = ConfigLookup.getInstance().getText("widgetchooser/dialogs/no_settings_confirmation/title");
      String MSG2_EXPLANATION = ConfigLookup.getInstance().getText("widgetchooser/dialogs/no_settings_confirmation/message");
      DialogUtil.showMessageDialog(this, MSG2_EXPLANATION, MSG2_INFO_TITLE, -1);
    }
  }
  
  /**
   * Returns the visualizer, not the inherited contentPanel that buildPanel creates.
   */
  public final FadingPanel2 getContentPanel()
  {
    return visualizer;
  }

  /** The panel holding the crossfader buttons (left, center, right) of this widget. */
  public final FadingPanel2 getCrossfaderButtons()
  {
    return visualizer;
  }
  
  private void addComponents()
  {
    setLayout(new MigLayout("insets 5 5 5 5 , flowy, hidemode 2", "0:5:push[]0:5:push", "0:5:push[]0:5:push[pref!]0!"));
    add(visualizer, "w 100!");    
    add(backgroundPanel, "");
    add(contentPanel, "dock south");
  }
  
  private void buildContent()
  {
    visualizer = FadingPanel2.getWidgetInstance();      
    visualizer.updateUI();
    
    createBackgroundPanel();     
    contentPanel = buildPanel();             
    setLayout(new MigLayout("insets 5 5 5 5 , flowy, hidemode 2", "0:5:push[]0:5:push", "0:5:push[]0:5:push[pref!]0!"));            
    add(visualizer, "w 100!");
    add(backgroundPanel, "");
    add(contentPanel, "dock south");
  }  

  private void createBackgroundPanel()
  {
    backgroundPanel = new JXPanel();
    backgroundPanel.setOpaque(false);
    backgroundPanel.addMouseListener(new FadingMouseListener(this));
  }
  void showFullscreen()
  {
    // The frame and its focus listener are created once and reused; later calls only rebuild its
    // content.
    if (fullscreenFrame == null)
    {
      fullscreenFrame = new JFrame();
      fullscreenFrame.setUndecorated(true);
      fullscreenFrame.setBackground(Color.BLACK);
      fullscreenFrame.addFocusListener(new FadingFocusListener(this));
    }
    MigLayout migLayout = new MigLayout("insets 5 5 5 5 , flowy ,  hidemode 2  ", "[fill,grow,center][pref!]", "[fill,grow,center]");

    // This local shadows the field: the field keeps the snapshot panel, and this one holds the
    // live visualizer inside the frame.
    JXPanel backgroundPanel = new JXPanel();
    backgroundPanel.setOpaque(false);
    backgroundPanel.setBackground(Color.BLACK);
    backgroundPanel.setLayout(migLayout);    

    // A component has only one parent, so the visualizer is detached from wherever it sits before
    // it goes into the fullscreen layout.
    if (null != visualizer.getParent())
    {
      visualizer.getParent().remove(visualizer);
    }

    JButton closeButton = new JButton("close");
    closeButton.addActionListener(new FadingCloseListener(this));
    // Cell 1 0 is the narrow [pref!] column on the right, top-aligned, and the visualizer fills
    // the growing column 0.
    backgroundPanel.add(closeButton, "cell 1 0 , h pref! , top ");    
    backgroundPanel.add(visualizer, "cell 0 0");    
    // The reused frame drops the panel of an earlier call before it takes this one.
    fullscreenFrame.getContentPane().removeAll();
    fullscreenFrame.add(backgroundPanel);
    fullscreenFrame.pack();
    // Centres the frame horizontally over this panel and aligns its top with the panel's top; for
    // example, a panel at x 400 and width 200 with a frame width of 600 gives x = 400 -
    // (600-200)/2 = 200. getLocationOnScreen throws IllegalComponentStateException if this panel
    // is not showing.
    Point point = new Point( (int) (this.getLocationOnScreen().getX()-((fullscreenFrame.getWidth()-this.getWidth())/2)),(int) this.getLocationOnScreen().getY());
    fullscreenFrame.setLocation(point);
    fullscreenFrame.setVisible(true);      
  }

  @Override
  public final void update()
  {
    visualizer.resetFadingDisplay();
  }
  
  @Override
  public final void onCollapse() 
  {    
  }

  @Override
  public final void onExpand()
  {    
  }
  
  private void initControls()
  {
    contentPanel = buildPanel();    
  }  

  @Override
  public final void reset() 
  {    
  }
  
  @Override
  public final String getLabelKey()
  {
    return settingsPath;
  }  

  @Override
  public final String getName()
  {     
    return FADING_TITLE;
  }

  @Override
  public final void updateUI()
  { 
    // Returns before touching any component while skinManager is null, which covers calls made
    // during construction.
    if (skinManager == null) {return;}
    // With this skin, the live visualizer is replaced by the snapshot panel, sized to the
    // visualizer's current width and height, which are zero before it has been laid out.
    if (skinManager.getSkinName().equals("SolvaTo 3.0 Touch Edition"))    
    {
      paintBackground(visualizer.getWidth(), visualizer.getHeight());     
      remove(visualizer);
      add(backgroundPanel, "gap 5 5 5 5 ");
    }
    else
    {
      // For any other skin the snapshot panel is removed and the visualizer is added without
      // constraints; removing a component that is not a child does nothing.
      remove(backgroundPanel);      
      add(visualizer, "");
    }
  }

  public final boolean paintBackground(int width, int height) 
  {
    boolean ret = false;
    BufferedImage targetImage = null;
    try
    {      
      // The visualizer is rendered into an image, and an IllegalArgumentException from this block
      // is logged and makes the method return false, leaving the earlier painter in place.
      targetImage = ImageUtils.paintComponent(visualizer, false);      
      ImagePainter imagePainter = new ImagePainter(targetImage);      
      imagePainter.setAntialiasing(true);
      imagePainter.setInterpolation(Interpolation.Bicubic);
      // The snapshot is drawn stretched to fit the panel at an image scale of 0.95, with bicubic
      // interpolation and antialiasing.
      imagePainter.setImageScale(0.95);
      imagePainter.setScaleToFit(true);
      imagePainter.setPaintStretched(true);      
      backgroundPanel.setBackgroundPainter(imagePainter);
      backgroundPanel.setSize(width, height);
      // Copying the size into the preferred size makes the layout keep the requested dimensions,
      // for example 300 by 120, instead of sizing the panel from its empty content.
      backgroundPanel.setPreferredSize(backgroundPanel.getSize());
      ret = true;      
    }
    catch(IllegalArgumentException iae)
    {
      logger.log(Level.WARNING, "", iae);
    }
    return ret;
  }  
}
