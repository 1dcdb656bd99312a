/*
 * Exposes the two inherited cover labels of ArtistCoverPanel under deck-oriented getter names and
 * adds no state of its own.
 */
package solvato;

import javax.swing.JComponent;

/**
 * The artist cover widget ({@link ArtistCoverPanel}, "artists") as the panel registry holds it
 * (its artistPanel). In the home editions the decks show its two covers themselves: deck 1 the
 * left one, deck 2 the right one.
 */
public final class PanelModel extends ArtistCoverPanel {

    public PanelModel() {
        super();
    }

    /** The cover of deck 1. */
    public final JComponent getLeftControl() {
        // Typed as JComponent, so callers see no label-specific methods.
        return getLeftLabel();
    }

    /** The cover of deck 2. */
    public final JComponent getRightControl() {
        return getRightLabel();
    }
}
