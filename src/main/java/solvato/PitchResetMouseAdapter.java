/*
 * Sets the reset button's resetAll flag on each press. A right press sets it and clicks the button
 * at once; any other press clears it before the normal click.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PitchResetMouseAdapter extends MouseAdapter {
  private PitchResetButton owner;

  PitchResetMouseAdapter(PitchResetButton owner) {
    this.owner = owner;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      owner.resetAll = true;
      owner.doClick(0);
    } else {
      owner.resetAll = false;
    }
  }
}
