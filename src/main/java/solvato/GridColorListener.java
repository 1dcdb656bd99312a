/*
 * On each chooser change, prints the colour and gives it to the main table's grid; setRowLineColor
 * and setColumnLineColor both call setGridColor too, so the one colour is set three times before
 * the repaint.
 */
package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class GridColorListener implements ChangeListener {

    private JColorChooser chooser;
    private DemoFrame panel;

    GridColorListener( final DemoFrame panel, final JColorChooser chooser )
    {
        this.panel = panel;
        this.chooser = chooser;
    }

    @Override
    public final void stateChanged( ChangeEvent ce )
    {
        Color newColor = chooser.getColor();
        System.out.println( "newColor = " + newColor );
        panel.table.setGridColor(newColor);
        panel.table.setRowLineColor(newColor);
        panel.table.setColumnLineColor(newColor);
        panel.table.repaint();
    }
}
