package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Prints table model events to the console.
 */
final class TableEventLogger implements TableModelListener
{
    
    /** The owner. */
    private DemoFrame owner;

    /**
     * Instantiates a new table event logger.
     *
     * @param owner the owner
     */
    TableEventLogger(DemoFrame owner)
    {

    }

    @Override
    public final void tableChanged(TableModelEvent e)
    {
        // Printed to standard output. For structure changes getFirstRow is
        // TableModelEvent.HEADER_ROW (-1).
        System.out.println("e = " + e);
        System.out.println("e.getType() = " + e.getType());
        System.out.println("e.getColumn() = " + e.getColumn());
        System.out.println("e.getFirstRow() = " + e.getFirstRow());
    }
}
