/*
 * A lazily made singleton whose getters look up each deck's PitchSlider through DualSoundPlayer on
 * every call; it holds no state of its own.
 */
package solvato;

/**
 * The pitch modules of the two decks as the DP2 controller prepares them when it is created
 * (MidiSamplePlayerController): the first is deck 1's pitch fader, the second deck 2's.
 * initialize() reads a fader's range from the pitch range preference again and update() applies
 * its pitch to the deck's player again, so both decks start from the settings the controller's
 * pitch faders work with. No source names these modules otherwise; this reading follows the
 * sibling controller of the same maker, which re-applies the pitch ranges when it starts.
 */
final class PlayerModules {

    private static PlayerModules instance;

    static synchronized PlayerModules getInstance() {
        if (instance == null) {
            instance = new PlayerModules();
        }
        return instance;
    }

    private PlayerModules() {
    }

    /** Deck 1's pitch fader. */
    PitchSlider getFirst() {
        // Nothing is cached: if DualSoundPlayer hands out other players, the next call follows
        // them.
        return DualSoundPlayer.getInstance().getPlayer1().getPitchControl();
    }

    /** Deck 2's pitch fader. */
    PitchSlider getSecond() {
        return DualSoundPlayer.getInstance().getPlayer2().getPitchControl();
    }
}
