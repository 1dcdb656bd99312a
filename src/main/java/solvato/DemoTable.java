/*
 * Main demo table; whatever rowCount is given, it passes 40 to SortableTable.
 */
package solvato;

final class DemoTable extends SortableTable {

    private DemoFrame owner;

    DemoTable( final DemoFrame owner, int rowCount )
    {
        super( 40 );
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
    }
}
