/*
 * Turns fader start off for side i when data2 is at or above the owner's midiCenterValue: 1 clears
 * the left preference and 2 clears the right.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

final class FaderStartDisableHandler extends MidiStrokeAction {

    private Synq2000Controller owner;

    FaderStartDisableHandler(Synq2000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        int center = stroke.getData2();
        if (center >= this.owner.midiCenterValue) {
            // Any i other than 1 or 2 changes nothing, and lower values are ignored.
            if (1 == i) {
                MidiPreferences_Synq_DMC2000.getInstance().setFaderstartLeft(false);
            }
            else if (2 == i) {
                MidiPreferences_Synq_DMC2000.getInstance().setFaderstartRight(false);
            }
        }
    }
}
