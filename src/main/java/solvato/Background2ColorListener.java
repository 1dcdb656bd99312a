/*
 * On every change of the colour chooser's selection, reads the chosen colour and makes it the
 * alternate-row background of the DemoFrame's main table, then repaints that table so the stripes
 * show it.
 */
package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class Background2ColorListener implements ChangeListener {

    private JColorChooser chooser;
    private DemoFrame panel;

    Background2ColorListener( final DemoFrame panel, final JColorChooser chooser )
    {
        this.panel = panel;
        this.chooser = chooser;
    }

    @Override
    public final void stateChanged( ChangeEvent ce )
    {
        Color newColor = chooser.getColor();
        panel.table.setAlternateBackground( newColor );
        panel.table.repaint();
    }
}
