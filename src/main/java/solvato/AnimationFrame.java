/*
 * Opens a 2000×900 window, centred on screen, holding a GradientPanel that a Swing timer repaints
 * every 16 ms. canvasImage and maskImage start null here; GradientPanel fills them on its first
 * successful paint and reuses them after that.
 */
package solvato;

import java.awt.Container;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.Timer;

public final
class AnimationFrame
        extends JFrame {
    /**
     * Cached picture drawn by GradientPanel; it stays null until a paint manages to create it.
     */
    Image canvasImage;
    BufferedImage maskImage;

    public AnimationFrame() {
        super();

        setBounds(0, 0, 2000, 900);
        setLocationRelativeTo(null);

        GradientPanel canvas = new GradientPanel(this);
        final Container contentPane = getContentPane();
        contentPane.add(canvas);
        // 1000 / 60 is 16 by integer division, so ticks come every 16 ms, about 62 per second.
        final Timer timer = new Timer(1000 / 60, new RepaintListener(this, canvas));
        timer.start();

        setVisible(true);
    }

    /**
     * Repeats the constructor's canvas and timer setup; each call adds another GradientPanel and
     * starts another timer.
     */
    private
    void initAnimation() {
        GradientPanel canvas = new GradientPanel(this);
        this.getContentPane().add(canvas);
        final Timer timer = new Timer(1000 / 60, new RepaintListener(this, canvas));
        timer.start();
    }

    private static
    void launch() {
        new AnimationFrame();
    }
}
