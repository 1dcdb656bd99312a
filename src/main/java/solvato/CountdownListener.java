package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On each timer tick, decrements the countdown and repaints; at 0 it stops the timer and enables
 * the start button.
 */
final class CountdownListener implements ActionListener {
    private ActivationWindow owner;

    CountdownListener(ActivationWindow activationWindow) {
        owner = activationWindow;
    }
    @Override
    public final void actionPerformed(ActionEvent event) {
        // update progress
        owner.countdown--;

        // stop timer if wait time is over
        if (owner.countdown == 0) {
            // Stops only at exactly 0, where the remaining ticks run out.
            owner.timer.stop();

            // enable start button

            owner.activateButton.setEnabled(true);
        }

        owner.repaint();

    }


}
