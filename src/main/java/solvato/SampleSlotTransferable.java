/*
 * Wraps one sample slot for drag and drop under a single flavor whose representation class is
 * SampleSlot. The transfer data is the slot object itself.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public final class SampleSlotTransferable implements Transferable {

    /**
     * Shared by all instances and compared with equals against every requested flavor.
     */
    private static DataFlavor flavor = new DataFlavor(SampleSlot.class, "SampleBankSlot");
    private SampleSlot slot;

    private static DataFlavor getFlavor() {
        return SampleSlotTransferable.flavor;
    }

    private static void setFlavor(DataFlavor flavor) {
        SampleSlotTransferable.flavor = flavor;
    }

    private SampleSlot getSlot() {
        return this.slot;
    }

    private void setSlot(SampleSlot slot) {
        this.slot = slot;
    }

    private SampleSlotTransferable(SampleSlot slot) {

        this.slot = slot;
    }

    @Override
    public final DataFlavor[] getTransferDataFlavors() {

        DataFlavor[] flavors = new DataFlavor[1];
        flavors[0] = SampleSlotTransferable.flavor;
        return flavors;
    }

    @Override
    public final boolean isDataFlavorSupported(DataFlavor flavor) {

        if (flavor.equals(SampleSlotTransferable.flavor)) {

            return true;
        } else {

            return false;
        }
    }

    @Override
    public final Object getTransferData(DataFlavor flavor) {

        if (flavor.equals(SampleSlotTransferable.flavor)) {

            // Any other flavor yields null rather than throwing UnsupportedFlavorException.
            return this.slot;
        } else {

            return null;
        }
    }
}
