/*
 * On a stroke with value 127, sets the deck's effects mode from the note number: 39 gives mode 1,
 * 45 gives mode 0 and 3 gives mode 2. Other notes, and any value below 127, change nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EffectsModeHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    EffectsModeHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int note = stroke.getData1();
        if (stroke.getData2() == 127) {
            if (note == 39) {
                this.owner.midiPreferences.setEffectsMode(1, deck);
            } else if (note == 45) {
                this.owner.midiPreferences.setEffectsMode(0, deck);
            } else if (note == 3) {
                this.owner.midiPreferences.setEffectsMode(2, deck);
            }
        }
    }
}
