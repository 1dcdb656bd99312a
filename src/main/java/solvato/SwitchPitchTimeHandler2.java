/*
 * On a stroke with data2 above 64, schedules a ButtonClickTask2 for deck i on the Swing event
 * thread instead of acting in the calling thread. A value of exactly 64 does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SwitchPitchTimeHandler2 extends MidiStrokeAction {

    final ConsoleMidiController owner;

    SwitchPitchTimeHandler2(ConsoleMidiController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        int center = stroke.getData2();
        if (center > 64) {
            SwingUtilities.invokeLater(new ButtonClickTask2(this, i));
        }
    }
}
