/*
 * Splits a deck button's strokes by value: above midiCenterValue it calls the owner's onDeckPress
 * for that channel, and for anything else it calls onDeckRelease.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class StrokeRouter extends AbstractMidiReceiver {
    private Synq2000Controller owner;
    StrokeRouter(Synq2000Controller x) {
        this.owner = x;
    }
    @Override
    public final void perform(MidiStroke stroke, int channelId) {
        int velocity = stroke.getData2();
        if(velocity > this.owner.midiCenterValue) {
            this.owner.onDeckPress(channelId);
        } else {
            this.owner.onDeckRelease(channelId);
        }
    }
}
