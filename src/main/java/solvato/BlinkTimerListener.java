/*
 * Each timer tick flips a private rollover flag and writes it to the play button's model, so the
 * button alternates between highlighted and plain.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlinkTimerListener implements ActionListener {

    private PlayButton button;
    private boolean rollover;

    BlinkTimerListener(PlayButton button) {
        this.button = button;
        rollover = false;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        rollover = !rollover;
        button.getModel().setRollover(rollover);
    }
}
