package solvato;

import com.solvato.midi.MidiStroke;

final class DeckPlayAction extends MidiStrokeAction {

    DeckPlayAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= mixer.ledOnValue) {
            SoundPlayerPanel deck = mixer.getDeck(channel);
            // On a press only, clicks the deck's pitch/time switch with no visible hold time.
            deck.getPitchSwitchButton().doClick(0);
        }
    }

    private AbstractDeckController mixer;
}
