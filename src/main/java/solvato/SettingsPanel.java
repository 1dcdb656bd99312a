package solvato;

import java.util.logging.Logger;

import org.jdesktop.swingx.JXPanel;

/**
 * A SettingsPanel represents an abstract settings panel.
 */
public abstract class SettingsPanel extends JXPanel {

	/**
	 * Saves all settings/preferences.
	 */
	public abstract void save();
	
	/**
	 * Loads all settings/preferences.
	 */
	public abstract void load();

    // logger
 	protected Logger log = Logger.getLogger(getClass().getName());
 	
}
