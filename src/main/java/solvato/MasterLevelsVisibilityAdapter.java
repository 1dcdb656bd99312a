/*
 * Starts the panel's level refresh timer when the watched component is shown and stops it when it
 * is hidden, so polling runs only while that component is visible.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MasterLevelsVisibilityAdapter extends ComponentAdapter {

  private MasterLevelsPanel2 panel;

  MasterLevelsVisibilityAdapter(final MasterLevelsPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public final void componentShown(final ComponentEvent event) {
    panel.startRefresh();
  }

  @Override
  public final void componentHidden(final ComponentEvent event) {
    panel.stopRefresh();
  }
}
