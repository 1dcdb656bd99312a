/*
 * Wraps the given component in the superclass pane; updateUI only delegates to the superclass,
 * adding nothing.
 */
package solvato;

import java.awt.Component;

final class FileArchiveScrollPane extends AutoScrollPane {
	private FileArchivePanel2 parent;

	FileArchiveScrollPane(final FileArchivePanel2 _parent, final Component c) {
		super(c);
	}

	@Override
	public final void updateUI() {
		super.updateUI();
	}
}
