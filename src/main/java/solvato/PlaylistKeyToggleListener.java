/*
 * Lets the space key flip the check flag of the highlighted playlist in the chooser list.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;

final class PlaylistKeyToggleListener extends KeyAdapter {

    private JList playlistList;
    private ITunesPlaylistChooserDialog dialog;

    PlaylistKeyToggleListener(ITunesPlaylistChooserDialog dialog, JList list) {
        super();
        this.playlistList = list;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        // Space key toggles playlist selection
        if (event.getKeyCode() == KeyEvent.VK_SPACE) {
            int index = this.playlistList.getSelectedIndex();
            // With nothing highlighted getSelectedIndex returns -1 and the key is ignored.
            if (index == -1) {
                return;
            }
            CheckableItem item = (CheckableItem) this.playlistList.getModel().getElementAt(index);
            item.selected = !item.selected;
            // Repaint is needed because the list cannot see a flag changed inside its item.
            this.playlistList.repaint();
        }
    }
}
