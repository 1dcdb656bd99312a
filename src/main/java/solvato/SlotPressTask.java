/*
 * A Runnable that SlotThresholdHandler queues. It presses the pitch-value-down button of the deck
 * at its slot, passing false.
 */
package solvato;

final class SlotPressTask implements Runnable {
    private int slot;
    private SlotThresholdHandler owner;
    
    SlotPressTask(SlotThresholdHandler parent, int slot) {
        this.owner = parent;
        this.slot = slot;
    }
    
    @Override
    public final void run() {
        owner.mixer.getDeck(slot).getPitchValueDownButton().press(false);
    }
}
