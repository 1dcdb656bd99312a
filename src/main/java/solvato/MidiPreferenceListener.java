/*
 * Turns preference changes into light and jog updates on a DenonLightController, passing the 1 or
 * 2 at the end of the key as the argument.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class MidiPreferenceListener implements PreferenceChangeListener {

	private DenonLightController controller;

	MidiPreferenceListener(DenonLightController controller) {
		this.controller = controller;
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {
		String key = evt.getKey();
		// Keys are matched exactly, so any other key, such as "knob_mode.3", is ignored.
		if (key.equals("knob_mode.1")) {
			controller.updateKnobLights(1);
		} else if (key.equals("knob_mode.2")) {
			controller.updateKnobLights(2);
		} else if (key.equals("function_keys_mode.1")) {
			controller.updateFunctionKeyLights(1);
		} else if (key.equals("function_keys_mode.2")) {
			controller.updateFunctionKeyLights(2);
		} else if (key.equals("jogmode.1")) {
			controller.setJogState(1);
		} else if (key.equals("jogmode.2")) {
			controller.setJogState(2);
		}
	}

}
