/*
 * On a stroke above the controller's centre value, sets the volume of the deck's bar search slider
 * to 0.0; lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckZeroVolumeHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckZeroVolumeHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (stroke.getData2() > this.owner.midiCenterValue) {
            this.owner.getDeck(deck).getBarSearchSlider().setVolume(0.0D);
        }
    }
}
