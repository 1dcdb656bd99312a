/*
 * Taps a BpmTapper at fixed sleeps and checks the tempo, with lower bounds loose enough for sleeps
 * that run late, then checks that reset discards the earlier taps.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Tap tempo: the BPM is the mean of the tapped intervals since the last reset. */
class BpmTapperTest {

    @Test
    void tapsGiveTempoAndResetStartsOver() throws Exception {
        BpmTapper tapper = new BpmTapper();
        tapper.tap();
        assertTrue(tapper.isFresh()); // one tap has no interval yet
        assertEquals(0.0, tapper.getBpm());
        // Three intervals of 400 ms: 60000 / 400 = 150 BPM.
        tapTimes(tapper, 3, 400); // 150 BPM
        assertFalse(tapper.isFresh());
        assertTrue(tapper.getBpm() > 125 && tapper.getBpm() <= 150.5, "bpm " + tapper.getBpm());

        tapper.reset();
        assertTrue(tapper.isFresh());
        tapper.tap(); // the first tap after a reset only starts the count
        // 60000 / 250 = 240; a single leftover 400 ms interval would give (400 + 750) / 4 = 287.5
        // ms, below 210 BPM.
        tapTimes(tapper, 3, 250); // 240 BPM, nothing of the 150 left in the mean
        assertTrue(tapper.getBpm() > 210 && tapper.getBpm() <= 240.5, "bpm " + tapper.getBpm());
    }

    private static void tapTimes(BpmTapper tapper, int n, long millis) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(millis);
            tapper.tap();
        }
    }
}
