/*
 * Forwards every action event to the frame's testSelectedFiles and ignores the event's source and
 * command, so the frame alone decides which files are tested.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Start Test..." of the library checker: tests the selected files.
 */
final class StartTestListener implements ActionListener {

    private final FaCheckerFrame owner;

    StartTestListener(FaCheckerFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.testSelectedFiles();
    }
}
