/*
 * A Runnable that ChannelValueHandlerC queues. On the Swing event thread it applies the stroke's
 * second data byte to the slider chosen when the stroke arrived.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelValueTaskC implements Runnable {
    private AbstractParameterSlider target;
    private MidiStroke stroke;
    private ChannelValueHandlerC owner;
    
    ChannelValueTaskC(ChannelValueHandlerC parent, AbstractParameterSlider source, MidiStroke replacement) {
        this.target = source;
        this.stroke = replacement;
    }
    
    @Override
    public final void run() {
        target.applyKnobMode(stroke.getData2());
    }
}
