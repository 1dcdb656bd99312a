/*
 * Action that stops player A and clears the map's cueHeld flag, so a start action sharing this map
 * can run again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class StopAAction extends AbstractAction {

    private DeckActionMap target;

    public StopAAction(final DeckActionMap actionMap) {
        super();
        target = actionMap;
    }

    public final void actionPerformed(final ActionEvent e) {
        target.getDeckModel().getPlayerA().stop();
        target.cueHeld = false;
    }

}
