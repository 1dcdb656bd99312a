/*
 * Mouse adapter that ignores release events and keeps no reference to the player.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoopMouseAdapter extends MouseAdapter {

    private PreviewPlayer player;

    NoopMouseAdapter(PreviewPlayer player) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }
}
