/*
 * Action that clicks the pitch-value-down button of the deck model held by its action map, using
 * the plain doClick with its brief visible press.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ClickCButtonAction extends AbstractAction {

    private DeckActionMap target;

    public ClickCButtonAction(final DeckActionMap actionMap) {
        super();
        target = actionMap;
    }

    public final void actionPerformed(final ActionEvent event) {

        target.getDeckModel().getPitchValueDownButton().doClick();
    }

}
