/*
 * A javax.swing.Timer with no additions: while running, it calls the listener on the event
 * dispatch thread every delay milliseconds.
 */
package solvato;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * The timer of a deck's beat sync: when it fires, the deck's tempo follows the other deck's
 * (see Deck.syncTempo). The MIDI gate handlers start and stop it.
 */
public final class SyncTimer extends Timer {

    public SyncTimer(int delay, ActionListener listener) {
        super(delay, listener);
    }
}
