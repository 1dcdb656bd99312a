/*
 * Pulses the beat-tick output on each beat: it sends OUT_SP_BEATTICK_ON for the binder's player
 * index, waits, then sends OUT_SP_BEATTICK_OFF.
 */
package solvato;

final class BeatTickBlinkTask implements BeatListener {

    private OutputButtonBinder ledOutput;

    BeatTickBlinkTask(OutputButtonBinder ledOutput) {
        this.ledOutput = ledOutput;
    }

    /*
     * (non-Javadoc)
     * @see solvato.BeatListener#onBeat()
     */
    @Override
    public final void onBeat() {
        ledOutput.dispatchMessage(ControlOutput.OUT_SP_BEATTICK_ON.oscName, ledOutput.playerIndex);
        try {
            // Blocks the calling thread for 50 ms, which sets the pulse length; the OFF message is
            // still sent if the sleep is interrupted.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ledOutput.dispatchMessage(ControlOutput.OUT_SP_BEATTICK_OFF.oscName, ledOutput.playerIndex);
    }
}
