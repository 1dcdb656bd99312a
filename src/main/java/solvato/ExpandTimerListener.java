/*
 * Runs when the drop target's single-shot expand timer fires, and toggles the node being hovered
 * during a drag: it collapses the node if expanded and expands it otherwise.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpandTimerListener implements ActionListener {

	private FATreeDropTarget owner;

	ExpandTimerListener(final FATreeDropTarget owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {

		// The visible root row is skipped so the whole tree is never collapsed.
		if (this.owner.isRootPath(this.owner.hoverPath)) {
			return;
		}

		if (owner.tree.isExpanded(owner.hoverPath)) { // Collapse
			owner.tree.collapsePath(this.owner.hoverPath);
		} else { // Expand
			owner.tree.expandPath(this.owner.hoverPath);
		}

	}
}
