package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class DeckRouteHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    DeckRouteHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        int data = this.mixer.centeredValue(epdms);
        SoundPlayerPanel panel = this.mixer.getDeck(deck);
        PlayButton playButton = null;

        if (panel != null) {
            playButton = panel.getPlayButton();
        }

        // Vinyl mode requires vinylStates to hold an entry for deck. The jog wheel is used when
        // that state is true, there is no play button, or the button state is 0 or 2. Otherwise
        // the deck scratches.
        if (SystemPreferences.getInstance().isVinylMode()) {
            boolean jogState = this.mixer.vinylStates.get(deck).booleanValue();

            if (jogState || playButton == null ||
                    playButton.getState() == 2 ||
                    playButton.getState() == 0) {
                this.mixer.onJogWheel(deck, data);
            } else {
                this.mixer.scratchDeck(deck, data);
            }
        } else if (panel != null && (!panel.isActive() ||
                panel.getPlayer().isIdle())) {
            this.mixer.nudgeDeck(deck, data);
        } else {
            this.mixer.scratchDeck(deck, data);
        }

        // The jog mode is reset after every movement, whichever branch ran.
        this.mixer.lastJogMode = MidiDeckController2.DEFAULT_JOG_MODE;
    }
}
