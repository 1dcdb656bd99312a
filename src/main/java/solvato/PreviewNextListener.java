/*
 * Action listener whose only effect is hiding the preview player through hidePlayer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewNextListener implements ActionListener {

    private PreviewPlayer player;

    PreviewNextListener(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.player.hidePlayer();
    }
}
