package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Watches the associated progressbar for 
 * property updates and keeps the UI's left-to-right flag in sync.
 */
final class ProgressBarWatcher implements PropertyChangeListener
{
  private ImageProgressBarUI4 ui;
  
  /**
   * Create a new instance
   *
   * @param ui
   */
  ProgressBarWatcher(ImageProgressBarUI4 ui)
  {
    this.ui = ui;
  }

  /**
   * @see java.beans.PropertyChangeListener#propertyChange
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only bars of type ProgressBar update the flag; for any other bar leftToRight keeps its
    // value.
    if(ui.getProgressBar() instanceof ProgressBar)
    {
      ProgressBar bar = (ProgressBar) ui.getProgressBar();
      ui.leftToRight = bar.isLeftToRight();
    }
  }
}
