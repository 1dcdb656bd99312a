/*
 * Action that selects the first tab of the shared browser panel, obtained through its static
 * getInstance.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class SelectFirstTabAction extends AbstractAction {

    private DeckActionMap target;

    public SelectFirstTabAction(final DeckActionMap actionMap) {
    }

    public final void actionPerformed(final ActionEvent event) {

        BrowserPanel.getInstance().getFirstTab().setSelected(true);

    }

}
