/*
 * Drives an ImageToggle's look from mouse events by writing its state and clickCount fields
 * directly; every press shows the pressed look.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** States used here: 0 = pressed, 1 = normal. */
final class ImageToggleMouseAdapter extends MouseAdapter {

  private ImageToggle toggle;

  ImageToggleMouseAdapter(final ImageToggle toggle) {
    this.toggle = toggle;
  }

  @Override
  public final void mouseReleased(final MouseEvent me) {
    if(SwingUtilities.isLeftMouseButton(me)) {

      // The toggle starts with clickCount 1, so its first left click raises the count to 2 and the
      // release switches it to normal; after the reset to 0, the next switch takes two more left
      // clicks.
      if((toggle.state == 0) && (toggle.clickCount >= 2)) {
        toggle.state = 1;
        toggle.clickCount = 0;
        ImageToggle.resetAll();
      }

      else {
        if(toggle.state == 1) {
          toggle.state = 0;
          ImageToggle.resetAll();
        }
      }
    }

    else {
      toggle.state = 1;
      toggle.clickCount = 0;
      ImageToggle.resetAll();
    }
    toggle.repaint();
  }


  @Override
  public final void mousePressed(final MouseEvent me) {
    toggle.state = 0;
    if(SwingUtilities.isLeftMouseButton(me)) {
      toggle.clickCount++;
    }
    ImageToggle.resetAll();
    toggle.repaint();
  }
}
