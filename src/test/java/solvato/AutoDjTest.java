/*
 * Drives Auto-DJ end to end in a shown main window with three 4-second tones. The test clicks the
 * waitlist and Auto-DJ buttons on the event thread. From its own thread it then reads each deck's
 * native play state, the crossfader position, the deck positions and the waitlist's order. Every
 * check after the start goes through waitFor, because mixing, fading and waitlist updates go on
 * while the tracks play.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.jupiter.api.Test;

/**
 * Auto-DJ in the main window: the waitlist is switched on from the tool bar (a skip to the next
 * track while only deck 1 holds one and nothing waits loads nothing) and three short tracks go
 * into it; the waitlist loads the first two into the decks. Auto-DJ is switched on with
 * the mixer's button: deck 1 plays the first track with the crossfader on its side; at the mix
 * point (fading time before the end) deck 2 starts the second track and the crossfader goes over
 * to it, deck 1 ends, and the played track leaves the waitlist. Deck 1 keeps the third track it
 * took (the waitlist's deletion reloads only decks left without one) and the same happens back:
 * at deck 2's mix point deck 1 plays, the fader goes back, and deck 2, with no track after the
 * third to take, is stopped.
 */
class AutoDjTest {

    @Test
    void autoDjPlaysTheWaitlistAndCrossfadesToTheNextTrack() throws Exception {
        // The main window is up with a fresh temp home, where the tone files are written.
        File home = BehindTheChecks.startMainWindow();
        SwingUtilities.invokeAndWait(() -> BrowserPanel.getInstance().getWaitlistButton().doClick());

        // the skip Auto-DJ makes in DJ play order, with one deck loaded and nothing waiting,
        // loads nothing into the other deck
        Deck alone = BehindTheChecks.loadToneIntoDeck1("alone.wav", 4);
        SwingUtilities.invokeAndWait(() -> DualSoundPlayer.getInstance().skipToNext());
        assertNull(DualSoundPlayer.getInstance().getPlayer2().getTrack());
        // Deck 1 is emptied so that the waitlist can load its first track into it.
        SwingUtilities.invokeAndWait(alone::unloadTrack);
        assertNull(alone.getTrack());

        ArrayList<Track> files = new ArrayList<Track>();
        for (int i = 0; i < 3; i++) {
            // Three 4 s tones; with the 1 s fade set below, each mix point falls at 3000 ms of a
            // track.
            File wav = BehindTheChecks.writeWav(new File(home, "t" + i + ".wav"), 4, BehindTheChecks::tone);
            Track t = new Track(wav.getPath());
            FileArchive.getInstance().registerTrack(t, true);
            files.add(t);
        }
        // as StartupTask puts files into the waitlist
        SwingUtilities.invokeAndWait(() -> PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel()
                .getTable().addToWaitlist(Track.wrapAll(files), 0));
        WaitList waitList = WaitList.getInstance();
        assertEquals(files.get(0).getPath(), waitList.getTrackAt(0).getPath());
        assertEquals(3, waitList.tracks.size());

        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        // The native channel ids let PlayerNative.IsPlaying tell which deck sounds.
        int ch1 = deck1.getPlayer().getChannelId();
        int ch2 = deck2.getPlayer().getChannelId();
        waitFor("the waitlist's first tracks in the decks", 5000,
                () -> deck1.getTrack() != null && deck2.getTrack() != null);
        assertSame(waitList.getTrackAt(0), deck1.getTrack());
        assertSame(waitList.getTrackAt(1), deck2.getTrack());
        // Loading the decks starts nothing; only Auto-DJ does.
        assertFalse(PlayerNative.IsPlaying(ch1) || PlayerNative.IsPlaying(ch2));

        FadingPanel2 fading = TransportControl.getMixerInstance();
        CrossfaderModel crossfader = MixerPanel2.getInstance().getCrossfaderSection().getCrossfader();
        // With a 1 s fading time, the mix point of a 4 s track is 4 - 1 = 3 s, which the 2900
        // bounds below check with 100 ms of slack.
        SwingUtilities.invokeAndWait(() -> fading.setFadingDuration(1.0));
        assertFalse(AutoDj.getInstance().isActive());
        SwingUtilities.invokeAndWait(() -> fading.getAutoMixButton().doClick());

        // deck 1 plays, the crossfader goes to its side, deck 2 waits
        assertTrue(AutoDj.getInstance().isActive());
        assertTrue(PlayerNative.IsPlaying(ch1));
        // Crossfader position 0 is deck 1's side and 200 is deck 2's side.
        waitFor("the crossfader on deck 1's side", 8000, () -> crossfader.getPosition() == 0);
        assertFalse(PlayerNative.IsPlaying(ch2));
        // Deck 1 is still well before its 3 s mix point here.
        assertTrue(deck1.getPlayer().getPosition() < 2500);

        // the mix point: 1 s before deck 1's end deck 2 starts and the fader goes over to it
        waitFor("deck 2 started at the mix point", 5000, () -> PlayerNative.IsPlaying(ch2));
        assertTrue(deck1.getPlayer().getPosition() >= 2900, "mix at " + deck1.getPlayer().getPosition());
        waitFor("the crossfader on deck 2's side", 8000, () -> crossfader.getPosition() == 200);
        waitFor("deck 1 ended", 8000, () -> !PlayerNative.IsPlaying(ch1));
        // Once deck 1's track leaves the waitlist, the second track moves to index 0, and it is
        // the one deck 2 holds.
        waitFor("the played track out of the waitlist", 8000,
                () -> files.get(1).getPath().equals(waitList.getTrackAt(0).getPath()));
        assertSame(waitList.getTrackAt(0), deck2.getTrack());
        assertTrue(PlayerNative.IsPlaying(ch2));
        assertTrue(AutoDj.getInstance().isActive());

        // the second hand-over: deck 1 takes the third track and plays it after the fade back
        waitFor("the third track in deck 1", 8000, () -> deck1.getTrack() != null
                && files.get(2).getPath().equals(deck1.getTrack().getPath()));
        // The third track is now at index 1, and deck 1 holds it without playing until deck 2
        // reaches its mix point.
        assertSame(waitList.getTrackAt(1), deck1.getTrack());
        assertFalse(PlayerNative.IsPlaying(ch1));
        waitFor("deck 1 started at deck 2's mix point", 5000, () -> PlayerNative.IsPlaying(ch1));
        assertTrue(deck2.getPlayer().getPosition() >= 2900, "mix at " + deck2.getPlayer().getPosition());
        waitFor("the crossfader back on deck 1's side", 8000, () -> crossfader.getPosition() == 0);
        waitFor("deck 2 ended", 8000, () -> !PlayerNative.IsPlaying(ch2));
        // The second track leaving puts the third at index 0, the one deck 1 now plays, while
        // Auto-DJ stays on.
        waitFor("the second track out of the waitlist", 8000,
                () -> files.get(2).getPath().equals(waitList.getTrackAt(0).getPath()));
        assertSame(waitList.getTrackAt(0), deck1.getTrack());
        assertTrue(PlayerNative.IsPlaying(ch1));
        assertTrue(AutoDj.getInstance().isActive());
    }

    /**
     * Polls the condition every 20 ms on the test thread, passing at once if it already holds, and
     * fails with "timed out: " and the description after ms milliseconds.
     */
    private static void waitFor(String what, long ms, BooleanSupplier condition) throws Exception {
        long until = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < until, "timed out: " + what);
            Thread.sleep(20);
        }
    }
}
