package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public final class ImageToggle extends JComponent {

  /**
   * The mouse adapter compares state against the raw values 0 and 1, so these two constants must
   * keep their values.
   */
  private final static int IMAGE_PRESSED = 0;

  private final static int IMAGE_NORMAL = 1;

  /**
   * Starts pressed with clickCount 1. The first left click then reaches 2 and switches the toggle
   * to normal.
   */
  int state = IMAGE_PRESSED;

  int clickCount = 1;

  /**
   * The buffers are 30x30, but renderImage only draws inside 0..15, and the rest stays
   * transparent.
   */
  private final BufferedImage normalImage = new BufferedImage(30, 30,
      BufferedImage.TYPE_INT_ARGB);

  private final BufferedImage pressedImage = new BufferedImage(30, 30,
      BufferedImage.TYPE_INT_ARGB);

  /**
   * Creates a toggle and renders its pressed and normal images.
   */
  public ImageToggle() {
    renderImage(IMAGE_PRESSED);
    renderImage(IMAGE_NORMAL);
    addMouseListener(new ImageToggleMouseAdapter(this));
  }

  /**
   * Renders the image buffer for the given look (pressed or normal).
   */
  private void renderImage(final int state) {
    Graphics2D g2d = null;
    // Only IMAGE_PRESSED and IMAGE_NORMAL are valid. Any other value leaves g2d null, and the next
    // line throws NullPointerException.
    switch (state) {
      case IMAGE_PRESSED:
        g2d = (Graphics2D) pressedImage.getGraphics();
        break;
      case IMAGE_NORMAL:
        g2d = (Graphics2D) normalImage.getGraphics();
        break;
      default:
        break;
    }

    g2d.setRenderingHints(ThemeManager.getInstance().renderingHints);
    g2d.setColor(Color.black);
    g2d.fillRect(0, 0, 15, 15);
    // Pressed has dark top and left edges with lighter bottom and right edges, and the normal look
    // swaps them. The pressed gradient also ends sooner, at 5,5 instead of 6,6.
    if (state == IMAGE_PRESSED) {
      g2d.setPaint(new GradientPaint(-1, -1, Color.white, 5, 5, Color.black));
      g2d.fillRect(2, 2, 10, 10);
      g2d.setColor(new Color(100, 100, 100));
      g2d.drawLine(12, 2, 12, 12);
      g2d.drawLine(12, 12, 2, 12);
      g2d.setColor(new Color(60, 60, 60));
      g2d.drawLine(2, 2, 2, 12);
      g2d.drawLine(2, 2, 12, 2);
    } else {
      g2d.setPaint(new GradientPaint(-1, -1, Color.white, 6, 6, Color.black));
      g2d.fillRect(2, 2, 10, 10);
      g2d.setColor(new Color(140, 140, 140));
      g2d.drawLine(2, 2, 2, 12);
      g2d.drawLine(2, 2, 12, 2);
      g2d.setColor(new Color(60, 60, 60));
      g2d.drawLine(12, 2, 12, 12);
      g2d.drawLine(12, 12, 2, 12);
    }
  }

  public static void resetAll() {
  }

  /**
   * Returns the state of the button.
   * 
   * @return the set state.
   */
  private int getState() {
    return state;
  }

  /**
   * Sets the state and repaints.
   * 
   * @param resetOthers
   *          if true, sets the pressed state and resets the click count;
   *          otherwise sets the normal state.
   */
  private void updateState(boolean resetOthers) {
    if (resetOthers) {
      state = IMAGE_PRESSED;
      clickCount = 0;
    } else {
      state = IMAGE_NORMAL;
    }
    repaint();
  }

  /**
   * Draws the image matching the current state.
   * 
   * @param graphics
   *          the graphics context to paint to.
   */
  @Override
  public final void paintComponent(final Graphics graphics) {
    final Graphics2D graphics2d = (Graphics2D) graphics;

    switch (getState()) {
      case IMAGE_PRESSED:
        // The image is drawn with a 2-pixel offset from the component's corner.
        graphics2d.drawImage(pressedImage, 2, 2, null);
        return;
      case IMAGE_NORMAL:
        graphics2d.drawImage(normalImage, 2, 2, null);
        return;
      default:
        break;
    }
  }
}
