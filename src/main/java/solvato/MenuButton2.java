package solvato;

/**
 * Menu button command
 */
final class MenuButton2 extends MenuButtonBase {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;
/**
 * 
 * @param panel2 Search panel
 */
	MenuButton2(SearchPanel2 panel2) {
	}// MenuButton2

	/**
	 * The panel argument is not stored; the panel field stays null.
	 */
	@Override
	public final String getRegistryKey() {
		return "button.filearchive.menu"; //$NON-NLS-1$
	}// getRegistryKey

}// MenuButton2
