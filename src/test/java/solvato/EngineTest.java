package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The audio engine as the decks use it: the engine started the way the start-up does after the
 * licence checks, a deck's player from PlayerManager, a click track loaded, analysed and played
 * (position with the clock and the pitch, pause, seek, cue, loop, the stop at the track's end).
 */
class EngineTest {

    private static File home;
    private static File clicks;

    @BeforeAll
    static void startEngine() throws Exception {
        home = BehindTheChecks.newHome();
        clicks = BehindTheChecks.writeWav(new File(home, "clicks.wav"), 10, EngineTest::click);
        // as StartupTimer does once the licence and version checks are behind it
        BehindTheChecks.startEngine();
        PlayerManager.getInstance();
        PlayerManager.reset();
    }

    @Test
    void deckLoadsAnalysesAndPlaysAClickTrack() throws Exception {
        assertFalse(NativeAudioPlayer.isAnyLicensed()); // the engine refuses every licence

        AudioData deck = (AudioData) PlayerManager.getInstance().createPlayer(1);

        // TrackLoadTask2: load, length, back to the start
        assertEquals(1L, deck.load(clicks.getPath()));
        assertEquals(10000L, deck.getLength());
        assertEquals(10000L, NativeAudioPlayer.calcSongLength(clicks.getPath()));
        float bpm = NativeAudioPlayer.calcBpm(clicks.getPath(), null, IntBuffer.allocate(1));
        assertEquals(120.0, bpm, 1.0);

        // waveform columns of 50 ms: a click every 10th column, silence half way between
        long handle = AudioEngine.openFile(clicks.getPath());
        assertTrue(handle > 0, "handle " + handle);
        ByteBuffer columns = ByteBuffer.allocateDirect(4 * 200);
        assertEquals(1L, NativeAudioPlayer.calcWaveForm(handle, 0, columns, 4 * 200, 50.0));
        for (int col = 0; col < 200; col += 10) {
            assertTrue(columns.get(4 * col) > 60, "click column " + col);
            assertEquals(0, columns.get(4 * (col + 5)), "silent column " + (col + 5));
        }
        NativeAudioPlayer.closeFile(handle);

        deck.seek(0);
        deck.start(); // the deck's play
        assertTrue(deck.isPlaying());
        assertSpeed(deck, 1.0);
        deck.seek(510);
        assertTrue(deck.getSpectrumBuffer().get(0) > 5000, "level on a click");
        deck.seek(250);
        assertTrue(deck.getSpectrumBuffer().get(0) < 1100, "level between clicks");
        assertEquals(120.0, deck.getTempo(), 1.0);
        deck.setPitch(150);
        assertSpeed(deck, 1.5);
        deck.setPitch(100);

        deck.setPaused(true); // pause
        assertFalse(deck.isPlaying());
        long held = deck.getPosition();
        Thread.sleep(150);
        assertEquals(held, deck.getPosition());
        deck.seek(5000);
        assertEquals(5000L, deck.getPosition());
        deck.setCueMarker(2000);
        deck.seek(deck.getHotCuePosition());
        assertEquals(2000L, deck.getPosition());

        assertTrue(deck.setLoopPoints(2000, 2500)); // a loop from the cue
        assertTrue(deck.setLooping(true, false));
        assertTrue(deck.isLooping());
        deck.resume();
        Thread.sleep(700); // past the loop end
        long inLoop = deck.getPosition();
        assertTrue(deck.isPlaying() && inLoop >= 2000 && inLoop < 2500, "in the loop: " + inLoop);
        deck.setLooping(false, false);

        java.util.List<NotificationType> told = new java.util.concurrent.CopyOnWriteArrayList<>();
        model.PlayerNative.addNotifyCallbackListener(deck.getChannelId(), (type, value) -> told.add(type));
        deck.seek(9800);
        long until = System.currentTimeMillis() + 3000;
        while (deck.isPlaying() && System.currentTimeMillis() < until) { // 200 ms to the end
            Thread.sleep(20);
        }
        assertFalse(deck.isPlaying()); // the engine stops a channel at its end
        assertEquals(10000L, deck.getPosition());
        Thread.sleep(100); // the engine's clock thread tells the listeners just after it stops the channel
        assertEquals(java.util.List.of(NotificationType.END_OF_TRACK), told); // the deck's listener hears the end
    }

    /** A file that isn't there: the code -3 the load's callers test, and nothing left loaded. */
    @Test
    void missingFileGivesTheCallersErrorCode() throws Exception {
        AudioData deck = (AudioData) PlayerManager.getInstance().createPlayer(2);
        String missing = new File(home, "gone.wav").getPath();
        assertEquals(1L, deck.load(clicks.getPath()));
        assertEquals(-3L, deck.load(missing));
        assertFalse(deck.hasFile());
        assertEquals(0L, deck.getLength());
        deck.start(); // nothing to play: the click track went with the failed load
        assertFalse(deck.isPlaying());
        assertEquals(0L, NativeAudioPlayer.calcSongLength(missing));
        assertThrows(ErrorCodeException.class, () -> NativeAudioPlayer.calcBpm(missing, null, IntBuffer.allocate(1)));
    }

    /** Position over a measured stretch of the clock, at the given speed (1.0 the track's own). */
    private static void assertSpeed(AudioData deck, double speed) throws InterruptedException {
        long t0 = System.nanoTime();
        long p0 = deck.getPosition();
        Thread.sleep(300);
        long p1 = deck.getPosition();
        double ms = (System.nanoTime() - t0) / 1e6;
        assertEquals(ms * speed, p1 - p0, 40.0, "advance at speed " + speed);
    }

    /** A 50 ms decaying burst every 500 ms (120 BPM) at 44.1 kHz. */
    private static int click(int frame) {
        int k = frame % 22050;
        return k < 2205 ? (short) (30000 * Math.sin(k * 0.3) * (1 - k / 2205.0)) : 0;
    }
}
