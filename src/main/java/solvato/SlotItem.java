/*
 * Wraps sample slots so that a Swing list or combo box shows each one as a one-based slot label.
 * wrapSlots copies a list of slots into a Vector of wrappers in the same order.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public final class SlotItem {

    SampleSlot slot;

    private SlotItem(SampleSlot slot) {
        this.slot = slot;
    }

    public final SampleSlot getSlot() {
        return slot;
    }

    @Override
    public final String toString() {
        // Slot numbers are zero-based, so slot 0 named kick.wav shows as Slot 1: kick.wav.
        return String.format("Slot %d: %s", (slot.getSlotNr() + 1), slot.getName());
    }

    public static Vector wrapSlots(ArrayList slots) {
        Vector v = new Vector(slots.size());
        for (Iterator<SampleSlot> it = slots.iterator(); it.hasNext();) {
            v.add(new SlotItem(it.next()));
        }
        return v;
    }
}
