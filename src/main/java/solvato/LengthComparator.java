package solvato;

import java.util.Comparator;

/**
 * Compares section lengths.
 * 
 */
final class LengthComparator implements Comparator {
    /** The table model. */
    private PlaylistTableModel3 model;
    
    /**
     * Instantiates a new length comparator.
     * 
     * @param model the table model.
     */
    LengthComparator(final PlaylistTableModel3 model) {
        
    }
    
    /**
     * Compares the track lengths.
     * 
     * @param track1 the one track.
     * @param track2 the other track.
     * @return the difference between both.
     */
    private static int compareLengths(final FlaggedSection track1, 
            final FlaggedSection track2) {
        
        // Returns only 1, 0 or -1 rather than the difference, so DirectionalComparator can negate
        // it. Equal lengths return 0 and keep their order under the stable sort.
        if (track1.getLength() > track2.getLength()) {
            return 1;
        }
        else if (track1.getLength() == track2.getLength()) {
            return 0;
        }
        else {
            return -1;
        }
    }
    
    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public final int compare(final Object object1, final Object object2) {
        return compareLengths((FlaggedSection) object1, 
                (FlaggedSection) object2);
    }
}
