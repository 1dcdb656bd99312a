/*
 * Mouse handler for the cue-start button. A press selects the button directly, and both press and
 * release are consumed.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CueStartMouseAdapter extends MouseAdapter
{
  private CueStartButton button ;

  CueStartMouseAdapter(CueStartButton button)
  {
    this.button = button;
  }

  @Override
  public final void mousePressed(MouseEvent e)
  {
    e.consume();
    button.setSelected(true);
  }

  @Override
  public final void mouseReleased(MouseEvent e)
  {
    e.consume();
  }
}
