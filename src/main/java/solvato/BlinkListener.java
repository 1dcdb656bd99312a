/*
 * Drives the blinking of a play button: each timer action hands the button a synthetic mouse
 * event, switching between exit and enter, so its rollover look turns on and off.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

final class BlinkListener implements ActionListener {
    private boolean phase;
    private PlayButton3 target;

    BlinkListener(PlayButton3 target) {
        this.target = target;
        // Starting false makes the first action send an enter event, so the first blink lights the
        // rollover look.
        this.phase = false;
    }

    // Alternates simulated mouse exit (505) and enter (504) events so the rollover state blinks.
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MouseEvent event;
        if (this.phase) {
            event = new MouseEvent(this.target, 505, System.currentTimeMillis(), 0, 1, 1, 0, false);
            this.target.processMouseEvent(event);
        } else {
            event = new MouseEvent(this.target, 504, System.currentTimeMillis(), 0, 1, 1, 0, false);
            this.target.processMouseEvent(event);
        }
        // Flipping after dispatch makes successive actions alternate enter, exit, enter, and so
        // on.
        this.phase = !this.phase;
    }
}
