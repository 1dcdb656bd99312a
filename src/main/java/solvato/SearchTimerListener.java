/*
 * Timer callback bound to one deck number. Each time the timer fires, it fetches that deck's
 * player panel through ActionRegistry's static getPlayerPanel and steps its frame search backward
 * control once, so each tick gives exactly one step.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A deck's search timer fired (ActionRegistry.createSearchTimer): the frame search backward key
 * was held for its delay, and the deck steps one frame back.
 */
final class SearchTimerListener implements ActionListener {

    private final ActionRegistry registry;
    private final int playerNumber;

    SearchTimerListener(ActionRegistry registry, int playerNumber) {
        this.registry = registry;
        this.playerNumber = playerNumber;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The deck's frame search backward button (SoundPlayerPanel hands it out as getFrameSearchBackward).
        ActionRegistry.getPlayerPanel(playerNumber).getFrameSearchBackward().stepBackward();
    }
}
