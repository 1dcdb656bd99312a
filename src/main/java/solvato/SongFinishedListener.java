/*
 * Action listener that checks the player: when its state is 1 and it reports the song finished, it
 * logs the player number and stops playback.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SongFinishedListener implements ActionListener {

    private PreviewPlayer player;

    SongFinishedListener(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        int state = this.player.getState();
        boolean finished = false;
        // Only state 1 is examined; any other state leaves playback untouched.
        if (state == 1) {
            finished = this.player.isFinished();
            if (finished) {
                this.player.logger.info("Player " + this.player.player.getPlayerNumber() + ": Song finished.");
                this.player.stopPlayback();
            }
        }
    }
}
