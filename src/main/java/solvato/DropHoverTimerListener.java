/*
 * Fires once after a drag has hovered long enough over a widget button: it stops the one-shot
 * hover timer and clicks the button only while it is unselected, because a click toggles and would
 * collapse an expanded widget.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DropHoverTimerListener implements ActionListener {
  private WidgetDropListener owner;

  DropHoverTimerListener(WidgetDropListener owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent ae) {
    // toggle associated button (expand)
    owner.hoverTimer.stop();
    
    if (!owner.targetButton.isSelected()) {
        owner.targetButton.doClick();
    }
  }

}
