/*
 * Reflects two preference changes onto the controller's button LEDs through sendButtonState. A
 * deck's pitch range lights exactly the matching range button on that deck, and the vinyl-mode
 * flag drives one button on each deck.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class AudioPitchRangeListener implements PreferenceChangeListener {

    private Radius1000Controller owner;

    AudioPitchRangeListener(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
        if (event.getKey().startsWith("audio.pitch_range.")) {
            // keys ending in ".1" belong to deck 1, all others to deck 2
            boolean firstDeck = event.getKey().endsWith(".1");
            // A removed key gives a null value, and parseInt then throws NumberFormatException, as
            // it does for any non-numeric text.
            int range = Integer.parseInt(event.getNewValue());
            // Each of the four buttons gets true only for its own range, so 8 lights just the 8
            // button, and a value like 12 turns all four off.
            this.owner.sendButtonState(firstDeck ? Radius1000Controller.deck1PitchRange4 : Radius1000Controller.deck2PitchRange4, range == 4);
            this.owner.sendButtonState(firstDeck ? Radius1000Controller.deck1PitchRange8 : Radius1000Controller.deck2PitchRange8, range == 8);
            this.owner.sendButtonState(firstDeck ? Radius1000Controller.deck1PitchRange16 : Radius1000Controller.deck2PitchRange16, range == 16);
            this.owner.sendButtonState(firstDeck ? Radius1000Controller.deck1PitchRange100 : Radius1000Controller.deck2PitchRange100, range == 100);
        } else {
            if (event.getKey().equals("sp.change_vinyl_mode")) {
                // parseBoolean yields false for null or any text other than "true" in any case, so
                // both buttons then go off together.
                this.owner.sendButtonState(Radius1000Controller.deck1Note30Off, Boolean.parseBoolean(event.getNewValue()));
                this.owner.sendButtonState(Radius1000Controller.deck2Note30On, Boolean.parseBoolean(event.getNewValue()));
            }

        }
    }
}
