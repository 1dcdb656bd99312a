package solvato;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Appends a sample row to the second table on every drop.
 */
final class SampleDropTarget extends DropTarget
{
    
    /** The owner. */
    private DemoFrame owner;

    /**
     * Instantiates a new sample drop target.
     *
     * @param owner the owner
     */
    SampleDropTarget(DemoFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public final void drop(DropTargetDropEvent dtde)
    {
        // The dropped data is never read. Every drop appends the same fixed record.
        super.drop(dtde);
        System.out.println("dtde = " + dtde);
        dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
        // The second table must hold a RowTableModel, or this cast throws.
        RowTableModel listmodel = (RowTableModel) owner.secondTable.getModel();
        TrackRecord2 record = new TrackRecord2();
        record.nr = "Alex";
        record.artist = "31";
        record.title = "Sam";

        listmodel.appendRow(record);
    }
}
