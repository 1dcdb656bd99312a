package solvato;

import java.util.Comparator;

/**
 * Compares numbers.
 * 
 */
final class NumberComparator implements Comparator {
    /** The table model. */
    private PlaylistTableModel3 model;
    
    /**
     * Instantiates a new number comparator object.
     * 
     * @param model the model.
     */
    NumberComparator(final PlaylistTableModel3 model) {
        
    }
    
    /**
     * Compares the track numbers.
     * 
     * @param track1 the one track.
     * @param track2 the other track.
     * @return difference between both.
     */
    private static int compareNumbers(final FlaggedSection track1, 
                                      final FlaggedSection track2) {
        // Compares with > and < instead of subtracting, so the result is only 1, -1 or 0. Equal
        // numbers return 0 and keep their order under the stable sort.
        if (track1.getNumber() > track2.getNumber()) {
            return 1;
        }
        else if (track1.getNumber() < track2.getNumber()) {
            return -1;
        }
        else {
            return 0;
        }
    }
    
    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public final int compare(final Object object1, final Object object2) {
        return compareNumbers((FlaggedSection) object1, 
                (FlaggedSection) object2);
    }
}
