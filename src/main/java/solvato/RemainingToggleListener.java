/*
 * Each click on the mini window's time label flips showRemaining, which the window's tick reads to
 * choose between its two time formats.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RemainingToggleListener extends MouseAdapter {
    private MiniWindow owner;

    RemainingToggleListener(MiniWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        this.owner.showRemaining = !this.owner.showRemaining;
    }
}
