/*
 * Swing action that clicks the owning deck's play button through doClick with no visible press
 * delay, so its normal listeners run.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ClickFirstButtonAction extends AbstractAction {

    private DeckActionMap owner;

    public ClickFirstButtonAction(DeckActionMap owner) {
	this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
	owner.getDeckModel().getPlayButton().doClick(0);
    }
}
