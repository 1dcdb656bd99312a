/*
 * On a press above 64, swaps the deck panel's currentPlayer between the two decks of the
 * DualSoundPlayer. It also selects the matching player, 1 or 2, in the current MIDI mapping.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckTrackSwapHandler extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    DeckTrackSwapHandler(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        int data2 = midiStroke.getData2();
        if (data2 > 64) {
            Deck firstPlayer = DualSoundPlayer.getInstance().getPlayer1();
            Deck secondPlayer = DualSoundPlayer.getInstance().getPlayer2();
            // Only a currentPlayer equal to player 1 moves to player 2; null or any other value
            // falls back to player 1. The current mapping must be a PlayerSelectPanel for the
            // casts below to succeed.
            if (this.deckPanel.currentPlayer != null && this.deckPanel.currentPlayer.equals(firstPlayer)) {
                this.deckPanel.currentPlayer = secondPlayer;
                ((PlayerSelectPanel) MidiManager.getInstance().getMapping()).selectPlayer(2);
            } else {
                this.deckPanel.currentPlayer = firstPlayer;
                ((PlayerSelectPanel) MidiManager.getInstance().getMapping()).selectPlayer(1);
            }
        }
    }
}
