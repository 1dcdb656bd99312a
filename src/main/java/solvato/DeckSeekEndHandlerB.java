/*
 * On a stroke above 64, seeks the right deck's playlist panel to its end, whichever deck number
 * the stroke carries.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSeekEndHandlerB extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckSeekEndHandlerB(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (stroke.getData2() > 64) {
            this.owner.getRightDeck().getPlaylistView().getPanel().seekToEnd();
        }
    }
}
