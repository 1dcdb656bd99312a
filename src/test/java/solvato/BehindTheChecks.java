/*
 * Helpers that bring the program up for tests without its licence checks, one step at a time. The
 * steps are a temp home, texts and data folder, saved window settings, the audio engine, the skin,
 * the players, and finally the main window shown on the event thread. startPlayers runs the
 * earlier steps itself, while a test that needs less calls only those it needs. Two more helpers
 * write PCM WAV tones and load one into deck 1.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.IntUnaryOperator;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

/**
 * Test help (not a test): the start behind its licence checks, the way StartupTimer goes on after
 * them, in steps, up to the shown main window.
 */
final class BehindTheChecks {

    /**
     * Static helpers only; never instantiated.
     */
    private BehindTheChecks() {
    }

    /** Sets user.home to a new temp folder and returns it. */
    static File newHome() throws Exception {
        // A new folder on every call, so each caller gets an empty home.
        File home = Files.createTempDirectory("solvato-home").toFile();
        System.setProperty("user.home", home.getAbsolutePath());
        return home;
    }

    /**
     * What StartupTimer.init sets up first: texts, logger, the main window when asked, the data
     * folder.
     */
    static StartupTimer texts(boolean window) {
        StartupTimer timer = StartupTimer.getInstance();
        StartupTimer.logger = Logger.getLogger(StartupTimer.class.getName());
        // One I18nManager2 instance serves as both the config and the i18n manager.
        timer.config = timer.i18nManager = I18nManager2.getInstance();
        if (window) {
            timer.mainWindow = MainWindow2.getInstance();
        }
        // mkdirs also creates missing parents and does nothing when the folder already exists.
        SystemPreferences.getInstance().getUMDataDirectory().mkdirs();
        return timer;
    }

    /** The texts, then the window settings GuiProperties keeps in the data folder. */
    static void settings() {
        texts(false);
        GuiProperties.saveTo(SystemPreferences.getInstance().getUMDataDirectory());
    }

    /** runStartupChecks after the checks: the audio engine with its master EQ. */
    static void startEngine() {
        SystemPreferences prefs = SystemPreferences.getInstance();
        // The engine reports 1 on success; otherwise the calling test fails here with "audio
        // engine".
        assertEquals(1L, NativeAudioPlayer.initAudioEngine(prefs.audio_getSoundSystem(),
                prefs.audio_getMixerQuality(), prefs.audio_getTimeStretchingQuality(),
                prefs.audio_getFrequency(), prefs.audio_getPreferredASIODriver(),
                prefs.audio_getOutputLatency(), prefs.audio_getInputLatency()), "audio engine");
        NativeAudioPlayer.enableMasterEq();
    }

    /** The images and the current skin, before the skin's images are queued. */
    static void skin() {
        ImageLoader.setProvider(ImageCache2.getInstance());
        ThemeManager.getInstance().applyCurrentSkin(false);
    }

    /**
     * StartupTimer.init, the end of continueStartup behind the licence checks (the library opens
     * here) and runStartupChecks up to the players; the main window's glass pane when asked.
     */
    static StartupTimer startPlayers(boolean glassPane) {
        StartupTimer timer = texts(true);
        SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory().mkdirs();
        GuiProperties.saveTo(SystemPreferences.getInstance().getUMDataDirectory());
        StartupTimer.installChanged = StartupTimer.checkInstallationChanged();
        LicenceKeyStore.getInstance();
        LicenceKeyStore.clearIkPref();

        startEngine();
        skin();
        // The skin's images are queued only after the first apply, and the skin is applied again
        // with true once the glass pane exists.
        ImageCache2.getInstance().queueSkinImages(Skin2.getInstance());
        if (glassPane) {
            timer.mainWindow.initGlassPane();
        }
        ThemeManager.getInstance().applyCurrentSkin(true);
        PlayerManager.getInstance();
        PlayerManager.reset();
        return timer;
    }

    /**
     * Sets user.home to a new temp folder and starts the program behind its checks, the window
     * shown on the EDT.
     *
     * @return the temp home folder
     */
    static File startMainWindow() throws Exception {
        File home = newHome();
        showMainWindow();
        return home;
    }

    /**
     * startPlayers(true) and the shown window, both on the EDT. The program builds the window on
     * its own thread, where the EDT's queued revalidations can race the skin's size setters and
     * leave a button's maximum size set but null: Window.show then throws and the start exits
     * (README).
     */
    static void showMainWindow() throws Exception {
        // A one-element array carries the timer out of the lambda, which cannot assign a local
        // variable.
        StartupTimer[] timer = new StartupTimer[1];
        // Two separate event-thread tasks, so the start has finished before InitTask builds and
        // shows the window.
        SwingUtilities.invokeAndWait(() -> timer[0] = startPlayers(true));
        SwingUtilities.invokeAndWait(new InitTask(timer[0]));
    }

    /**
     * Writes a 16-bit stereo 44.1 kHz PCM WAV file of the given seconds, each frame's sample
     * (both channels) from its index.
     */
    static File writeWav(File file, double seconds, IntUnaryOperator sample) throws Exception {
        // Each frame is 4 bytes, two channels of 16 bits; 4 s gives 176400 frames and 705600
        // bytes.
        int frames = (int) (44100 * seconds);
        byte[] pcm = new byte[frames * 4];
        for (int i = 0; i < frames; i++) {
            int v = sample.applyAsInt(i);
            // b = 0 is the left channel and b = 2 the right, each written low byte first as the
            // little-endian format below declares; bits of v above 16 are dropped.
            for (int b = 0; b < 4; b += 2) {
                pcm[i * 4 + b] = (byte) v;
                pcm[i * 4 + b + 1] = (byte) (v >> 8);
            }
        }
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm),
                new AudioFormat(44100f, 16, 2, true, false), frames), AudioFileFormat.Type.WAVE, file);
        return file;
    }

    /**
     * A tone of the given seconds written into the home folder under the name, registered in the
     * library and loaded into deck 1, which is returned.
     */
    static Deck loadToneIntoDeck1(String name, double seconds) throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Track track = new Track(writeWav(new File(System.getProperty("user.home"), name), seconds,
                BehindTheChecks::tone).getPath());
        FileArchive.getInstance().registerTrack(track, true);
        // loadTrack's Future yields a Boolean that must be true within 10 s.
        assertTrue((Boolean) deck1.loadTrack(track).get(10, TimeUnit.SECONDS));
        return deck1;
    }

    /** A 440 Hz tone for writeWav. */
    static int tone(int frame) {
        // Amplitude 12000 stays inside the signed 16-bit range; one period is 44100 / 440 ≈ 100.2
        // frames, so frame 0 gives 0 and a frame near 25 gives about 12000.
        return (short) (Math.sin(2 * Math.PI * 440 * frame / 44100f) * 12000);
    }
}
