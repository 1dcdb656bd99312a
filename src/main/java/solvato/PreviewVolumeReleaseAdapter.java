/*
 * Mouse adapter that turns position mode off on any mouse release.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PreviewVolumeReleaseAdapter extends MouseAdapter {

    private PreviewPlayer player;

    PreviewVolumeReleaseAdapter(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        this.player.showPositionMode(false);
    }
}
