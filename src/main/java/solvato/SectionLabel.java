/*
 * A plain label that cannot take keyboard focus, so focus traversal passes over it.
 */
package solvato;

import javax.swing.JLabel;

/**
 * The title of a section of a popup menu; it takes no part in the menu's selection.
 */
final class SectionLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    SectionLabel(String text) {
        super(text);
        setFocusable(false);
    }
}
