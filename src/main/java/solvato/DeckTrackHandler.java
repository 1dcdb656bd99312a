/*
 * Hands the stroke's deck number to the controller's setJogState on every stroke, ignoring the
 * stroke's data bytes.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckTrackHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckTrackHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        this.owner.setJogState(deck);
    }
}
