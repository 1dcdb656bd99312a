/*
 * Turns a jog-wheel stroke into a signed offset and routes it to jog handling in vinyl mode,
 * otherwise to a bend or a nudge. Each stroke marks the deck's jog as touched and records the
 * stroke as the last update source.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class DeckPositionStrokeHandler extends AbstractMidiReceiver {
    private LaunchpadBindings bindings;

    DeckPositionStrokeHandler(LaunchpadBindings comp) {
        super();
        this.bindings = comp;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int offset = LaunchpadBindings.signedDataValue(stroke);
        SoundPlayerPanel soundPlayer = this.bindings.getDeck(deck);
        if (soundPlayer != null) {
            soundPlayer.markJogTouched();
        }
        if (SystemPreferences.getInstance().isVinylMode()) {
            this.bindings.onJogWheel(deck, offset);
        } else if (soundPlayer == null || soundPlayer.isActive() && !soundPlayer.getPlayerState().isPaused()) {
            this.bindings.bendDeck(deck, offset);
        } else {
            this.bindings.nudgeDeck(deck, offset);
        }
        this.bindings.lastUpdateSource = LaunchpadBindings.UPDATE_SOURCE_STROKE;
    }
}
