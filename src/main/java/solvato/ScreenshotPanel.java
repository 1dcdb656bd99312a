/*
 * A panel that shows a PNG image read from screenshot.png, resolved against the working directory.
 * The image is loaded when the panel is constructed, or reloaded on request, and kept in a field.
 * paintComponent draws it at the top-left corner over the normal background. The panel can also
 * render itself to an image and write that to the same file, so a later load shows the saved
 * state.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public final class ScreenshotPanel extends JPanel {
  private static ScreenshotPanel instance;
  private File screenshotFile = new File("screenshot.png");
  private BufferedImage screenshot;

  public ScreenshotPanel() {
    // If the file is missing, no image is loaded and the panel paints only its background; a read
    // failure is printed and leaves screenshot null.
    if (this.screenshotFile.exists()) {
      try {
        this.screenshot = ImageIO.read(this.screenshotFile);
        this.repaint();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }

  private void saveScreenshot() {
    // ImageUtils renders this panel into an image, which is written as PNG, replacing any earlier
    // screenshot.png.
    BufferedImage image = ImageUtils.paintComponent(this, false);
    try {
      ImageIO.write(image, "png", this.screenshotFile);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  private void refresh() {
    this.repaint();
  }

  @SuppressWarnings("unused")
private void loadScreenshot() {
    if (this.screenshotFile.exists()) {
      try {
        this.screenshot = ImageIO.read(this.screenshotFile);
        this.repaint();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }

public final void paintComponent(Graphics gx) {
    Graphics2D g = (Graphics2D) gx;

    // The superclass call clears the background first, so the image is drawn on a fresh surface
    // rather than over stale pixels.
    super.paintComponent(gx);
    if (this.screenshot != null) {
      g.drawImage(this.screenshot, 0, 0, this);
    }
  }

  private void relayout() {
    doLayout();
    repaint();
  }
}
