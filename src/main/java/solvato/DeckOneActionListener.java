/*
 * Forwards every action event to the owner's dispatchDeck with deck 1, ignoring what the event
 * contains.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeckOneActionListener implements ActionListener {

    private Synq2000Controller owner;

    DeckOneActionListener(Synq2000Controller controller) {
        super();
        this.owner = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.dispatchDeck(1);
    }
}
