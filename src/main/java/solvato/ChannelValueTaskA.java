/*
 * A Runnable that ChannelValueHandlerA queues. On the Swing event thread it applies the stroke's
 * second data byte to the slider chosen when the stroke arrived.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelValueTaskA implements Runnable {
    private AbstractParameterSlider target;
    private MidiStroke stroke;
    private ChannelValueHandlerA owner;
    
    ChannelValueTaskA(ChannelValueHandlerA parent, AbstractParameterSlider gain, MidiStroke stroke) {
        this.target = gain;
        this.stroke = stroke;
    }
    
    @Override
    public final void run() {
        target.applyKnobMode(stroke.getData2());
    }
}
