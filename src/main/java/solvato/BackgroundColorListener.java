/*
 * On every change of the colour chooser's selection, reads the chosen colour, sets it as the main
 * DemoFrame table's background and repaints the table, so the picked colour shows live.
 */
package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BackgroundColorListener implements ChangeListener {

    private JColorChooser chooser;
    private DemoFrame panel;

    BackgroundColorListener( final DemoFrame panel, final JColorChooser chooser )
    {
        this.panel = panel;
        this.chooser = chooser;
    }

    @Override
    public final void stateChanged( ChangeEvent ce )
    {
        Color newColor = chooser.getColor();
        panel.table.setBackground( newColor );
        panel.table.repaint();
    }
}
