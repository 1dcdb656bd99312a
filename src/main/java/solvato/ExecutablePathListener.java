/*
 * Forwards each click to the owning panel, which appends the executable path returned by the
 * native library to its log.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecutablePathListener implements ActionListener {

    private MainPanel2 owner;

    ExecutablePathListener(MainPanel2 _owner) {
        this.owner = _owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.showExecutablePath();
    }
}
