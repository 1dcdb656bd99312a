/*
 * Passes titled border creation straight through to BorderFactory2 under another name; the private
 * constructor keeps it a holder of static methods.
 */
package solvato;

import java.awt.Container;

import javax.swing.border.Border;

/**
 * The titled group border of the settings pages, under the name the GUI settings page uses (see
 * {@link BorderFactory2#createTitledBorderFor(String, Container)}).
 */
public final class TitledBorderFactory {

    private TitledBorderFactory() {
    }

    public static Border createBorder(String title, Container c) {
        // Title and container go through unchanged.
        return BorderFactory2.createTitledBorderFor(title, c);
    }
}
