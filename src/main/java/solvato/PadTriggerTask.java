/*
 * A Runnable that releases the pitch-value-down button of the deck at the stored slot. It reaches
 * the deck through the owning ClearSlotMidiHandler's mixer.
 */
package solvato;

final class PadTriggerTask implements Runnable {
    private int slot;
    private ClearSlotMidiHandler owner;
    
    PadTriggerTask(ClearSlotMidiHandler parent, int pad) {
        this.owner = parent;
        this.slot = pad;
    }
    
    @Override
    public final void run() {
        owner.mixer.getDeck(slot).getPitchValueDownButton().release();
    }
}
