package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ends the vinyl jog of the stored deck when an action is performed.
 *
 */
final class IndexActionListener implements ActionListener {

    // current deck
    private int index;
    private AbstractDeckController owner;

    /**
     * Creates the listener for the given deck.
     *
     * @param index index of the deck whose vinyl jog is ended.
     */
    IndexActionListener(AbstractDeckController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The deck index is fixed at construction, so one listener always ends the vinyl jog of
        // the same deck.
        owner.endVinylJog(index);
    }
}
