/*
 * When fired, leaves position mode through showPositionMode(false) and stops the player's
 * hideTimer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewStopAction implements ActionListener {

    private PreviewPlayer player;

    PreviewStopAction(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.player.showPositionMode(false);
        this.player.hideTimer.stop();
    }
}
