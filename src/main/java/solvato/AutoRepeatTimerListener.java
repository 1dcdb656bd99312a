/*
 * Ends the scratch of one deck when its timer fires: the listener stops the timer that fired and
 * tells the registry to stop scratching for the player number it was built with.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A deck's scratch timer ran out (ActionRegistry.createAutoRepeatTimer): ScratchAction restarts it
 * with every jog step, so it fires only once the jog wheel has stood still for its delay, and the
 * scratch ends.
 */
final class AutoRepeatTimerListener implements ActionListener {

    private final ActionRegistry registry;
    private final int playerNumber;

    AutoRepeatTimerListener(ActionRegistry registry, int playerNumber) {
        this.registry = registry;
        this.playerNumber = playerNumber;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ((javax.swing.Timer) e.getSource()).stop();
        // The timer was stopped first, so it fires again only after a jog step restarts it.
        ActionRegistry.stopScratching(registry, playerNumber);
    }
}
