/*
 * A Runnable that ChannelRouteHandler queues. When the Swing event thread runs it, it applies the
 * captured stroke's second data byte to the captured slider.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelRouteTask implements Runnable {
    private AbstractParameterSlider target;
    private MidiStroke stroke;
    private ChannelRouteHandler owner;
    
    ChannelRouteTask(ChannelRouteHandler aHandler, AbstractParameterSlider aSlider, MidiStroke midiStroke) {
        this.target = aSlider;
        this.stroke = midiStroke;
    }
    
    @Override
    public final void run() {
        target.applyKnobMode(stroke.getData2());
    }
}
