package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Transfers a fixed test string for any flavor.
 */
final class StringTransferable implements Transferable
{
    
    /** The listener. */
    private DragStarter listener;

    /**
     * Instantiates a new string transferable.
     *
     * @param listener the listener
     */
    StringTransferable(DragStarter listener)
    {
    }

    @Override
    public final DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[0];
    }

    @Override
    public final boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // Every flavor is accepted even though none is advertised.
        return true;
    }

    @Override
    public final Object getTransferData(DataFlavor flavor)
    {
        // The same fixed string is returned for any flavor.
        return "Alex";
    }
}
