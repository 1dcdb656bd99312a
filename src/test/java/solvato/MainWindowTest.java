package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.jupiter.api.Test;

/**
 * The start behind its licence checks, the way StartupTimer goes on after them: audio engine,
 * skin, players and the main window with its two decks and mixer; then deck 1 plays a loaded
 * WAV file from its own play button, and the engine reports it playing.
 */
class MainWindowTest {

    @Test
    void startShowsMainWindowAndDeckPlaysFromItsButton() throws Exception {
        File home = BehindTheChecks.startMainWindow();

        MainWindow2 window = MainWindow2.getInstance();
        assertTrue(window.isShowing());
        assertTrue(StartupTimer.isStarted());
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        assertTrue(deck1.isShowing() && deck2.isShowing());
        assertTrue(MixerPanel2.getInstance().isShowing());

        // Deck 1: a generated WAV file goes in the way the library hands a track to a deck, then
        // its play button is pressed; the engine plays the deck's channel.
        File wav = BehindTheChecks.writeWav(new File(home, "tone.wav"), 3, BehindTheChecks::tone);
        Track track = new Track(wav.getPath());
        FileArchive.getInstance().registerTrack(track, true);
        assertTrue((Boolean) deck1.loadTrack(track).get(10, TimeUnit.SECONDS));
        assertSame(track, deck1.getTrack());
        int channel = deck1.getPlayer().getId2();
        assertFalse(PlayerNative.IsPlaying(channel));
        assertTrue(deck1.getPlayButton().isShowing());
        press(deck2.getPlayButton()); // an empty deck has nothing to play
        press(deck1.getPlayButton());
        long until = System.currentTimeMillis() + 5000;
        while (!PlayerNative.IsPlaying(channel) && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertTrue(PlayerNative.IsPlaying(channel));
        assertFalse(PlayerNative.IsPlaying(deck2.getPlayer().getId2()));
    }

    /** A left mouse press on the button, as the user gives it. */
    private static void press(final PlayButton button) throws Exception {
        SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button,
                MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                2, 2, 1, false, MouseEvent.BUTTON1)));
    }
}
