package solvato;

/**
 * The base of the track lists that hold playlist tracks (the deck playlists, the waitlist and the
 * wishlist): a table whose rows are {@link Track}s. Focus handling, drag and drop, menus and the
 * controllers treat every such list through this type.
 */
public abstract class AbstractTrackTable extends QuickSearchTable {

    public AbstractTrackTable() {
        super();
    }

    /**
     * @return the view row showing this track, or -1
     */
    public abstract int rowOfTrack(Track track);

    /**
     * @return the tracks of the selected rows, in row order; empty when nothing is selected
     */
    public abstract Track[] updateStripeColors();

    /**
     * @return how many rows are selected
     */
    public abstract int getSelectedCount();

    /**
     * @return the track of the first selected row, or null when nothing is selected
     */
    public Track getSelectedTrack() {
        Track[] selected = updateStripeColors();
        if (selected == null || selected.length == 0) {
            return null;
        }
        return selected[0];
    }
}
