/*
 * On a stroke above the controller's centre value, tells the mixer's crossfader section to select
 * the next playlist; other values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlaylistNextHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    PlaylistNextHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (stroke.getData2() > this.owner.midiCenterValue) {
            MixerPanel2.getInstance().getCrossfaderSection().selectNextPlaylist();
        }
    }
}
