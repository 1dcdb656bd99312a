/*
 * Runs the mini window's tick on each firing of its 100 ms clock timer; tick's end-of-track result
 * is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TimerListener implements ActionListener {
    private MiniWindow owner;

    TimerListener(MiniWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.tick();
    }
}
