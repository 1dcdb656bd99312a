package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A Swing event handler for the jog timer. Ends the vinyl jog of the deck when the timer fires.
 */
final class ScratchStopListener implements ActionListener {

    //--- instance variables ---
    private int deckIndex;
    private BcdDeckController owner;

    //--- constructor ---
    ScratchStopListener(BcdDeckController value, int deck) {
        owner = value;
        deckIndex = deck;
    }

    //--- timer expiration ---
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Runs on the Swing event thread when the deck's one-shot jog timer expires after strokes
        // stop.
        owner.endVinylJog(deckIndex);
    }
}
