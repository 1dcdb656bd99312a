/*
 * A Swing action that, on every invocation, calls the static FileArchivePanel.showSearchDialog and
 * uses nothing from the event.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The quick search key of the file archive: opens the file archive's search. */
final class StopAction extends AbstractAction {

    private final DeckActionMap owner;

    StopAction(DeckActionMap owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FileArchivePanel.showSearchDialog();
    }
}
