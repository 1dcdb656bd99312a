/*
 * On every timer tick, fetches the player panel for its deck number through ActionRegistry's
 * static getPlayerPanel and has that panel's frame search forward control step once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tick of a deck's pulse timer (ActionRegistry.createPulseTimer): while the frame search forward
 * key is held, the deck steps one frame forward on each tick.
 */
final class PulseTimerListener implements ActionListener {

    private final ActionRegistry registry;
    private final int playerNumber;

    PulseTimerListener(ActionRegistry registry, int playerNumber) {
        this.registry = registry;
        this.playerNumber = playerNumber;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ActionRegistry.getPlayerPanel(playerNumber).getFrameSearchForward().stepForward();
    }
}
