package solvato;

/**
 * Remove button of the file archive
 */
final class RemoveButton2 extends RemoveButtonBase {
	/**
	 * Panel
	 */
	private SearchPanel2 panel;
/**
 * Constructor
 * @param panel2 Panel
 */
	RemoveButton2(SearchPanel2 panel2) {
	}// RemoveButton2

	/**
	 * The panel argument is not stored; the panel field stays null.
	 */
	@Override
	public final String getRegistryKey() {
		return "button.filearchive.remove"; //$NON-NLS-1$
	}// getRegistryKey

}// RemoveButton2
