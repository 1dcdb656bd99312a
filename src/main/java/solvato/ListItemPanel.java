/*
 * A JScrollPane subclass whose constructors only pass their arguments on, so it scrolls exactly
 * like JScrollPane.
 */
package solvato;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Scroll pane around a list, table or panel of a dialog.
 */
public class ListItemPanel extends JScrollPane {

    public ListItemPanel() {
        super();
    }

    public ListItemPanel(Component view) {
        super(view);
    }

    /**
     * The policies take JScrollPane's ScrollPaneConstants values, vertical first.
     */
    public ListItemPanel(Component view, int verticalPolicy, int horizontalPolicy) {
        super(view, verticalPolicy, horizontalPolicy);
    }
}
