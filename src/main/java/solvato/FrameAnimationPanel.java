/*
 * Transparent panel that plays a looping animation from one horizontal strip image holding 24
 * frames side by side. loadStrip reads the image and fixes the panel's size to one frame's width;
 * a Swing timer built in the constructor drives FrameTimerListener, which advances currentFrame
 * and repaints. paintComponent shifts the whole strip left so that only the current frame falls
 * inside the panel's bounds.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.Timer;

import org.jdesktop.swingx.JXPanel;

public final class FrameAnimationPanel extends JXPanel {

    private BufferedImage stripImage;
    private Logger logger = Logger.getLogger(getClass().getName());
    private int lastTick;
    private int frameWidth = -1;
    private Timer animationTimer;
    int currentFrame;
    /**
     * Pixel step between frames used when painting; it is fixed and does not follow the frame
     * width computed in loadStrip.
     */
    private int frameStride = 56;
    int frameCount = 24;
    private int lastFrame;
    private int panelHeight = 56;
    private int framesPerSecond = 15;

    public FrameAnimationPanel() {
        setOpaque(false);
        // Integer division gives a delay of 1000 / 15 = 66 ms between frames.
        animationTimer =
                new Timer(1000 / framesPerSecond, new FrameTimerListener(this));

    }

    private void setFrameRate(final int frameRate) {
        framesPerSecond = frameRate;
        animationTimer.setDelay(frameRate);
    }

    public final void loadStrip(final URL url, final int index) {
        frameCount = 24;
        try {
            stripImage = ImageIO.read(url);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        // Only a null image stops here; after a read exception an image loaded by an earlier call
        // is still used.
        if (stripImage == null) {
            return;
        }

        // Example: a 1344-pixel-wide strip divided by 24 frames gives 56-pixel frames.
        frameWidth = stripImage.getWidth() / frameCount;

        // Preferred, minimum and maximum sizes are all pinned to one frame so layouts never
        // stretch the panel.
        setSize(frameWidth, panelHeight);

        setPreferredSize(getSize());
        setMinimumSize(getSize());
        setMaximumSize(getSize());
    }

    public final void startAnimation() {

        // Every start begins again at the first frame.
        currentFrame = 0;
        animationTimer.start();
    }

    private void pauseTimer() {
        animationTimer.stop();
    }

    public final void resetAnimation() {
        currentFrame = 0;
        animationTimer.stop();
    }

    protected final void paintComponent(final Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        super.paintComponent(g);

        if (stripImage != null) {
            // Frame 3 draws the strip at x = -168, so its pixels 168 to 223 land inside a
            // 56-pixel-wide panel.
            int x = -(currentFrame * frameStride);
            g2d.drawImage(stripImage, x, 0, null);

        }

    }
}
