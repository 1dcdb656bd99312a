/*
 * Pushes each color picked in the chooser onto the foreground of the panel's table and repaints
 * the table, so the text color follows every selection change while the chooser is open.
 */
package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The color chooser listener
 */
final class ForegroundChangeListener3
        implements ChangeListener {
    private JColorChooser colorPane;
    private MainPanel3 panel;


    ForegroundChangeListener3(MainPanel3 mainPanel3, JColorChooser colorChooser) {
        super();

        this.panel = mainPanel3;
        this.colorPane = colorChooser;
    }

    public final void stateChanged(ChangeEvent changeEvent) {
        Color value;
        this.panel.table.setForeground(value = this.colorPane.getColor());
        this.panel.table.repaint();
    }
}
