package solvato;

/**
 * Shortcut-Defaultvalues implement this interface.
 * This way, they are usable for the keyboard-shortcut
 * config-manager-Dialog.
 */
public interface ShortcutValue
{
	/**
	 * Returns the shortcut-string that is bound
	 * to this defaultvalue.
	 */
	public String getShortcutString();

	/**
	 * Sets the shortcut-string for this defaultvalue.
	 * @param s
	 */
	public void setShortcutString(String s);

	/**
	 * Reads the stored shortcut state.
	 */
	public void readState();

	/**
	 * Stores the shortcut state.
	 */
	public void saveState();

	public String getValueString();
}
