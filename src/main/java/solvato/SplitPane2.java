package solvato;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * <p>Title: SplitPane2</p>
 */
public final class SplitPane2 extends JSplitPane
{
  /**
   * Split UI delegate
   */
  private WishlistSplitPaneUI splitUI;

  /**
   * Construct a new split pane
   *
   * @param aLayoutOrientation int
   */
  private SplitPane2(int aLayoutOrientation)
  {
    super(aLayoutOrientation);
    // initSplitUI always turns continuous layout on, so the aContinuousLayout argument has no
    // lasting effect.
    initSplitUI();
  }

  /**
   * Construct a new split pane
   */
  public SplitPane2()
  {
    initSplitUI();
  }

  /**
   * Set up the split UI
   */
  private void initSplitUI()
  {
    // Every constructor ends here, so each instance uses a WishlistSplitPaneUI. The divider casts
    // in expandDivider and collapseDivider rely on that UI.
    splitUI = new WishlistSplitPaneUI();
    setContinuousLayout(true);
    setUI(splitUI);
  }

  /**
   * Construct a new instance
   *
   * @param aLayoutOrientation int
   * @param aContinuousLayout boolean
   */
  private SplitPane2(int aLayoutOrientation, boolean aContinuousLayout)
  {
    super(aLayoutOrientation, aContinuousLayout);
    initSplitUI();
  }

  /**
   * Construct a new instance
   * 
   * @param aLayoutOrientation int
   * @param leftComponent Component
   * @param rightComponent Component
   */
  private SplitPane2(int aLayoutOrientation, Component leftComponent,
  Component rightComponent)
  {
    super(aLayoutOrientation, leftComponent, rightComponent);
    initSplitUI();
  }

  /**
   * Construct a new instance
   * 
   * @param aLayoutOrientation int
   * @param aContinuousLayout boolean
   * @param leftComponent Component
   * @param rightComponent Component
   */
  private SplitPane2(int aLayoutOrientation, boolean aContinuousLayout,
  Component leftComponent, Component rightComponent)
  {
    super(aLayoutOrientation, aContinuousLayout, leftComponent, rightComponent);
    initSplitUI();
  }

  /**
   * Update UI
   */
  @Override
  public final void updateUI()
  {
    setUI(ui);
    super.updateUI();
  }

  /**
   * Expand divider
   */
  private void expandDivider()
  {
    ((WishlistSplitDivider) splitUI.getDivider()).expandDivider();
  }

  /**
   * Collapse divider
   */
  private void collapseDivider()
  {
    ((WishlistSplitDivider) splitUI.getDivider()).collapseDivider();
  }

} // class SplitPane2
