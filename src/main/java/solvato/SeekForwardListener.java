/*
 * Seeks the player's progress bar forward by 5 for the multifire_right_button command and by 1 for
 * any other command.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeekForwardListener implements ActionListener {

    private PreviewPlayer player;

    SeekForwardListener(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("multifire_right_button")) {
            this.player.progressBar.seek(5);
        } else {
            this.player.progressBar.seek(1);
        }
    }
}
