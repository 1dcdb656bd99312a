package solvato;

import java.util.Comparator;

/**
 * Compares titles.
 * 
 */
final class TitleComparator implements Comparator {
    /** The table model. */
    private PlaylistTableModel3 model;
    
    /**
     * Instantiates a new title comparator object.
     * 
     * @param model the model.
     */
    TitleComparator(final PlaylistTableModel3 model) {
        
    }
    
    /**
     * Compares the titles, ignoring case.
     * 
     * @param track1 the one track.
     * @param track2 the other track.
     * @return the difference between both.
     */
    private static int compareTitles(final FlaggedSection track1, 
            final FlaggedSection track2) {
        // Case is ignored, so "abc" and "ABC" compare equal and keep their order under the stable
        // sort. Ordering is by char value, not locale collation.
        return track1.getTitle().compareToIgnoreCase(track2.getTitle());
    }
    
    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public final int compare(final Object object1, final Object object2) {
        return compareTitles((FlaggedSection) object1, (FlaggedSection) object2);
    }
}
