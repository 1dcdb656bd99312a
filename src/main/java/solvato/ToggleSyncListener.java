/*
 * Item listener on the sync toggle that sends the same on or off state to the sync button strokes
 * of both decks through the owner.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Mirrors the mixer's sync toggle to the sync LEDs of both decks. */
final class ToggleSyncListener implements ItemListener {
    private DenonSc2000Controller owner;

    ToggleSyncListener(final DenonSc2000Controller owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent event) {
        // Any change other than SELECTED counts as off, so a deselect turns both lights off.
        final boolean on = event.getStateChange() == ItemEvent.SELECTED;
        // Both decks always get the same value, one message each.
        owner.sendButtonState(owner.deck1SyncButtonStroke, on);
        owner.sendButtonState(owner.deck2SyncButtonStroke, on);
    }
}
