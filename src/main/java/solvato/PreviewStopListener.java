/*
 * Action listener that calls the player's startPlayback with false when fired.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewStopListener implements ActionListener {

    private PreviewPlayer player;

    PreviewStopListener(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.player.startPlayback(false);
    }
}
