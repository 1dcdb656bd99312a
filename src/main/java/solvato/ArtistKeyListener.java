/*
 * Runs after each key release in the artist field and asks the owning FileRenamer to rebuild the
 * name, but only while its rename box is ticked.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the artist field of the track editor builds the file name again while renaming from the
 * tags is switched on.
 */
final class ArtistKeyListener extends KeyAdapter {

    private final FileRenamer owner;

    ArtistKeyListener(FileRenamer owner) {
        this.owner = owner;
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        if (owner.renameBox.isSelected()) {
            owner.updateFileName();
        }
    }
}
