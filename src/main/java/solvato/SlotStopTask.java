/*
 * A Runnable that SlotThresholdHandler queues. It releases the pitch-value-down button of the deck
 * at its slot through the owner's mixer.
 */
package solvato;

final class SlotStopTask implements Runnable {
    private int slot;
    private SlotThresholdHandler owner;
    
    SlotStopTask(SlotThresholdHandler parent, int slot) {
        this.owner = parent;
        this.slot = slot;
    }
    
    @Override
    public final void run() {
        owner.mixer.getDeck(slot).getPitchValueDownButton().release();
    }
}
