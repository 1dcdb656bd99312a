/*
 * Lets a mouse press flip the check flag of the playlist under the pointer.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

final class PlaylistMouseToggleListener extends MouseAdapter {

    private JList playlistList;
    private ITunesPlaylistChooserDialog dialog;

    PlaylistMouseToggleListener(ITunesPlaylistChooserDialog dialog, JList list) {
        super();
        this.playlistList = list;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        // locationToIndex maps a press below the last row to the nearest cell, so such a press
        // flips the last item; -1 comes only from an empty list.
        int index = this.playlistList.locationToIndex(e.getPoint());
        if (index != -1) {
            CheckableItem item = (CheckableItem) this.playlistList.getModel().getElementAt(index);
            item.selected = !item.selected;
            this.playlistList.repaint();
        }
    }
}
