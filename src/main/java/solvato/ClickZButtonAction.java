/*
 * Action that reaches the deck model through the action map and clicks its search forward frame
 * button, so a key binding behaves like that button's own click.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ClickZButtonAction extends AbstractAction {

    private DeckActionMap target;

    public ClickZButtonAction(final DeckActionMap actionMap) {
        super();
        target = actionMap;
    }

    public final void actionPerformed(final ActionEvent event) {

        // A press time of 0 fires the click without holding the pressed look.
        target.getDeckModel().getFrameSearchForward().doClick(0);

    }

}
