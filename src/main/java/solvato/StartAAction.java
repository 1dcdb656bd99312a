/*
 * Action that starts player A of the deck model once; the map's cueHeld flag then blocks further
 * starts until a stop action clears it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class StartAAction extends AbstractAction {

    private DeckActionMap target;

    public StartAAction(final DeckActionMap actionMap) {
        super();
        target = actionMap;
    }

    public final void actionPerformed(final ActionEvent e) {
        if (!target.cueHeld) {
            target.getDeckModel().getPlayerA().start();
            target.cueHeld = true;
        }
    }

}
