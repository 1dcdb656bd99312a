/*
 * Handles a MIDI stroke for the left deck's playlist controller, acting only on the upper half of
 * the value range.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class AuxOneHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    AuxOneHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        // Data bytes run 0 to 127, so 65 to 127 act and 64 itself is ignored.
        if (stroke.getData2() > 64) {
            this.mixer.getLeftDeck().getPlaylistView().getController().getSpeedStep();
        }
    }
}
