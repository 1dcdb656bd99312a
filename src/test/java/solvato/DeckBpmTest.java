/*
 * Loads a 128 BPM click track through deck 1 and waits for the event with id 31 that signals the
 * found BPM has been stored. It then checks the library row, overrides the tempo on the deck, and
 * closes and flushes the library's storage in the order used at shutdown. The track is then read
 * back from that storage and must still carry the new BPM and the rating. Finally, with realtime
 * BPM calculation turned off, deck 2 loads the stored track and must show the stored value rather
 * than detect one.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The BPM a deck finds for a track, or the one tapped on the deck, goes to the library's BPM
 * column next to the rating the user gave the track, stands there when the library is read again
 * from its files (as after a restart), and a deck shows it on the next load.
 */
class DeckBpmTest {

    @Test
    void bpmOfADeckStandsInTheLibraryAfterARestart() throws Exception {
        File home = BehindTheChecks.startMainWindow();
        // writeClickTrack is shared with DeckControlsTest. It writes a ten-second WAV with a click
        // on every beat of the given tempo.
        Track track = new Track(DeckControlsTest.writeClickTrack(new File(home, "Click - 128.wav"), 128).getPath());
        track.setRating(4); // the rating (the library's Rating column, PlaylistTableModel 12)
        FileArchive library = FileArchive.getInstance();
        library.registerTrack(track, true);

        // the deck finds the tempo and the library's row gets it as its BPM (event 31 goes out
        // after it is stored; the last listener hears it once the displays have shown it)
        CountDownLatch bpmStored = new CountDownLatch(1);
        CommandBus.getInstance().addListener((PlayerStateListener) e -> {
            if (e.eventId == 31) {
                bpmStored.countDown();
            }
        }, 0);
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        // The load returns a future whose Boolean result reports success. The test waits at most
        // 10 s for it.
        assertTrue((Boolean) deck1.loadTrack(track).get(10, TimeUnit.SECONDS));
        assertTrue(bpmStored.await(20, TimeUnit.SECONDS), "found BPM not stored");
        // Detection is allowed half a BPM of error against the 128 the file was written with.
        assertEquals(128, library.getFileBySrc(track.getPath()).getBpm(), 0.5);
        deck1.getTempoControl().setBpm(130); // what the tap dialog's result does on a deck
        assertEquals(130, deck1.getTimeModel().getBpm(), 0.01);

        // closed as StartupTimer.shutdown closes it, then read again from its files
        FileArchiveDao.getInstance().shutdownCompact();
        FileArchiveDatabase.getInstance().closeConnection();
        // After the dao is compacted and the connection closed, flush makes the next lookup read
        // the track from storage again, not from what is held in memory.
        library.flush();
        Track3 stored = library.getFileBySrc(track.getPath());
        assertEquals(130, stored.getBpm(), 0.01);
        assertEquals(4, stored.getRating());

        // with the realtime BPM calculation off, a deck shows the stored BPM
        SystemPreferences.getInstance().mixer_setBPMCalculationRealtime(false);
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        // Track.wrap turns the stored library entry back into a Track that a deck can load.
        assertTrue((Boolean) deck2.loadTrack(Track.wrap(stored)).get(10, TimeUnit.SECONDS));
        assertEquals(130, deck2.getTimeModel().getBpm(), 0.01);
    }
}
