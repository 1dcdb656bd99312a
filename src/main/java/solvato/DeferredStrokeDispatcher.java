/*
 * Passes a stroke's second data byte to the pitch control of the deck the stroke names; when the
 * owner returns no panel for that deck, the stroke is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The pitch fader: its value (0..127, centre 64) sets the deck's pitch. */
final class DeferredStrokeDispatcher extends AbstractMidiReceiver {

    private final Radius1000Controller owner;

    DeferredStrokeDispatcher(Radius1000Controller controller) {
        owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        SoundPlayerPanel panel = owner.getDeck(deck);
        if (panel != null) {
            panel.getPitchControl().setPitchFromMidi(stroke.getData2());
        }
    }
}
