/*
 * Applies a stroke's data2 to a deck's pitch control, centred on midiCenterValue, after first
 * setting an LED that shows whether the value sits exactly at centre.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeferredStrokeTask implements Runnable {
    private MidiStroke stroke;
    private int deck;
    private DeferredStrokeHandler handler;

    DeferredStrokeTask(DeferredStrokeHandler handler,MidiStroke stroke,int deck) {
        this.handler = handler;
        this.stroke = stroke;
        this.deck = deck;
    }

    @Override
    public final void run() {
        int value = this.stroke.getData2();
        // Deck 1 reports through the play stroke's LED and every other deck through the cue
        // stroke's; the state is true only when data2 equals midiCenterValue.
        if (this.deck == 1) {
            this.handler.bindings.sendButtonState(this.handler.bindings.playStroke,
                                                  value == handler.bindings.midiCenterValue);
        } else {
            this.handler.bindings.sendButtonState(this.handler.bindings.cueStroke,
                                                  value == handler.bindings.midiCenterValue);
        }
        this.handler.bindings.getDeck(deck).getPitchControl().applyMidiValue(value,
                                                                handler.bindings.midiCenterValue);
    }
}
