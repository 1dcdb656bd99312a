/*
 * Loads the selected track of the track table that the mixer maps to the stroke's value, first
 * giving that table focus. Nothing happens when no table is mapped to the value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CuePlayControl extends AbstractMidiReceiver {

    private VestaxVci100Controller2 mixer;

    CuePlayControl(VestaxVci100Controller2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int value) {
        final AbstractTrackTable table = this.mixer.getTrackTable(value);
        if (table == null) {
            return;
        }

        // Only a data2 value at or above the mixer's button threshold acts; lower values leave the
        // table untouched.
        if (stroke.getData2() >= mixer.buttonPressThreshold) {
            if (!table.hasFocus()) {
                table.requestFocus();
            }
            final Track track = table.getSelectedTrack();
            if (track != null) {
                table.loadTrack(track, true, new Runnable[0]);
            }
        }
    }
}
