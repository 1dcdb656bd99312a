/*
 * Swing action that nudges the owning deck's playback by +5, the mirror of NudgeBackAction's -5
 * step.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class NudgeForwardAction extends AbstractAction {

	private DeckActionMap owner;

	public NudgeForwardAction(DeckActionMap owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.getDeckModel().getPlaybackControl().nudge(5);
	}
}
