/*
 * Always-on-top frame, sized to the splash image and centred on the screen, that holds a
 * BetaQuestionnairePanel given this frame; exitApplication disposes the frame and ends the JVM.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class SplashScreen2 extends JFrame
{
  private static final int SPLASH_WIDTH = 505;
  private static final int SPLASH_HEIGHT = 425;
  private JPanel contentPanel;
  private Image splashImage;
  private boolean initialized;
  private MainWindow2 mainController;
  private String title;
  private int windowX;
  private int windowY;

  public SplashScreen2()
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();

    this.splashImage = new ImageIcon(getClass().getResource("/res/pics/main/splash_stop.png")).getImage();

    // The size comes from the loaded image; ImageIcon waits for the image to load, so the width
    // and height are real values and not -1.
    int width = this.splashImage.getWidth(this);
    int height = this.splashImage.getHeight(this);

    // A 1920x1080 screen with a 505x425 image gives x = 707 and y = 327, using integer division.
    int x = (screenSize.width - width) / 2;
    int y = (screenSize.height - height) / 2;

    getContentPane().add(new BetaQuestionnairePanel(this));

    setSize(width, height);
    setLocation(x, y);
    setBackground(Color.gray);

    setAlwaysOnTop(true);
  }

  private void hideWindow()
  {
    setVisible(false);
  }

  public final void exitApplication()
  {
    dispose();
    // The JVM exits with status 0 after the frame is released, so nothing after this call runs.
    System.exit(0);
  }

  private void closeWindow()
  {
    dispose();
  }

  private static void noop()
  {
  }
}
