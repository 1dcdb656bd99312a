/*
 * A Runnable that SlotReleaseHandler queues. It releases the pitch-up button of the deck at its
 * slot through the owner's mixer.
 */
package solvato;

final class SlotReleaseTask implements Runnable {
    private int slot;
    private SlotReleaseHandler owner;
    
    SlotReleaseTask(SlotReleaseHandler parent, int slot) {
        this.owner = parent;
        this.slot = slot;
    }
    
    @Override
    public final void run() {
        owner.mixer.getDeck(slot).getPitchUpButton().release();
    }
}
