package solvato;

/**
 * The name the decks, AutoDj and the mixer window use for the mixer ({@link MixerPanel2}): its
 * left and right sections and the crossfader section.
 */
public final class AppContext2 {

    private static final AppContext2 instance = new AppContext2();

    private AppContext2() {
    }

    public static AppContext2 getInstance() {
        return instance;
    }

    public final MixerPanel getLeftSection() {
        return MixerPanel2.getInstance().getLeftSection();
    }

    public final DeckControlView getRightSection() {
        return MixerPanel2.getInstance().getRightSection();
    }

    public final CrossfaderPanel getCrossfaderSection() {
        return MixerPanel2.getInstance().getCrossfaderSection();
    }

    /** True while the mixer is on screen. */
    public final boolean isShowing() {
        return MixerPanel2.getInstance().isShowing();
    }
}
