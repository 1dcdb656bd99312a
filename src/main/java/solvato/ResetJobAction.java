/*
 * Action that first refreshes the main window's panel layout and then opens the file archive's
 * search dialog.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ResetJobAction extends AbstractAction {

    private DeckActionMap target;

    public ResetJobAction(final DeckActionMap actionMap) {
    }

    public final void actionPerformed(final ActionEvent event) {
        MainWindow2.getInstance().getMainPanel().refreshLayout();

        FileArchivePanel.showSearchDialog();
    }

}
