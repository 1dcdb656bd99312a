/*
 * Swing action that clicks the owning deck's cue button with a zero press time, so its listeners
 * run as they would for a real click.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ClickCueButtonAction extends AbstractAction {

	private DeckActionMap owner;

	public ClickCueButtonAction(DeckActionMap owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {                 
			owner.getDeckModel().getCueButton().doClick(0);
	}    
}
