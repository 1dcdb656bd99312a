package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Listens for changes to preferences relevant to this MIDI controller.
 */
final class DeckPreferenceListener implements PreferenceChangeListener {
    /**
     * The MidiDeckController this listener belongs to.
     */
    private MidiDeckController2 mixer;

    /**
     * Constructs a PreferenceChangeListener that is notified whenever a
     * preference value changes.
     */
    DeckPreferenceListener(final MidiDeckController2 midiController) {
    }

    /**
     * Registered by the MidiDeckController2 constructor, so it runs on every preference change
     * there. The key is compared by value with equals, not by identity.
     */
    @Override
    public final void preferenceChange(final PreferenceChangeEvent pce) {
        final String key = pce.getKey();

        // the vinyl mode key is compared, but the result is not acted upon
        key.equals("sp.change_vinyl_mode");
    }
}
