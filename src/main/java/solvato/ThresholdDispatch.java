/*
 * Runnable that toggles the loop-out toggle of the MIDI mode read from the stroke handler's owner.
 */
package solvato;

final class ThresholdDispatch
implements Runnable {
	private ThresholdStrokeHandler handler;
	ThresholdDispatch(ThresholdStrokeHandler strokeHandler) {
		this.handler = strokeHandler;
	}
	@Override
	public final void run() {
		this.handler.owner.readMidiMode().getLoopOutToggle().toggle();
	}
}
