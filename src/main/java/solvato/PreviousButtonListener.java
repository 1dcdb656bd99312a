/*
 * Action listener that passes every press to the static FileRenamer.step with its owner and a
 * fixed false; the event itself is never read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The back arrow of the track editor: saves the track shown and edits the previous track of the
 * active playlist.
 */
final class PreviousButtonListener implements ActionListener {

    private final FileRenamer owner;

    PreviousButtonListener(FileRenamer owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        FileRenamer.step(owner, false);
    }
}
