/*
 * JLabel subclass in which every constructor calls applyDefaults after the JLabel constructor. The
 * result is a left-aligned, opaque label with a 10-pixel left inset and fixed background and
 * foreground colors.
 */
package solvato;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

public final class StatusLabel extends JLabel {
    private StatusLabel(final String text, final Icon icon, final int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        this.applyDefaults();
    }

    private StatusLabel(final String text, final int horizontalAlignment) {
        super(text, horizontalAlignment);
        this.applyDefaults();
    }

    public StatusLabel(final String text) {
        super(text);
        this.applyDefaults();
    }

    private StatusLabel(final Icon image, final int horizontalAlignment) {
        super(image, horizontalAlignment);
        this.applyDefaults();
    }

    private StatusLabel(final Icon image) {
        super(image);
        this.applyDefaults();
    }

    public StatusLabel() {
        this.applyDefaults();
    }

    private void applyDefaults() {
        // 2 is SwingConstants.LEFT, and setting it here overrides any alignment passed to a
        // constructor.
        this.setHorizontalAlignment(2);
        // The empty border adds 10 pixels of space on the left only.
        this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        // The label must be opaque for Swing to paint the background color.
        this.setOpaque(true);
        this.setBackground(new Color(153, 168, 189));
        this.setForeground(new Color(234, 238, 239));
    }
}
