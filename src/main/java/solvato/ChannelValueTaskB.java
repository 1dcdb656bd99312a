/*
 * A Runnable that ChannelValueHandlerB queues. On the Swing event thread it applies the captured
 * stroke's second data byte to the slider the handler chose when the stroke arrived.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelValueTaskB implements Runnable {
    private AbstractParameterSlider target;
    private MidiStroke stroke;
    private ChannelValueHandlerB owner;
    
    ChannelValueTaskB(ChannelValueHandlerB parent, AbstractParameterSlider parameterSlider, MidiStroke midiStroke) {
        this.target = parameterSlider;
        this.stroke = midiStroke;
    }

    @Override
    public final void run() {
        target.applyKnobMode(stroke.getData2());
    }
}
