package com.solvato.midi.hercules.dj4set;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Preferences of DJ4Set jogwheel touch support.
 */

public class MidiPreferences_Hercules_DJ4Set extends MidiPreferences_HerculesConsole {

	/**
	 * This field is separate from the parent's INSTANCE. This getInstance therefore returns a
	 * DJ4Set object distinct from the console singleton.
	 */
	private static MidiPreferences_Hercules_DJ4Set INSTANCE2;

	public static synchronized MidiPreferences_Hercules_DJ4Set getInstance() {
		if (INSTANCE2 == null) {
			INSTANCE2 = new MidiPreferences_Hercules_DJ4Set();
		}
		return INSTANCE2;
	}

	/**
	 * The inherited createDefaultPreferences writes only the swap flag. The touch flag is not
	 * among the defaults it stores.
	 */
	protected MidiPreferences_Hercules_DJ4Set() {
		super();
		this.init();
	}

	/**
	 * Initializes the preferences of the midi mapping.
	 */
	private void init() {
	}

	@Override
	public void preferenceChange(final PreferenceChangeEvent preferencechangeevent) {
	}

	/**
	 * Sets the jogwheel touch support on or off.
	 * 
	 * @param touchable
	 * 		<code>true</code> for touchable jogwheel support, <code>false</code>
	 * 		otherwise.
	 */
	public void setTouchableJogwheel(final boolean touchable) {
		prefs.putBoolean(TOUCHABLE_JOGWHEEL_KEY, touchable);
	}	
	
	/**
	 * Checks if the jogwheel touch support is enabled.
	 * 
	 * @return 
	 * 		<code>true</code> if the jogwheel touch support is enabled.
	 */
	public boolean isTouchableJogwheel() {
		// Touch support stays on until it is explicitly disabled.
		return prefs.getBoolean(TOUCHABLE_JOGWHEEL_KEY, true);
	}
	
	private static String TOUCHABLE_JOGWHEEL_KEY = "touchable_jogwheel";
}
