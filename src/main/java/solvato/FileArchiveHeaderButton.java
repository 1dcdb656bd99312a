/*
 * A header button whose look comes from a skinned toggle UI, installed again on each UI refresh.
 */
package solvato;

final class FileArchiveHeaderButton extends MultiFireButton {
	private FileArchivePanel2 parent;

	FileArchiveHeaderButton(final FileArchivePanel2 _parent) {
		super();
	}

/**
 * Installs the header button UI.
 */
	@Override
	public final void updateUI() {
		setUI(new SkinnedToggleButtonUI());
	}
}
