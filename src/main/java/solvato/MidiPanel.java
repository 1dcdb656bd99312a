/*
 * Widget that shows one swappable view above the shared content panel docked at the bottom.
 * setPanel replaces the current view, placing EmptyView directly and wrapping any other view in a
 * ScrollPaneWrapper. The panel starts out with EmptyView. Its ExpandablePanel hooks do nothing,
 * and it reports itself as not collapsible.
 */
package solvato;

import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

public class MidiPanel extends ExpandablePanel
{
  private static String titleText = ConfigLookup.getInstance().getString("widgetchooser/dialogs/message[@id='midi']");
  private static String prefsKey = "midiprefs";
  private ConfigResolver configResolver;
  
  private Logger  logger = Logger.getLogger(getClass().getName());
  private String navPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_midi']";
  private JComponent currentPanel;
  
  public MidiPanel()
  {
    this.configResolver = ConfigResolver.getInstance();
    setOpaque(false);
    
    // This layout is replaced straight after buildPanel, so only the second layout governs the
    // components that are added later.
    setLayout(new MigLayout("ins 0", "push[0:pref:pref]push", "push[0:pref:pref]push"));
    
    this.contentPanel = buildPanel();
    // One column between fixed 5 pixel gaps, and a single growing row that holds the current view
    // in cell 0 0.
    setLayout(new MigLayout(" flowy, insets 0 0 0 0, hidemode 2", "5![fill,grow , center]5!", "1:push[grow]"));
    
    showEmptyPanel();
    add(this.contentPanel, "dock south");
  }
  
  private void rebuildPanel()
  {
    this.contentPanel = buildPanel();
  }
  
  public final void showEmptyPanel()
  {
    setPanel(new EmptyView());
  }
  
  @Override
  public final String getTitle()
  {
    return prefsKey;
  }
  
  @Override
  public final String getLabelKey()
  {
    return navPath;
  }
  
  @Override
  public final String getName()
  {
    return titleText;
  }
  
  @Override
  public final boolean isCollapsible()
  {
    return false;
  }
  
  @Override
  public final void update() {}
  
  @Override
  public final void onExpand() {}
  
  @Override
  public final void onCollapse() {}
  
  @Override
  public final void reset() {}
  
  @Override
  public final void showAt(Point location) {}
  
  /**
   * Removes the previous view first, so that only one view occupies cell 0 0 at a time.
   */
  public final void setPanel(AbstractLayoutPanel panel)
  {
    if (this.currentPanel != null) {
      remove(this.currentPanel);
    }
    this.currentPanel = new ScrollPaneWrapper(this, panel);
    ScrollPaneWrapper scrollPane = (ScrollPaneWrapper)this.currentPanel;
    // The wrapper and its viewport are made non-opaque so the panel's own background shows
    // through.
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    setBorder(null);
    // the empty view is shown directly, everything else inside the scroll pane
    if ((panel instanceof EmptyView)) {
      this.currentPanel = panel;
    }
    add(this.currentPanel, "cell 0 0, grow");
    // Revalidate and repaint make the swap visible at once instead of on the next layout pass.
    revalidate();
    repaint();
  }
}
