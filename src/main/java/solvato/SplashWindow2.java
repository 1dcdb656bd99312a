/*
 * Shows an always-on-top, borderless window sized to a bundled promotion image and centred on the
 * main window. A click inside hitArea opens a web page in the desktop browser, and a click
 * anywhere else disposes the window. Moving the mouse over hitArea turns the cursor into a hand.
 * paint draws only the image.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;

public final class SplashWindow2 extends JWindow {

    private static SplashWindow2 instance = null;
    private static final int WIDTH = 505;
    private static final int HEIGHT = 420;
    private String titleText;
    private String messageText;
    private String buttonText;
    private Image image;
    private String hintText;
    private int offsetX, offsetY;
    private Logger logger;

    public SplashWindow2() {
        setAlwaysOnTop(true);

        addMouseListener(new MouseAdapter() {

            public final void mouseClicked(MouseEvent e) {
                if (hitArea.contains(e.getPoint())) {
                    try {
                        // Browser and URL errors are caught with nothing logged, and the window
                        // stays open.
                        Desktop.browse(new URL("http://www.product.example/index.php?uma=6"));
                    } catch (DesktopException ex) {
                    } catch (MalformedURLException mex) {
                    }
                } else {
                    dispose();
                }
            }
        });

        addMouseMotionListener(new MouseMotionAdapter() {

            public final void mouseMoved(MouseEvent ev) {
                if (hitArea.contains(ev.getPoint())) {
                    setCursor(new Cursor(Cursor.HAND_CURSOR));
                } else {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

        Toolkit kit = Toolkit.getDefaultToolkit();
        kit.getScreenSize();
        URL imgURL = getClass().getResource("/res/pics/promotion/polarkreis_splash.png");
        // ImageIcon waits for the image to load, so the width and height read next are known.
        image = new ImageIcon(imgURL).getImage();
        setSize(image.getWidth(null), image.getHeight(null));
        // Centres on the main window, or on the screen when that instance is null.
        setLocationRelativeTo(MainWindow2.getInstance());
        setBackground(Color.gray);
    }
    
    /**
     * Each call creates and shows a new window.
     */
    private static void showSplash(){
    	new SplashWindow2().setVisible(true);
    }
    /**
     * Set by a field initializer, which runs before the constructor body, so the listeners find it
     * ready. In window coordinates it spans x 10 to 495 and y 310 to 390.
     */
    Rectangle hitArea = new Rectangle(10,310,485,80);

    /**
     * super.paint is not called, so only the image is drawn, at the origin.
     */
    public final void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        if (this.image != null) {
            g2d.drawImage(this.image, 0, 0, null);
        }
        g2d.setColor(Color.red);
    }
}
