/*
 * Action that stops player B and clears the map's cueHeld flag, so a start action sharing this map
 * can run again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class StopBAction extends AbstractAction {

    private DeckActionMap target;

    public StopBAction(final DeckActionMap actionMap) {
        super();
        target = actionMap;
    }

    public final void actionPerformed(final ActionEvent e) {
        target.getDeckModel().getPlayerB().stop();
        target.cueHeld = false;
    }

}
