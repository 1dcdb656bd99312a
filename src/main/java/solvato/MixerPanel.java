/*
 * Ties one deck to a mixer channel strip: DeckView builds the controls, then the strip publishes
 * them.
 */
package solvato;

/**
 * One deck's channel strip of the mixer ({@link MixerPanel2}): its EQ, volume and effects panels,
 * built by {@link DeckView}.
 */
public class MixerPanel extends DeckView {

    /**
     * @param mixer the mixer the strip belongs to (DeckView does not keep it)
     * @param deck the deck of the strip; every deck is a {@link Deck}
     */
    public MixerPanel(MixerPanel2 mixer, SoundPlayerPanel deck) {
        // Throws ClassCastException for a panel that is not a Deck.
        super(null, (Deck) deck);
        mixerPanel2 = mixer;
        // Runs after the subclass has built its controls, so the base class gets filled slots.
        syncSectionControls();
    }
}
