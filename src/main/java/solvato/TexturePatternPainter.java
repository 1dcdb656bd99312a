/*
 * Fills an area with the matte fill paint, then tiles a square outline pattern over it. The tile
 * is built on the first paint and kept, so later changes to pattern size or colour do not reach
 * it.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.jdesktop.swingx.painter.MattePainter;

public final class TexturePatternPainter extends MattePainter {
    private Paint texturePaint = null;
    private int patternSize = 10;
    private Color patternColor = null;

    public TexturePatternPainter(Color bgColor, Color panelForeground, int patternSize) {
        super(bgColor);
        this.patternColor = panelForeground;
        this.patternSize = patternSize;
    }

    private int getPatternSize() {
        return this.patternSize;
    }

    private void setPatternSize(int patternSize) {
        this.patternSize = patternSize;
    }

    private Color getPatternColor() {
        return this.patternColor;
    }

    private void setPatternColor(Color patternColor) {
        this.patternColor = patternColor;
    }

    private Paint createTexturePaint(Object object) {
        Graphics2D g2d;
        if(this.texturePaint == null) {
            BufferedImage bf = new BufferedImage(this.patternSize, this.patternSize, BufferedImage.TYPE_INT_ARGB);
            g2d = bf.createGraphics();
            try {
                Color pColor = this.patternColor;
                // With no colour of its own, the pattern borrows the painted component's
                // foreground.
                if(pColor == null && object instanceof JComponent) {
                    pColor = ((JComponent)object).getForeground();
                }
                g2d.setPaint(pColor);
                // The outline extends one pixel past the image, so only the top and left lines
                // land in the tile. Tiled, these lines form a grid; size 10 draws lines every 10
                // pixels.
                g2d.drawRect(0, 0, this.patternSize, this.patternSize);
            }
            finally {
                g2d.dispose();
            }
            // The anchor rectangle starts at (0, 0), so the grid aligns to the graphics origin.
            this.texturePaint = new TexturePaint(bf, new Rectangle(0, 0, bf.getWidth(), bf.getHeight()));
        }
        return this.texturePaint;
    }

    protected final void doPaint(Graphics2D g, Object object, int width, int height) {
        g.setPaint(this.getFillPaint());
        g.fillRect(0, 0, width, height);
        g.setPaint(this.createTexturePaint(object));
        g.fillRect(0, 0, width, height);
    }
}
