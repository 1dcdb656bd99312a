package solvato;

/**
 * The name the decks, AutoDj and the mixer window use for the mixer ({@link MixerPanel2}):
 * getInstance() gives that one panel.
 */
public final class AppContext2 {

    private AppContext2() {
    }

    public static MixerPanel2 getInstance() {
        return MixerPanel2.getInstance();
    }
}
