/*
 * Table model listener registered by the playlist panel; tableChanged returns without using the
 * event.
 */
package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class PlaylistTableListener implements TableModelListener {

    private PlaylistPanel2 owner;

    PlaylistTableListener(PlaylistPanel2 owner) {
    }

    @Override
    public final void tableChanged(final TableModelEvent e) {
        return ;
    }

}
