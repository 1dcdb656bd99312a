package solvato;

/**
 * Add button of the file archive
 */
final class AddButton3 extends AddButtonBase {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;

	/**
	 * The panel argument is not stored; the panel field stays null.
	 */
	AddButton3(SearchPanel2 panel2) {
	}// AddButton3

	@Override
	public final String getRegistryKey() {
		return "button.filearchive.add"; //$NON-NLS-1$
	}// getRegistryKey

}// AddButton3
