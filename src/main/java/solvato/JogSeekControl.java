/*
 * Turns jog movement into list navigation. The distance of data2 from the resting value 64 picks
 * the direction, and the table mapped to the stroke's value gets focus and moves its selection.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogSeekControl extends AbstractMidiReceiver {

    private VestaxVci100Controller2 mixer;

    JogSeekControl(VestaxVci100Controller2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int value) {
        // 64 is the resting position of the relative jog value
        final int seekRate = stroke.getData2() - 64;
        if (seekRate == 0) {
            return;
        }

        final AbstractTrackTable table = this.mixer.getTrackTable(value);
        if (table == null) {
            return;
        }

        if (!table.hasFocus()) {
            table.requestFocus();
        }

        // Only the sign counts: data2 70 and data2 127 both call selectNext once, and data2 60
        // calls selectPrevious.
        if (seekRate > 0) {
            table.selectNext(true);
        } else if (seekRate < 0) {
            table.selectPrevious(true);
        }
    }
}
