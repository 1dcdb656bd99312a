/*
 * A timer callback that asks its clock to repaint on each tick of ClockComponent's one-second
 * timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClockRepaintListener implements ActionListener
{
    private ClockComponent clock;

    ClockRepaintListener(ClockComponent clock)
    {
        this.clock = clock;
    }

    public void actionPerformed(ActionEvent e)
    {
        clock.repaint();
    }
}
