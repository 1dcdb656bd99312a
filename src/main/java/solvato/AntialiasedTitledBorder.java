/*
 * A titled border whose painting can add the theme's rendering hints before the standard
 * TitledBorder paint runs. The system preference is read on every paint, so a change to it takes
 * effect on the next repaint without rebuilding the border. Only the six-argument constructor is
 * public; the others are private.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public final class AntialiasedTitledBorder extends TitledBorder {
    private AntialiasedTitledBorder(String title) {
        super(title);
    }

    private AntialiasedTitledBorder(Border border) {
        super(border);
    }

    private AntialiasedTitledBorder(Border border, String title) {
        super(border, title);
    }

    private AntialiasedTitledBorder(Border border, String title, int titleJustification, int titlePosition) {
        super(border, title, titleJustification, titlePosition);
    }

    private AntialiasedTitledBorder(Border border, String title, int titleJustification, int titlePosition, Font titleFont) {
        super(border, title, titleJustification, titlePosition, titleFont);
    }

    public AntialiasedTitledBorder(Border border, String title, int titleJustification, int titlePosition, Font titleFont, Color titleColor) {
        super(border, title, 2, 2, titleFont, titleColor);
    }

    /**
     * The hints are added to the Graphics passed in, so they stay set on it after this returns and
     * apply to whatever the caller paints next with that Graphics.
     */
    public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D graphics2D = (Graphics2D) g;
        if (SystemPreferences.getInstance().isAntialiased()) {
            graphics2D.addRenderingHints(Theme.getInstance().renderingHints);
        }

        super.paintBorder(c, graphics2D, x, y, width, height);
    }
}
