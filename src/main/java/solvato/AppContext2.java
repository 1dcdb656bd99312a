/*
 * The static getInstance forwards to MixerPanel2's singleton, and the two getters give its left
 * and right sections.
 */
package solvato;

/**
 * The mixer as the decks, AutoDj and the mixer sections see it (implemented by
 * {@link MixerPanel2}): its left and right sections and the crossfader section.
 */
public interface AppContext2 {

    /** The one mixer. */
    static MixerPanel2 getInstance() {
        return MixerPanel2.getInstance();
    }

    MixerPanel getLeftSection();

    DeckControlView getRightSection();
}
