/*
 * Both the scroll pane and its viewport are made non-opaque, since either one left opaque would
 * still paint its own background over the form.
 */
package solvato;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Scroll pane for a text field of a themed form: it and its viewport are transparent, so the
 * form's background shows around the view.
 */
public class ThemedScrollPane extends JScrollPane {

    public ThemedScrollPane(Component view) {
        super(view);
        setOpaque(false);
        getViewport().setOpaque(false);
    }
}
