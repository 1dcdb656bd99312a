/*
 * On a stroke above 64, seeks the left deck's playlist panel to its end, whichever deck number the
 * stroke carries.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSeekEndHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckSeekEndHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (stroke.getData2() > 64) {
            this.owner.getLeftDeck().getPlaylistView().getPanel().seekToEnd();
        }
    }
}
