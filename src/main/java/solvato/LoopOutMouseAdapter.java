/*
 * Mouse handler for the loop-out button: a Ctrl+left press while the button is selected seeks the
 * player to loop in, starts the panel's loaded cue and consumes the event so listeners that check
 * isConsumed can skip it.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class LoopOutMouseAdapter extends MouseAdapter {
  private LoopOutButton loopOutButton;
  private SoundPlayerPanel panel;

  LoopOutMouseAdapter(LoopOutButton owner, SoundPlayerPanel panel) {
    this.loopOutButton = owner;
    this.panel = panel;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    if ((SwingUtilities.isLeftMouseButton(e)) && (e.isControlDown()) && (this.loopOutButton.isSelected())) {
      this.loopOutButton.player.seek(this.loopOutButton.player.getLoopIn());
      this.panel.startLoadedCue();
      e.consume();
    }
  }

  @Override
  public final void mouseReleased(MouseEvent e) {
  }
}
