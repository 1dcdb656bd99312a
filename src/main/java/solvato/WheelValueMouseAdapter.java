/*
 * Handles hover and reset for a WheelValueComponent.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class WheelValueMouseAdapter extends MouseAdapter {

  private WheelValueComponent slider;

  WheelValueMouseAdapter(final WheelValueComponent slider) {
    this.slider = slider;
  }

  @Override
  public final void mouseReleased(final MouseEvent me) {
    if (SwingUtilities.isRightMouseButton(me)) {
      // A right release restores the default value directly, without clamp, and then notifies
      // listeners.
      slider.value = slider.defaultValue;
      slider.hovered = true;
      slider.repaint();
      slider.fireValueChanged();
    }
  }

  @Override
  public final void mouseEntered(final MouseEvent me) {
    // Entering while the left button is held does not mark the component hovered.
    if (!SwingUtilities.isLeftMouseButton(me)) {
      slider.hovered = true;
      slider.repaint();
    }
  }

  @Override
  public final void mouseExited(final MouseEvent me) {
    slider.hovered = false;
    slider.repaint();
  }
}
