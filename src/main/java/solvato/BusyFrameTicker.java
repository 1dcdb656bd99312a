package solvato;

/**
 * Advances the spinner of a busy layer by one frame.
 */
final class BusyFrameTicker implements Runnable {

/**
 * The layer UI whose spinner is advanced.
 */
private BusyLayerUI owner;

/** Creates the ticker.
 * 
 * @param own the layer UI.
 */
BusyFrameTicker(BusyLayerUI own) {
	this.owner = own;
}

/**
 * Moves the spinner to its next frame and marks the layer dirty.
 */
public final void run() {
	// The frame counts 0 to 7, then wraps back to 0.
	this.owner.frame = (this.owner.frame + 1) % 8;
	this.owner.painter.setFrame(this.owner.frame);
	this.owner.markDirty();
}
}
