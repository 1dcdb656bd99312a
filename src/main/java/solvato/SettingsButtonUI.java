/*
 * Paints toggle buttons flat. installDefaults removes the background, border and focus ring and
 * puts the text below the icon. paint lays a translucent rounded fill under the normal label
 * painting to show the selected, pressed or hovered state.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * The look of the page buttons of the settings dialogs (the tab bar): flat, no border, text
 * under the icon; the selected page's button sits on a rounded highlight, and a pressed or
 * hovered one on a lighter one.
 */
public class SettingsButtonUI extends BasicToggleButtonUI {

    /**
     * Black at alpha 70 of 255 (about 27 percent) marks the selected page; ROLLOVER uses alpha 30
     * (about 12 percent), so the selected fill is always the darker one.
     */
    private static final Color SELECTED = new Color(0, 0, 0, 70);
    private static final Color ROLLOVER = new Color(0, 0, 0, 30);

    @Override
    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        b.setOpaque(false);
        b.setContentAreaFilled(false);
        b.setFocusPainted(false);
        // Without rollover enabled the model never reports isRollover, and the hover fill in paint
        // would never show.
        b.setRolloverEnabled(true);
        b.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
        b.setHorizontalTextPosition(SwingConstants.CENTER);
        b.setVerticalTextPosition(SwingConstants.BOTTOM);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        Color fill = model.isSelected() ? SELECTED : (model.isPressed() || model.isRollover()) ? ROLLOVER : null;
        if (fill != null) {
            // The fill draws on a copy of the graphics, so the antialiasing hint does not carry
            // into super.paint; the copy is disposed right after, and super.paint then draws the
            // text and icon on top of the fill.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(fill);
            g2.fillRoundRect(1, 1, c.getWidth() - 2, c.getHeight() - 2, 8, 8);
            g2.dispose();
        }
        super.paint(g, c);
    }
}
