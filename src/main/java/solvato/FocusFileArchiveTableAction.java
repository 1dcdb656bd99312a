/*
 * A named SimpleAction that asks the file archive panel's inner table to take the keyboard focus
 * within its window, whatever value it receives.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Moves the keyboard focus to the file archive table.
 */
final class FocusFileArchiveTableAction extends SimpleAction {

    private final ActionRegistry owner;

    FocusFileArchiveTableAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        // requestFocusInWindow only asks for the focus; the request can be refused, for example
        // when the table is not showing.
        FileArchivePanel.getInstance().getTable().table.requestFocusInWindow();
    }
}
