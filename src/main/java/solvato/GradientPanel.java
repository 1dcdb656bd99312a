/*
 * Paints a cached 1500×1500 picture: a dark base split by a 30-pixel black vertical bar at x 750,
 * with translucent white gradients that fade toward the top and bottom edges and away from the
 * bar's right side. paintComponent builds this picture the first time it can create an image,
 * along with an ARGB mask of black edge fades and fading white lines beside the bar, and stores
 * both on the AnimationFrame. After that, every paint only draws canvasImage at the origin.
 * renderGradients holds the same drawing steps as a separate method and returns early once the
 * image exists.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JPanel;

final
class GradientPanel
        extends JPanel {
    /**
     * Owner whose canvasImage and maskImage fields act as the cache, so panels of one frame share
     * one picture.
     */
    private AnimationFrame frame;

    private
    void renderGradients() {
        // A non-null canvasImage means the picture is already built, so nothing is redrawn.
        if (frame.canvasImage != null) {
            return;
        }

        final int imgSize = 1500;
        Graphics2D g2d = null;

        // Bar geometry: the black bar spans x 750 to 779, half way across the 1500-pixel image.
        int red_mid = 750;
        int colour_width = 30;
        // createImage returns null while the panel is not displayable; the field then stays null
        // and a later call tries again.
        frame.canvasImage = this.createImage(imgSize, imgSize);
        System.out.println("vImg = " + frame.canvasImage);
        if (frame.canvasImage != null) {
            g2d = (Graphics2D) frame.canvasImage.getGraphics();
            System.out.println("g2d = " + g2d);
        }

        if (g2d == null) {
            return;
        }

        Color red = Color.red;
        g2d.setColor(red);
        g2d.fillRoundRect(imgSize / 2 - 100, 15, 100, 100, 10, 10);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        g2d.setBackground(new Color(0x222222));
        // clearRect fills with the 0x222222 background set just above, which is the base that
        // every later translucent fill blends onto.
        g2d.clearRect(0, 0, imgSize, imgSize);

        // offset = 750 + 30 + 1 = 781, one pixel right of the bar's last column.
        final int offset = red_mid + colour_width + 1;

        // White at alpha 0x3F (63 of 255) at x 781 fades to fully transparent at x 1500; the fill
        // width runs past the image edge and is clipped.
        Paint greyGradient = new GradientPaint(offset, 0, new Color(0x3F_FF_FF_FF, true), imgSize, 0, new Color(0x00FFFFFF, true));
        g2d.setPaint(greyGradient);
        g2d.fillRect(offset, 0, imgSize, imgSize);

        g2d.setColor(Color.black);
        g2d.fillRect(red_mid, 0, colour_width, imgSize);


        // Top half: transparent at y 0, rising to alpha 63 at y 750. This fill spans the full
        // width, so it also tints the bar and the grey gradient.
        Paint shadowGradientWhite2 = new GradientPaint(0, 0, new Color(0x00FFFFFF, true), 0, red_mid, new Color(0x3F_FF_FF_FF, true));
        g2d.setPaint(shadowGradientWhite2);
        g2d.fillRect(0, 0, imgSize, red_mid);


        // Mirror of the top half: transparent at y 1500, rising to alpha 63 at y 750, filled over
        // rows 750 to 1499.
        Paint invShadowGradientWhite2 = new GradientPaint(0, imgSize, new Color(0x00FFFFFF, true), 0, red_mid, new Color(0x3F_FF_FF_FF, true));
        g2d.setPaint(invShadowGradientWhite2);
        g2d.fillRect(0, red_mid, imgSize, red_mid);
        g2d.dispose();

        // TYPE_INT_ARGB keeps per-pixel alpha, and clearing with a fully transparent colour starts
        // every mask pixel transparent.
        frame.maskImage = new BufferedImage(imgSize, imgSize, BufferedImage.TYPE_INT_ARGB);
        g2d = (Graphics2D) frame.maskImage.getGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        g2d.setBackground(new Color(0x00000000, true));
        g2d.clearRect(0, 0, imgSize, imgSize);

// Left and right edge gradients
        int gradientHeight = Math.min(imgSize, red_mid);

        // gradientHeight is min(1500, 750) = 750. Opaque black at x 0 fades to clear at x 750; on
        // the right, clear at x 750 rises to opaque black at x 1500.
        Paint topGradient = new GradientPaint(0, 0, new Color(0xFF000000, true), gradientHeight, 0, new Color(0x00000000, true));
        g2d.setPaint(topGradient);
        g2d.fillRect(0, 0, gradientHeight, imgSize);

        topGradient = new GradientPaint(imgSize - gradientHeight, 0, new Color(0x00000000, true), imgSize, 0, new Color(0xFF000000, true));
        g2d.setPaint(topGradient);
        g2d.fillRect(imgSize - gradientHeight, 0, imgSize, imgSize);

// Fading white lines on both sides of the black bar
        double alpha = 255;
        // alpha starts at 255 and is multiplied by 0.3 each pass, rounding to 255, 77, 23, 7, 2
        // and 1. Then 0.19 rounds to 0 and the loop stops, so six lines are drawn per side, for t
        // 0 to 5.
        int t = 0;
        while (Math.round(alpha) > 0) {
            // The rounded alpha is shifted into the top byte over white RGB; the left lines run
            // from x 749 leftward to x 744.
            g2d.setColor(new Color((int) Math.round(alpha) << 24 | 0x00FFFFFF, true));
            g2d.fillRect(red_mid - 1 - t, 0, 1, imgSize);

            // The right lines at x 780 to 785 use half that alpha, rounded: 128, 38, 11, 3 and 1.
            g2d.setColor(new Color((int) Math.round(alpha * 0.5) << 24 | 0x00FFFFFF, true));
            g2d.fillRect(red_mid + colour_width + t, 0, 1, imgSize);

            alpha *= 0.3;
            t++;
        }
        g2d.dispose();

        System.out.println("paint");
    }

    /**
     * Keeps the frame that holds the cache and leaves the panel non-opaque, so Swing does not fill
     * its background first. The ok button is placed by JPanel's default flow layout.
     */
    public GradientPanel(final AnimationFrame frame) {
        super();
        this.frame = frame;
        this.setOpaque(false);
        this.add(new JButton("ok"));
    }

    /**
     * On a paint that finds canvasImage null, builds both images inline with the same steps as
     * renderGradients, then draws canvasImage at the origin.
     */
    @Override
    protected final
    void paintComponent(Graphics g) {

        if (frame.canvasImage == null) {
            final int imgSize = 1500;

            Graphics2D g2d = null;

            int red_mid = 750;
            int colour_width = 30;
            // If this returns null, g2d stays null, nothing is drawn into the cache and the next
            // paint retries the creation.
            frame.canvasImage = createImage(imgSize, imgSize);

            System.out.println("vImg = " + frame.canvasImage);
            if (frame.canvasImage != null) {
                g2d = (Graphics2D) frame.canvasImage.getGraphics();
                System.out.println("g2d = " + g2d);
            }

            if (g2d != null) {

                Color red = Color.red;
                g2d.setColor(red);
                g2d.fillRoundRect(imgSize / 2 - 100, 15, 100, 100, 10, 10);
                g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
                g2d.setBackground(new Color(0x222222));
                g2d.clearRect(0, 0, imgSize, imgSize);

                final int offset = red_mid + colour_width + 1;

                Paint greyGradient = new GradientPaint(offset, 0, new Color(0x3F_FF_FF_FF, true), imgSize, 0, new Color(0x00FFFFFF, true));
                g2d.setPaint(greyGradient);
                g2d.fillRect(offset, 0, imgSize, imgSize);

                g2d.setColor(Color.black);
                g2d.fillRect(red_mid, 0, colour_width, imgSize);


                Paint shadowGradientWhite2 = new GradientPaint(0, 0, new Color(0x00FFFFFF, true), 0, red_mid, new Color(0x3F_FF_FF_FF, true));
                g2d.setPaint(shadowGradientWhite2);
                g2d.fillRect(0, 0, imgSize, red_mid);


                Paint invShadowGradientWhite2 = new GradientPaint(0, imgSize, new Color(0x00FFFFFF, true), 0, red_mid, new Color(0x3F_FF_FF_FF, true));
                g2d.setPaint(invShadowGradientWhite2);
                g2d.fillRect(0, red_mid, imgSize, red_mid);
                g2d.dispose();

                // The mask is rebuilt only together with the canvas image, so it is replaced only
                // on a paint where canvasImage was null.
                frame.maskImage = new BufferedImage(imgSize, imgSize, BufferedImage.TYPE_INT_ARGB);
                g2d = (Graphics2D) frame.maskImage.getGraphics();
                g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
                g2d.setBackground(new Color(0x00000000, true));
                g2d.clearRect(0, 0, imgSize, imgSize);

// Left and right edge gradients
                int gradientHeight = Math.min(imgSize, red_mid);

                Paint topGradient = new GradientPaint(0, 0, new Color(0xFF000000, true), gradientHeight, 0, new Color(0x00000000, true));
                g2d.setPaint(topGradient);
                g2d.fillRect(0, 0, gradientHeight, imgSize);

                topGradient = new GradientPaint(imgSize - gradientHeight, 0, new Color(0x00000000, true), imgSize, 0, new Color(0xFF000000, true));
                g2d.setPaint(topGradient);
                g2d.fillRect(imgSize - gradientHeight, 0, imgSize, imgSize);

// Fading white lines on both sides of the black bar
                double alpha = 255;
                int t = 0;
                while (Math.round(alpha) > 0) {
                    g2d.setColor(new Color((int) Math.round(alpha) << 24 | 0x00FFFFFF, true));
                    g2d.fillRect(red_mid - 1 - t, 0, 1, imgSize);

                    g2d.setColor(new Color((int) Math.round(alpha * 0.5) << 24 | 0x00FFFFFF, true));
                    g2d.fillRect(red_mid + colour_width + t, 0, 1, imgSize);

                    alpha *= 0.3;
                    t++;
                }
                g2d.dispose();

                System.out.println("paint");
            }
        }

        // Every paint, timer-driven ones included, only copies the cached picture, so the
        // per-frame cost is one image draw.
        g.drawImage(frame.canvasImage, 0, 0, null);
    }
}
