/*
 * Passes every scratch-wheel stroke straight to onJogWheel as a delta centred on 64, so a value of
 * 70 gives +6, with no mode checks.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogWheelScratchListener extends MidiStrokeAction {

    private IconIdjReceiver owner;

    JogWheelScratchListener(IconIdjReceiver receiver) {
        this.owner = receiver;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        owner.onJogWheel(channel, IconIdjReceiver.jogDelta(stroke));
    }
}
