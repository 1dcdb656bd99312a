package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Test help (not a test): the start behind its licence checks, the way StartupTimer goes on after
 * them, up to the shown main window.
 */
final class BehindTheChecks {

    private BehindTheChecks() {
    }

    /**
     * Sets user.home to a new temp folder and starts the program behind its checks.
     *
     * @return the temp home folder
     */
    static File startMainWindow() throws Exception {
        File home = Files.createTempDirectory("solvato-home").toFile();
        System.setProperty("user.home", home.getAbsolutePath());

        // What StartupTimer.init sets up before the checks: texts, logger, data folders.
        StartupTimer timer = StartupTimer.getInstance();
        StartupTimer.logger = Logger.getLogger(StartupTimer.class.getName());
        timer.config = timer.i18nManager = I18nManager2.getInstance();
        timer.mainWindow = MainWindow2.isGlobalEnabled();
        SystemPreferences prefs = SystemPreferences.getInstance();
        prefs.getUMDataDirectory().mkdirs();
        prefs.fa_getCurrentFileArchiveDirectory().mkdirs();
        GuiProperties.saveTo(prefs.getUMDataDirectory());

        // The end of continueStartup behind the licence checks (the library opens here).
        StartupTimer.installChanged = StartupTimer.checkInstallationChanged();
        LicenceKeyStore.getInstance();
        LicenceKeyStore.clearIkPref();

        // runStartupChecks after the checks: engine, skin, players, then the window on the EDT.
        if (NativeAudioPlayer.initAudioEngine(prefs.audio_getSoundSystem(),
                prefs.audio_getMixerQuality(), prefs.audio_getTimeStretchingQuality(),
                prefs.audio_getFrequency(), prefs.audio_getPreferredASIODriver(),
                prefs.audio_getOutputLatency(), prefs.audio_getInputLatency()) != 1L) {
            throw new IllegalStateException("audio engine did not start");
        }
        NativeAudioPlayer.enableMasterEq();

        ImageLoader.setProvider(ImageCache2.getInstance());
        ThemeManager.getInstance().applyCurrentSkin(false);
        ImageCache2.getInstance().queueSkinImages(Skin2.getInstance());
        timer.mainWindow.initGlassPane();
        ThemeManager.getInstance().applyCurrentSkin(true);

        PlayerManager.getInstance();
        PlayerManager.reset();
        SwingUtilities.invokeAndWait(new InitTask(timer));
        return home;
    }
}
