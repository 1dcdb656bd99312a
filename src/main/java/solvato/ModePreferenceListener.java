/*
 * Forwards changes to the MIDI console preferences to the owning MidiDeckController. Depending on
 * the key, it refreshes the knob, the function keys or the jog mode of the deck named by the key's
 * suffix.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Internal Listener class for handling changes in the MIDI console setup
 * preferences.
 */
final class ModePreferenceListener implements PreferenceChangeListener {
    /**
     * Owning deck controller.
     */
    private MidiDeckController controller;

    /**
     * @param controller
     *            bounded controller context
     */
    ModePreferenceListener(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
        String key = event.getKey();

        // The digit after the dot is the deck number passed on, so "knob_mode.2" refreshes deck
        // 2's knob. Keys other than these six are ignored.
        if (key.equals("knob_mode.1")) {
            controller.refreshKnob(1);
        } else if (key.equals("knob_mode.2")) {
            controller.refreshKnob(2);
        } else if (key.equals("function_keys_mode.1")) {
            controller.refreshFunctionKeys(1);
        } else if (key.equals("function_keys_mode.2")) {
            controller.refreshFunctionKeys(2);
        } else if (key.equals("jogmode.1")) {
            controller.refreshJogMode(1);
        } else if (key.equals("jogmode.2")) {
            controller.refreshJogMode(2);
        }
    }
}
