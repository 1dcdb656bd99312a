/*
 * A glass pane that paints a saved image of its owner frame over the frame's contents.
 * saveSnapshot renders the content pane, darkens it with a black tint at 0.7 and writes it as PNG
 * to the owner's state file. loadSnapshot reads that file back, and clearSnapshot hides the pane
 * and drops the image.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.jdesktop.swingx.image.ColorTintFilter;

final class TintedGlassPane extends JPanel {
    private BufferedImage snapshot;
    private AppStateFrame owner;

    TintedGlassPane(AppStateFrame owner) {
        super();
        this.owner = owner;
    }

    public final void saveSnapshot() {
        BufferedImage image = ImageUtils.toBufferedImage(owner.getContentPane(), false);
        final ColorTintFilter tincFilter = new ColorTintFilter(Color.BLACK, 0.7f);
        // Source and destination are the same image, so the tint is applied in place; a write
        // failure is only logged.
        tincFilter.filter(image, image);
        try {
            ImageIO.write(image, "png", owner.getStateFile());
        } catch (IOException e) {
            owner.logger.log(Level.WARNING, "", e);
        }
    }

    @Override
    public final void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // With no image, such as when the file was missing, normal panel painting is used. The
        // image is drawn unscaled at the top-left corner.
        if (snapshot != null) {
            g2d.drawImage(snapshot, 0, 0, null);
        }
        else {
            super.paintComponent(g);
        }
    }

    public final void loadSnapshot() {
        final File file = new File(owner.getStateDirectory(), owner.stateFileName);
        System.out.println("file = " + file);
        if (file.exists()) {
            try {
                // An image already held is kept rather than reread from the file.
                if (snapshot == null) {
                    snapshot = ImageIO.read(file);
                }
                repaint();
            } catch (IOException e) {
                owner.logger.log(Level.WARNING, "", e);
            }
        }
    }

    public final void clearSnapshot() {
        setVisible(false);
        snapshot = null;
    }
}
