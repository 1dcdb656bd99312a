package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.jupiter.api.Test;

/**
 * A deck's own controls in the main window, as a DJ uses them: two click tracks of different
 * tempo in the decks (as the library hands a track to a deck); each deck's BPM display shows its
 * tempo, deck 2's sync button brings its tempo to deck 1's in the engine, deck 1's pitch slider
 * changes its tempo, the cue button returns the playing deck to its cue point and the play
 * button starts it from there, pauses it and goes on, the loop in and out buttons make a loop
 * the deck plays in, and a deck stopped the way Auto-DJ stops a faded-out deck stays stopped.
 */
class DeckControlsTest {

    @Test
    void deckControlsWorkOnTwoClickTracks() throws Exception {
        File home = BehindTheChecks.startMainWindow();
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        load(deck1, writeClickTrack(new File(home, "c120.wav"), 120));
        load(deck2, writeClickTrack(new File(home, "c125.wav"), 125));
        int ch1 = deck1.getPlayer().getId2();

        // each deck's BPM display shows its track's tempo
        waitFor("deck 1's BPM shown", 20000, () -> Math.abs(deck1.getTimeModel().getBpm() - 120) < 0.5);
        waitFor("deck 2's BPM shown", 20000, () -> Math.abs(deck2.getTimeModel().getBpm() - 125) < 0.5);
        waitFor("deck 1's BPM label", 5000, () -> Math.abs(Double.parseDouble(deck1.getTimeModel().getBpmLabel().getText()) - 120) < 0.5);
        waitFor("deck 2's BPM label", 5000, () -> Math.abs(Double.parseDouble(deck2.getTimeModel().getBpmLabel().getText()) - 125) < 0.5);

        // deck 2's sync button: its tempo goes to deck 1's, 120 / 125 = 96 % (key lock is on, so
        // the engine's time stretcher takes it); deck 1 stays at 100 %
        SwingUtilities.invokeAndWait(() -> deck2.syncButton.doClick());
        assertEquals(-4.0, deck2.getPitchSlider().getPitch(), 0.05);
        assertEquals(96.0, deck2.getPlayer().getKeyLockTempo(), 0.05);
        assertEquals(100.0, deck1.getPlayer().getKeyLockTempo(), 0.05);

        // deck 1's pitch slider moved 2 % up: the engine plays it at 102 %
        PitchSlider slider = deck1.getPitchSlider();
        SwingUtilities.invokeAndWait(() -> slider.setValue(slider.getValue()
                + (int) Math.round(2 * slider.getScaleMaximum() / slider.getMaxPitch())));
        assertEquals(2.0, slider.getPitch(), 0.05);
        assertEquals(102.0, deck1.getPlayer().getKeyLockTempo(), 0.05);

        // the cue button on the playing deck: back to the cue point (the start), stopped, cue lit;
        // the play button starts it from there, and the cue button brings it back again
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().toggle2());
        waitFor("deck 1 playing", 10000, () -> PlayerNative.IsPlaying(ch1));
        Thread.sleep(600);
        SwingUtilities.invokeAndWait(() -> deck1.getCueButton().doClick());
        assertFalse(PlayerNative.IsPlaying(ch1));
        assertTrue(deck1.getPlayer().getPosition() < 50, "at " + deck1.getPlayer().getPosition());
        assertTrue(deck1.getCueButton().isSelected());
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().toggle2());
        waitFor("deck 1 playing from its cue", 10000, () -> PlayerNative.IsPlaying(ch1));
        assertFalse(deck1.getCueButton().isSelected());
        Thread.sleep(400);
        assertTrue(deck1.getPlayer().getPosition() >= 300, "at " + deck1.getPlayer().getPosition());
        SwingUtilities.invokeAndWait(() -> deck1.getCueButton().doClick());
        assertFalse(PlayerNative.IsPlaying(ch1));
        assertTrue(deck1.getPlayer().getPosition() < 50, "at " + deck1.getPlayer().getPosition());

        // the play button on the playing deck pauses it where it is, and goes on from there
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().toggle2());
        waitFor("deck 1 playing", 10000, () -> PlayerNative.IsPlaying(ch1));
        Thread.sleep(400);
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().toggle2());
        assertFalse(PlayerNative.IsPlaying(ch1), "the play button didn't pause the deck");
        long paused = deck1.getPlayer().getPosition();
        assertTrue(paused >= 300, "at " + paused);
        Thread.sleep(200);
        assertEquals(paused, deck1.getPlayer().getPosition());
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().toggle2());
        waitFor("deck 1 going on", 10000, () -> PlayerNative.IsPlaying(ch1));
        assertTrue(deck1.getPlayer().getPosition() >= paused);

        // a loop from the loop in and loop out buttons while the deck plays: it keeps playing
        // inside the loop
        SwingUtilities.invokeAndWait(() -> deck1.loopInButton.doClick());
        Thread.sleep(700);
        SwingUtilities.invokeAndWait(() -> deck1.loopOutButton.doClick());
        long in = deck1.getPlayer().getLoopIn();
        long out = deck1.getPlayer().getLoopOut();
        assertTrue(PlayerNative.IsLooping(ch1));
        assertTrue(in >= 0 && out > in, in + ".." + out);
        Thread.sleep(2 * (out - in));
        long pos = deck1.getPlayer().getPosition();
        assertTrue(PlayerNative.IsPlaying(ch1));
        assertTrue(pos >= in && pos <= out, pos + " not in " + in + ".." + out);

        // stopped as Auto-DJ stops a faded-out deck: it stays stopped at its cue
        SwingUtilities.invokeAndWait(() -> deck1.stopPlayback(true));
        Thread.sleep(2500);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(PlayerNative.IsPlaying(ch1), "deck 1 started again after its stop");
        assertTrue(deck1.getCueButton().isSelected());
    }

    private static void load(Deck deck, File wav) throws Exception {
        Track track = new Track(wav.getPath());
        FileArchive.getInstance().registerTrack(track, true);
        assertTrue((Boolean) deck.loadTrack(track).get(10, TimeUnit.SECONDS));
        assertSame(track, deck.getTrack());
    }

    private static void waitFor(String what, long ms, BooleanSupplier condition) throws Exception {
        long until = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < until, "timed out: " + what);
            Thread.sleep(20);
        }
    }

    /** A 16-bit PCM WAV of ten seconds with a short click on every beat of the tempo. */
    private static File writeClickTrack(File f, double bpm) throws Exception {
        int beat = (int) Math.round(44100 * 60.0 / bpm);
        int burst = 44100 / 20;
        return BehindTheChecks.writeWav(f, 10, i -> {
            int k = i % beat;
            return k < burst ? (short) (30000 * Math.sin(k * 0.3) * (1 - (double) k / burst)) : 0;
        });
    }
}
