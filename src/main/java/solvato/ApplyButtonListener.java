package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Apply" next to the rename pattern: builds the file name from the pattern, artist and title
 * and puts it into the file name field (saving happens with OK).
 */
final class ApplyButtonListener implements ActionListener {

    private final FileRenamer owner;

    ApplyButtonListener(FileRenamer owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.updateFileName();
    }
}
