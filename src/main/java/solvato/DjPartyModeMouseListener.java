/*
 * Mouse listener for the DJ mode button; every click, with any mouse button, asks PlaylistManager
 * to rebuild the playlist.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DjPartyModeMouseListener extends MouseAdapter {

    private DjPartyModeButton button;

    DjPartyModeMouseListener(DjPartyModeButton b) {

    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        PlaylistManager.getInstance().rebuildPlaylist();
    }
}
