/*
 * An expand/collapse toggle that takes its registry key from the title of its owning panel.
 */
package solvato;

final class ExpandButton extends ExpandToggleBase {

	private ExpandablePanel owner;

	ExpandButton(final ExpandablePanel owner, final ExpandablePanel panel) {
		super(panel);
		this.owner = owner;
	}

	/**
	 * No separator comes before "expand", so the title "Mixer" gives "button.Mixerexpand".
	 */
	@Override
	public final String getRegistryKey() {
		return "button." + this.owner.getTitle() + "expand";
	}
}
