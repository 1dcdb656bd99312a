/*
 * Makes dragging set the value of a WheelValueComponent.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class WheelValueMotionAdapter extends MouseMotionAdapter {

  private WheelValueComponent slider;

  WheelValueMotionAdapter(final WheelValueComponent slider) {
    this.slider = slider;
  }

  @Override
  public final void mouseDragged(final MouseEvent me) {
    // The cursor's x minus 10 is clamped, so an x of 60 requests 50; listeners are notified on
    // each drag event.
    slider.value = slider.clamp(me.getX() - 10);
    slider.hovered = true;
    slider.repaint();
    slider.fireValueChanged();
  }
}
