/*
 * Adds only constructors; each passes its arguments unchanged to the matching HeaderLabel
 * constructor, so text, icon and alignment behave as in HeaderLabel.
 */
package solvato;

import javax.swing.Icon;

/**
 * A label painted with the look-and-feel rendering hints when "um.antialiased" is set; the
 * painting is HeaderLabel's.
 */
public class AntialiasedLabel extends HeaderLabel {

    /**
     * HeaderLabel's no-argument constructor runs implicitly.
     */
    public AntialiasedLabel() {
    }

    public AntialiasedLabel(String text) {
        super(text);
    }

    public AntialiasedLabel(Icon icon) {
        super(icon);
    }

    public AntialiasedLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public AntialiasedLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }
}
