/*
 * JXTable that installs HeaderUI on its header after each updateUI, the call Swing makes when UI
 * delegates are refreshed.
 */
package solvato;

import org.jdesktop.swingx.JXTable;

final class HeaderStyledTable extends JXTable {

    private DemoFrame panel;

    HeaderStyledTable( final DemoFrame panel )
    {
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
        // Apply header style
        getTableHeader().setUI(new HeaderUI());
    }
}
