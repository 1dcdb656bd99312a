package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TovButtonActionListener implements ActionListener {

    private TovButton owner;

    TovButtonActionListener(TovButton owner) {
        this.owner = owner;
    }

    /** Invoked when an action occurs. */
    public final void actionPerformed(final ActionEvent e) {
        // Runs once, 50 ms after startShortFade, to end the short fade.
        owner.getTovControl().fadeOutAndStop();
    }
}
