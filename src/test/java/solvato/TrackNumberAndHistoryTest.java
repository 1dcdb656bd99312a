/*
 * applyTrackFormat sets the format for every Track3, not just one instance, so the first test
 * resets it in finally to the default pattern with two digits, leaving the default for the tests
 * that follow. parseTrackFormat then formatTrack show how one tag value looks under each pattern.
 * The second test checks HistoryEntry equality, which List.contains uses.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Track numbers as lists, tags and the library show them, and the play history's file match. */
class TrackNumberAndHistoryTest {

    @Test
    void trackNumberFollowsTheChosenFormat() {
        Track3 t = new Track3();
        try {
            // default "$track(/$totaltracks)", two digits: the total only when the tag has one
            t.parseTrackFormat("3/12");
            // "3/12" under the default pattern gives "03/12": both numbers are padded to two
            // digits.
            assertEquals("03/12", t.formatTrack());
            t.parseTrackFormat(" 3 ");
            assertEquals("03", t.formatTrack());
            t.parseTrackFormat("");
            assertEquals("", t.formatTrack());

            // The part in parentheses is shown only when a total exists, and the parentheses
            // themselves do not appear. "7/9" gives "#007 of 009", while "7" gives "#007 " with
            // the space before the group kept.
            Track3.applyTrackFormat("#$track (of $totaltracks)", 3); // a custom pattern, three digits
            t.parseTrackFormat("7/9");
            assertEquals("#007 of 009", t.formatTrack());
            t.parseTrackFormat("7");
            assertEquals("#007 ", t.formatTrack());
            Track3.applyTrackFormat(TrackFormat.TRACKFORMAT_1.pattern, 1);
            t.parseTrackFormat("7/9");
            assertEquals("7", t.formatTrack());
            Track3.applyTrackFormat(TrackFormat.TRACKFORMAT_1OF20.pattern, 3); // total always shown
            t.parseTrackFormat("7/9");
            assertEquals("007/009", t.formatTrack());
            t.parseTrackFormat("7");
            // With no total in the tag, this pattern shows a zero-padded 000 in its place.
            assertEquals("007/000", t.formatTrack());
        } finally {
            Track3.applyTrackFormat(TrackFormat.TRACKFORMAT_1OF20_OPTIONALLY.pattern, 2);
        }
    }

    /** Lists mark a track as played when the history holds an entry for the same file path. */
    @Test
    void historyMatchesEntriesByFilePath() {
        List<HistoryEntry> history = new ArrayList<HistoryEntry>();
        history.add(new HistoryEntry(new Track3("/music/a.mp3")));
        // The two entries are built from separate Track3 objects, so the match comes from equal
        // file paths, not from being the same object.
        assertTrue(history.contains(new HistoryEntry(new Track3("/music/a.mp3"))));
        assertFalse(history.contains(new HistoryEntry(new Track3("/music/b.mp3"))));
        HistoryEntry noFile = new HistoryEntry();
        // Two entries without a file are never equal to each other, though each equals itself, so
        // entries with no path never count as a match in the history.
        assertNotEquals(noFile, new HistoryEntry());
        assertEquals(noFile, noFile);
    }
}
