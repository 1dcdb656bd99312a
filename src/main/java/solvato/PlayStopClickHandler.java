/*
 * Mouse listener that a PlayStopToggle installs on itself; it keeps that toggle and reads its
 * selected flag on each press.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PlayStopClickHandler extends MouseAdapter
{
  private PlayStopToggle toggle;

  PlayStopClickHandler(PlayStopToggle toggle)
  {
    this.toggle = toggle;
  }

  public final void mousePressed(MouseEvent e)
  {
    boolean selected = toggle.isSelected();
  }
}
