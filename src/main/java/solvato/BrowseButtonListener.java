/*
 * Forwards each click of the Browse button to the checker frame's chooseFiles; the frame given at
 * construction is the only state.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Browse button of the music checker: lets the user pick the files to test (the checker's
 * chooseFiles).
 */
final class BrowseButtonListener implements ActionListener {

    private final FaCheckerFrame owner;

    BrowseButtonListener(FaCheckerFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.chooseFiles();
    }
}
