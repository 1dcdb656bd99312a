package solvato;

import java.util.Comparator;

/**
 * Delegates to the current sort comparator and applies the sort direction,
 * so the column comparators don't have to do it themselves.
 * 
 */
final class DirectionalComparator implements Comparator {
    /** The table model. */
    private PlaylistTableModel3 model;
    
    /**
     * Instantiates a new directional comparator.
     * 
     * @param model the model.
     */
    DirectionalComparator(final PlaylistTableModel3 model) {
        this.model = model;
    }
    
    /**
     * Compare tracks.
     * 
     * @param track1 the one track.
     * @param track2 the other track.
     * @return difference between both.
     */
    private int compareTracks(final FlaggedSection track1, 
            final FlaggedSection track2) {
        
        // Reads the model's current comparator and direction on every call, so a new column or
        // direction applies on the next sort.
        int result = model.sortComparator.compare(track1, track2);
        
        if (!model.ascending) {
            // A column result of 1 becomes -1 when descending. The column comparators here return
            // only -1, 0 or 1, so negation cannot overflow.
            result = -result;
        }
        
        return result;
    }
    
    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public final int compare(final Object object1, final Object object2) {
        return compareTracks((FlaggedSection) object1, 
                (FlaggedSection) object2);
    }
}
