/*
 * A borderless, always-on-top splash window. It loads the splash image synchronously, sizes itself
 * to the image and centres itself on the screen. It then becomes visible and starts a single
 * four-second timer, while also accepting a click. Either the timer or a click makes the
 * package-visible mainWindow visible and disposes the splash. mainWindow is created in initialize,
 * after the splash is already showing, and the listeners rely on it being set by then. paint draws
 * the image with a white text line over it.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

public final class SplashWindow3 extends JWindow {
  private static final int splashWidth = 505;
  private static final int splashHeight = 425;
  private JPanel panel;
  private Image image;
  private boolean started;
  private MainWindow2 mainFrame;
  private String text = "";
  private int textX;
  private int textY;
  /**
   * Package-visible so the click and timeout listeners can show it.
   */
  SplashScreen2 mainWindow;

  public SplashWindow3() {
    super();

    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenSize = kit.getScreenSize();

    image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/pics/main/splash_stop.png"));
    // The MediaTracker wait blocks until the image is loaded, because getWidth and getHeight
    // return -1 while loading is still in progress.
    MediaTracker mt = new MediaTracker(this);
    mt.addImage(image, 0);
    try {
      mt.waitForID(0);
    } catch (InterruptedException ex) {
    }

    int imageWidth = image.getWidth(this);
    int imageHeight = image.getHeight(this);

    // Centring example: on a 1920 by 1080 screen with a 505 by 425 image, the offsets are
    // (1920-505)/2 = 707 and (1080-425)/2 = 327.
    int offsetX = (screenSize.width - imageWidth) / 2;
    int offsetY = (screenSize.height - imageHeight) / 2;
    this.setSize(imageWidth, imageHeight);
    setLocation(offsetX, offsetY);
    setBackground(Color.gray);
    textX = 25;
    // The text baseline is placed 136 pixels above the bottom edge, so a 425-pixel-high image puts
    // it at y = 289, 25 pixels from the left.
    textY = imageHeight - 136;
    this.setAlwaysOnTop(true);
    setVisible(true);
    initialize();
  }

  //Component initialization
  private void initialize() {
    setCursor(new Cursor(Cursor.HAND_CURSOR));

    // setRepeats(false) makes the timeout fire once, 4000 ms after start.
    Timer timer = new Timer(4000, new SplashTimeoutListener(this));
    timer.setRepeats(false);
    timer.start();
    addMouseListener(new SplashClickListener3(this));

    mainWindow = new SplashScreen2();
  }

  private void showMainWindow() {
    mainWindow.setVisible(true);
    dispose();

    this.setVisible(false);
  }

  private void closeSplash() {
    dispose();
    setVisible(false);
  }

  private void closeWindow() {
    dispose();
  }

  private static void doNothing() {}

  public final void paint(Graphics g) {
    Graphics2D gg = (Graphics2D) g;
    // With no image, nothing is painted, including the text.
    if (image == null) {} else {
      gg.drawImage(image, 0, 0, null);
      gg.setColor(Color.white);
      gg.drawString(text, textX, textY);
    }
  }

  private static void launch() {
      new SplashWindow3();
  }

}
