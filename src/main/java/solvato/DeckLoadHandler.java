/*
 * Looks up the controller's deck panel for the stroke's deck and calls its runTasks with an empty
 * task array.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckLoadHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckLoadHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        SoundPlayerPanel panel = this.owner.getDeck(deck);

        panel.runTasks(new Runnable[0]);
    }
}
