/*
 * Scrolls a tiled strip of random yellow bars leftward across a screen-wide, 200-pixel-high
 * window. A Swing timer calls actionPerformed every 16 ms, which moves scrollOffset one pixel
 * left, wraps it by the stripe image width and paints the StripeCanvas at once. The canvas's
 * paintComponent then calls back into paintStripes, which builds the stripe image on the first
 * paint and tiles it from scrollOffset. run offers the same tick from a plain thread loop.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public final
class StripeScrollFrame
        extends JFrame
        implements ActionListener, Runnable {
    /**
     * Drawing start of the first tile; it only ever moves left between wraps.
     */
    int scrollOffset = 0;
    Image stripeImage = null;
    /**
     * Built in the field initialiser with this frame as owner, so it exists before the constructor
     * adds it.
     */
    private StripeCanvas canvas = new StripeCanvas(this);
    public StripeScrollFrame() {
        super();
        add(canvas);
        setBounds(0, 0, Toolkit.getDefaultToolkit().getScreenSize().width, 200);
        setLocationRelativeTo(null);
        canvas.setBackground(Color.RED);
        this.setBackground(Color.RED);
        this.getContentPane().setBackground(Color.RED);
        this.getRootPane().setBackground(Color.RED);
        canvas.setOpaque(true);

        this.getRootPane().setOpaque(true);

        canvas.setDoubleBuffered(true);
        this.getRootPane().setDoubleBuffered(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        new Timer(16, this).start();
    }

    public final void run() {
        while(true) {
            // The event is not read, so null is passed. Each pass ticks and then sleeps 16 ms, and
            // an interrupt only cuts one sleep short.
            actionPerformed(null);
            try {
                Thread.sleep(16);
            } catch (InterruptedException ignore) {
                // NOP
            }
        }
    }

    public final void actionPerformed(ActionEvent event) {
        scrollOffset--;

        // Ensure offset wraps around properly
        if (stripeImage != null) {
            int width = stripeImage.getWidth(null);
            // Once the image exists, a tick that finds the offset below minus the width adds the
            // width back; for the 512-wide image, -513 becomes -1.
            if (scrollOffset < -width) {
                scrollOffset += width;
            }
        }

        // paintImmediately paints synchronously instead of queuing a repaint, so the new offset is
        // drawn before the tick returns.
        canvas.paintImmediately(0, 0, getWidth(), getHeight());
    }

    private void createStripeImage() {
        // The width is fixed at 512, and the height is the frame's height at the first paint, so
        // later resizes keep that height.
        stripeImage = getGraphicsConfiguration().createCompatibleImage(512, getHeight(), Transparency.OPAQUE);
        int width = stripeImage.getWidth(null);
        int height = stripeImage.getHeight(null);
        Graphics g = stripeImage.getGraphics();

        // Black background with yellow bars of random height
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.YELLOW);
        for (int x = 0; x < width; x++) {
            // Each column gets a yellow bar from the top down, of random length between 0 and
            // height - 1, over the black fill.
            g.fillRect(x, 0, 1, (int) (Math.random() * height));
        }
    }

    void paintStripes(Graphics gg) {
        // Create the stripe image on first paint
        if (stripeImage == null) {
            createStripeImage();
        }

        // The frame's width, not the canvas's, bounds the tiling loop below.
        int width = getWidth();
        int imageWidth = stripeImage.getWidth(null);

        Graphics2D g2 = (Graphics2D) gg;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.clearRect(0, 0, width, getHeight());
        g2.setBackground(Color.green);
        g2.fillRect(0, 0, width, 100);

        // The stripe image repeats every imageWidth pixels from scrollOffset. With offset -10 and
        // width 512 it is drawn at x = -10, 502, 1014.
        for (int x = scrollOffset; x < width; x += imageWidth) {
            g2.drawImage(stripeImage, x, 0, null);
        }

        g2.setColor(Color.WHITE);
    }

    private static
    void launch() {
        new StripeScrollFrame().setVisible(true);
    }
}
