/*
 * Keeps a playlist position and writes into the shared result's indices the positions in
 * selectedItems to show. setSelectedIndex refilters with no text, and applyFilter narrows the
 * current playlist's tracks by the search text.
 */
package solvato;

import java.util.ArrayList;
import java.util.Locale;

import javax.swing.event.DocumentEvent;

/**
 * Chooses the rows the import dialog shows: the tracks of one playlist, narrowed to those whose
 * title, artist or genre contains the search text.
 */
public final class LibraryScanner {

    private SelectionResult library;
    /**
     * -1 means no playlist, so the whole library is the candidate set.
     */
    private int selectedIndex = -1;

    public LibraryScanner(SelectionResult library) {
        this.library = library;
    }

    /**
     * Shows every track of the playlist at this position of the playlist list; a position outside
     * the list shows the whole library.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Changing playlists refilters without text, so any earlier search narrowing is dropped.
        applyFilter(null, null);
    }

    /**
     * Shows the tracks of the chosen playlist that contain the text (case ignored); null or empty
     * text shows them all.
     *
     * @param event the edit of the search field that changed the text, or null
     */
    public void applyFilter(DocumentEvent event, String text) {
        // Example: the text " Beat " becomes "beat", which matches the title "Heartbeat". Null or
        // blank text becomes empty and keeps every candidate.
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        ArrayList candidates = candidates();
        int[] rows = new int[candidates.size()];
        int count = 0;
        for (Object o : candidates) {
            int index = ((Integer) o).intValue();
            // Positions outside selectedItems are skipped. Example: candidates [3, 7, 12] over 10
            // tracks with empty text give [3, 7].
            if (index < 0 || index >= library.selectedItems.size()) {
                continue;
            }
            if (needle.length() == 0 || matches(library.selectedItems.get(index), needle)) {
                rows[count++] = index;
            }
        }
        // rows is sized for the case where every candidate is kept; only the first count entries
        // are copied out.
        int[] shown = new int[count];
        System.arraycopy(rows, 0, shown, 0, count);
        library.indices = shown;
    }

    private ArrayList candidates() {
        if (selectedIndex >= 0 && selectedIndex < library.unselectedItems.size()) {
            ArrayList tracks = library.unselectedItems.get(selectedIndex).getTracks();
            if (tracks != null) {
                return tracks;
            }
        }
        // Without a playlist, or when it has no track list, the candidates are 0 to n-1 in library
        // order.
        ArrayList all = new ArrayList(library.selectedItems.size());
        for (int i = 0; i < library.selectedItems.size(); i++) {
            all.add(Integer.valueOf(i));
        }
        return all;
    }

    private static boolean matches(MediaItem2 item, String needle) {
        return contains(item.title, needle) || contains(item.artist, needle) || contains(item.album, needle);
    }

    private static boolean contains(String value, String needle) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(needle);
    }
}
