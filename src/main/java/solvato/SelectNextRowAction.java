/*
 * Handler for the "selNextRow" button: each click calls selectNextRow on the DemoFrame's main
 * table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectNextRowAction implements ActionListener {

    private DemoFrame panel;

    SelectNextRowAction( final DemoFrame panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed( ActionEvent ae )
    {
        panel.table.selectNextRow();
    }
}
