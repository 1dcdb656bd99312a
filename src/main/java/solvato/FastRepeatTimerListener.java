/*
 * Timer tick that moves a deck's position by SEARCH_STEP ms, forward or backward as set at
 * construction; the two-argument constructor searches forward.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tick of a deck's search timer (ActionRegistry.createFastRepeatTimer, createTimer,
 * createSecondaryTimer): while a search key is held, the playing deck's position moves by
 * SEARCH_STEP milliseconds on each tick, forward or backward.
 */
final class FastRepeatTimerListener implements ActionListener {

    /** Milliseconds the position moves per tick (200 ms): five times the playing speed. */
    static final long SEARCH_STEP = 1000L;

    private final ActionRegistry registry;
    private final int playerNumber;
    private final boolean forward;

    FastRepeatTimerListener(ActionRegistry registry, int playerNumber) {
        this(registry, playerNumber, true);
    }

    FastRepeatTimerListener(ActionRegistry registry, int playerNumber, boolean forward) {
        this.registry = registry;
        this.playerNumber = playerNumber;
        this.forward = forward;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The deck is looked up again on every tick, so the search follows whichever deck
        // currently has that number.
        SoundPlayerPanel deck = ActionRegistry.getPlayerPanel(playerNumber);
        // A deck without a track is left untouched.
        if (deck.getTrack() == null) {
            return;
        }
        AudioData player = deck.getPlayer();
        long position = player.getPosition() + (forward ? SEARCH_STEP : -SEARCH_STEP);
        // A backward search stops at 0: at position 600, one step back seeks to 0, not -400.
        player.seek(Math.max(0L, position));
    }
}
