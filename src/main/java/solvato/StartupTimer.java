/*
 * Drives a desktop program's start. init prepares logging, folders and the bundled licence key.
 * continueStartup checks the key with the native audio engine and asks the user through dialogs
 * when it is missing, invalid or a demo. runStartupChecks checks the platform and version, starts
 * the audio engine and the skin, then runs InitTask on the event thread; finishStartup, reached
 * through launch, shows the main window. Progress reaches Observable observers as CodeMessagePair
 * objects through reportProgress, with codes rising from 1 to 100. One instance from getInstance
 * holds the state, while static fields hold the timing, the cached installation check and the
 * logger that init sets.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.main.view.Start;
import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import model.PlayerNative;

import net.roydesign.mac.MRJAdapter;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.RepaintManagerX;

/**
 * An Observable whose observers, such as the splash, get each progress step as a CodeMessagePair,
 * plus one Integer 0 after skinning. Many failure paths call shutdown or System.exit, so a method
 * here may end the process instead of returning.
 */
public class StartupTimer extends Observable {

	/**
	 * Created lazily by getInstance under the class lock; the constructor is package-private, so
	 * other code may still create separate instances.
	 */
	private static StartupTimer instance = null;
	/**
	 * finishStartup subtracts this from the current time, so it must be set before the start runs,
	 * or the measured duration is meaningless.
	 */
	public static long startTime;
	/**
	 * Set in continueStartup from the native edition queries; true selects the DemoDialog3 path
	 * instead of the second key check with skf.
	 */
	private boolean  demoEdition = false;
	/**
	 * Fetched at the top of init and used later for the glass pane and for showing the window in
	 * finishStartup.
	 */
	MainWindow2 mainWindow;
	/**
	 * Null until init assigns it. Static code that logs, such as activateLicence when its copy
	 * fails, therefore needs init to have run first.
	 */
	static Logger logger;
	/**
	 * Stays 0 until finishStartup has shown the main window, which is what isStarted tests.
	 */
	public static long readyTime    = 0L;
	/**
	 * Set together with startupDuration in finishStartup, in milliseconds.
	 */
	public static long elapsedMillis;
	/** Milliseconds from the start of main to the shown main window; 0 until then. */
	public static long startupDuration;
	/** Same logger as {@code logger}, which init fetches under this class name. */
	static final Logger log = Logger.getLogger(StartupTimer.class.getName());
	/** True when the first installation check found a changed installation. */
	static boolean installationChanged;
	/** Texts of the start; the same object as i18nManager (InitTask reads it). */
	I18nManager2 config;
	/** Shows and hides the splash for the steps that run on the event thread (InitTask). */
	final SplashControl splash = new SplashControl();
	private boolean startupEnabled = true;
	private boolean running;
	private JProgressBar             progressBar;
	private static final int         STATE_IDLE = 0;
	private static final int         STATE_BUSY = 1;
	private int                      progressState;
	/**
	 * Created and registered in init; shutdown(false) deregisters it, while shutdown(true) leaves
	 * it registered so it runs when the JVM exits.
	 */
	private Thread shutdownHook;

	/**
	 * Three states: null means not yet checked, otherwise the cached result of
	 * checkInstallationChanged for the rest of the process.
	 */
	static Boolean installChanged = null;
	/**
	 * Taken from the first command-line argument, or from openedFile if there is none; when set,
	 * continueStartup opens the ActivationDialog with its absolute path.
	 */
	File           licenceFile    = null;
	/** A file the desktop asked the program to open while starting (ApplicationFileListener). */
	File           openedFile     = null;
	/**
	 * Same object as config; init assigns both, so neither can be used before init.
	 */
	I18nManager2    i18nManager;
	private static int counter = 0;

	/**
	 * Compares the modification time of umif.ini in the working directory with the last
	 * installation time stored in the preferences. For example, a stored 1000 and a file time of
	 * 2000 store 2000 and return true. Because the new time is stored at once, the next process
	 * start sees equal values and gets false. The result is cached, so later calls in the same
	 * process return it without touching the file.
	 */
	public static boolean checkInstallationChanged() {
		// Cached answer; continueStartup calls this again after a change was found and gets the
		// same value.
		if (null != installChanged) {
			return installChanged;
		}
		File iniFile = new File("umif.ini");

		// With no ini file there is nothing to compare, so this counts as unchanged and the stored
		// time is left alone.
		if (!iniFile.exists()) {
			return installChanged = false;
		}
		long lastModified = iniFile.lastModified();
		long lastInstallationtime = SystemPreferences.getInstance().getLastInstallationTime();
		// Any difference counts, older or newer, not only a later time.
		if(lastInstallationtime != lastModified){
		    // Stored before returning, so the change is reported only once across process starts.
		    SystemPreferences.getInstance().setLastInstallationTime(lastModified);
		    return installationChanged = installChanged = true;
		}
		return installChanged = false;
	}

	public static synchronized StartupTimer getInstance() {
		if (instance == null) {
			instance = new StartupTimer();
		}
		return instance;
	}

	private Thread getShutdownHook() {
		return shutdownHook;
	}


	/**
	 * r.run() is a plain method call, so the whole start runs on the calling thread and returns
	 * only when that path returns.
	 */
	public final void start() {
		OwnerDisposeThread oDT = new OwnerDisposeThread(this);
		RunMainTask r = new RunMainTask(this);
		r.run();
	}


	/**
	 * Package-private; outside this package the instance comes from getInstance or getTimer.
	 */
	StartupTimer() {
	}

	/** Runs the start on the calling thread (RunMainTask). */
	final void runMain() {
		init();
	}

	/** Last step of the start, run by InitTask on the event thread. */
	final void launch() {
		finishStartup();
	}

	/** Disposes the start object: its observers (the splash) get no more reports. */
	final void dispose() {
		deleteObservers();
	}

	/**
	 * Same object as getInstance.
	 */
	public static StartupTimer getTimer() {
		return getInstance();
	}

	/** True once the main window is shown and the start has finished. */
	public static boolean isStarted() {
		return readyTime != 0L;
	}

	/**
	 * Installs the bundled demo licence like checkLicence; true only if the engine accepts it.
	 */
	public static boolean canStartDemo() {
		return checkLicence();
	}

	/**
	 * Same as setStage and reportProgress; the code is the progress step, between 1 and 100 in the
	 * calls here.
	 */
	public final void setProgress(int code, String message) {
		reportProgress(code, message);
	}

	public final void setStage(int code, String message) {
		reportProgress(code, message);
	}

	public final void setStartupEnabled(boolean enabled) {
		startupEnabled = enabled;
	}

	/**
	 * Only stores the flag; nothing shown in this class reads it back.
	 */
	public final void setRunning(boolean running) {
		this.running = running;
	}

	/** Ends the start after a failure: hides the splash and shuts down. */
	public final void abortStartup(boolean removeShutdownHook) {
		SplashWindow4.getInstance().hideSplash();
		shutdown(removeShutdownHook);
	}

	/**
	 * exit, exitApplication, shutdown() and quit all do the same: clean up and exit with the hook
	 * left to run.
	 */
	public final void exit() {
		shutdown(true);
	}

	public final void exitApplication() {
		shutdown(true);
	}

	public final void shutdown() {
		shutdown(true);
	}

	/** The splash as the start shows and hides it. */
	static final class SplashControl {
		void show() {
			SplashWindow4.getInstance().showSplash();
		}

		void hide() {
			SplashWindow4.getInstance().hideSplash();
		}
	}


	/**
	 * First stage of the start: it shows the splash, sets up logging, the hook, folders and the
	 * bundled key, then hands over to continueStartup. The order matters because logger and
	 * i18nManager are set here and used by every later step.
	 */
	public final void init() {
		// The main window is fetched before the splash is shown; runStartupChecks and
		// finishStartup use this field later.
		mainWindow = MainWindow2.getInstance();
		SplashWindow4.getInstance().showSplash();
		// This is the first progress report; because reportProgress notifies before it calls
		// setChanged, observers do not receive this one.
		reportProgress(1, "Init Logging...");

		BugReporter.getInstance().initLogging();
		// Wraps the current repaint manager in RepaintManagerX, the same step as
		// enableOptimizedDrawing.
		RepaintManager.setCurrentManager(new RepaintManagerX(RepaintManager.currentManager(null)));

		logger = Logger.getLogger(getClass().getName());
		// config and i18nManager point to one object; all later texts come from it through
		// XPath-like keys.
		config = i18nManager = I18nManager2.getInstance();
		// Registered once here; System.exit, which every exit path in this class uses, runs
		// registered hooks, so ResetPidTask runs unless shutdown(false) removed it first.
		shutdownHook = new Thread(new ResetPidTask(this));
		Runtime.getRuntime().addShutdownHook(shutdownHook);

		// check and create data directory structure
		reportProgress(4, i18nManager.getText("splash/message[@id='prepare_dirs']"));

		// The results of mkdirs are only logged at FINEST, so the start goes on even when a folder
		// could not be created.
		File dirData = SystemPreferences.getInstance().getUMDataDirectory();
		if (!dirData.exists()) {
			boolean isOk = dirData.mkdirs();
			logger.finest("Create dirData /data: " + (isOk));
		}

		File dirFileArchive = SystemPreferences.getInstance()
				.fa_getCurrentFileArchiveDirectory();
		if (!dirFileArchive.exists()) {
			boolean ok = dirFileArchive.mkdirs();
			logger.finest("Create dirData /data/filearchive: " + ok);
		}

		reportProgress(5, i18nManager.getText("splash/message[@id='loading_presets']"));
		// Needs the data folder to exist, so it comes after the folder step.
		GuiProperties.saveTo(SystemPreferences.getInstance().getUMDataDirectory());

		// Registered before continueStartup, which reads openedFile, so a file handed over by the
		// desktop by then is picked up as a licence file.
		MRJAdapter.addOpenDocumentListener(new ApplicationFileListener(this));

		// check licence: installiere jeweils die aktuelle
		reportProgress(6, i18nManager.getText("splash/message[@id='initializing_audioengine']"));

		File umDir = new File(SystemPreferences.getInstance()
				.getLicenceKeyDirectory());

		// Without write access to the licence key folder the user sees the message with the folder
		// path quoted, and shutdown then exits the process.
		if (!umDir.canWrite()) {
			String title = i18nManager.getText("errors/jdialog[@id='no_write_rights']/title");
			String msg = i18nManager.getText("errors/jdialog[@id='no_write_rights']/message");
			MessageBox.showQuestion(getCurrentFrame(), msg + " \"" + umDir
					+ "\"", title);

			shutdown(true);
		}

		// The edition file chooses the VJ key (mode 1) or the standard key (mode 0); the bundled
		// key is installed only when no key file exists yet, so an existing key is kept.
		if (EditionFile.isEnabled()) {
			if (!(LicenceKeyStore.getInstance().getVjLicenceFile()).exists()) {
				activateLicence(1, 4);
			}
		} else {
			if (!(LicenceKeyStore.getInstance().getLicenceFile()).exists()) {
				activateLicence(0, 4);
			}
		}

		// The warning is followed by shutdown, so the start ends here in that case.
		if (LicenceKeyStore.isRunningFromJar()) {
			String msg = i18nManager.getText("activation/messages/message[@id='version_manipulated']");
			MessageBox.showWarning(getCurrentFrame(), msg);
			shutdown(true);
		}

		reportProgress(8, i18nManager.getText("splash/message[@id='initializing_audioengine']"));

		continueStartup();
	}

	private static void enableOptimizedDrawing() {
		RepaintManager.setCurrentManager(new RepaintManagerX(RepaintManager.currentManager(null)));
	}


	/**
	 * Second stage: checks the installed key with tkf, offers activation for a licence file,
	 * handles demo and changed installations, then calls runStartupChecks. A tkf result of 1
	 * together with at least one licensed edition is needed to pass; anything else ends the
	 * process.
	 */
	private void continueStartup() {
		reportProgress(15, i18nManager.getText("splash/message[@id='initializing_audioengine']"));
		// The -1 is overwritten at once; only the tkf result is used below.
		int result = -1;
		result = NativeAudioPlayer.tkf(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID());

		// Only the first argument is used, as a file path; later arguments are ignored.
		if (Start.commandLineArgs != null && Start.commandLineArgs.length > 0) {
			licenceFile = new File(Start.commandLineArgs[0]);
		}

		// A licence file opened through the desktop counts like one given on the command line.
		if (licenceFile == null && openedFile != null) {
			licenceFile = openedFile;
		}
		// The splash is hidden while the activation dialog is open and shown again once setVisible
		// returns, so the two windows do not overlap.
		if (licenceFile != null) {
			ActivationDialog ad = ActivationDialog.getInstance(getCurrentFrame(), licenceFile.getAbsolutePath());

			SplashWindow4.getInstance().hideSplash();
			ad.setVisible(true);
			SplashWindow4.getInstance().showSplash();
		}

		// The tkf result was taken before the activation dialog, so a key activated in that dialog
		// does not change it; the later isAnyLicensed call is made afterwards.
		if (result != 1 || !NativeAudioPlayer.isAnyLicensed()) {
			logger.warning("Couldn't initialize skf. error-code=" + result);

			showInvalidKeyDialog();
			// Whatever the dialog choice, the process exits here unless the dialog has already
			// ended it through shutdown.
			System.exit(0);
			return;
		}

		// Any of the four studio or demo flags marks a demo; a full edition goes through the skf
		// key check instead of the demo dialog.
		demoEdition = NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo() || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isHomeDemo();

		logger.info("--------------------------------------");
		logger.info("uml=" + NativeAudioPlayer.getProductName());
		logger.info("--------------------------------------");

		if (demoEdition) {
			DemoDialog3 demoDialog = DemoDialog3.getInstance(getCurrentFrame());
			demoDialog.isShowBackground();
			SplashWindow4.getInstance().hideSplash();
			demoDialog.showDialog(true);
			SplashWindow4.getInstance().showSplash();
		} else {
			// skf must return 1; any other value shows the invalid key dialog and exits.
			int rval = NativeAudioPlayer.skf(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID());
			if (rval != 1) {
				logger.warning("Couldn't initialize skf. error-code=" + rval);
				showInvalidKeyDialog();
				System.exit(0);
			}
		}

        // Returns the cached value when the installation was already checked in this process.
        installChanged = checkInstallationChanged();
        // Hands two callbacks to the native player for the two demo phases; the player decides
        // when to call them.
        NativeAudioPlayer.setDemoPhase1(new ShowOptionsTask(this));
        NativeAudioPlayer.setDemoPhase2(new ShowExportTask(this));

        // None of the five licensed editions is active: the demo flag is computed again and an
        // ExitTimer is created.
        if(!NativeAudioPlayer.isProVj() && !NativeAudioPlayer.isProfessional() && !NativeAudioPlayer.isBasic() && !NativeAudioPlayer.isHome() && !NativeAudioPlayer.isFree()){
        	demoEdition = (NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo() || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isHomeDemo());
            new ExitTimer();
        } else if(installChanged && (NativeAudioPlayer.isBasic() || NativeAudioPlayer.isFree() || NativeAudioPlayer.isHome())) {
            DemoDialog2 dialog = DemoDialog2.getInstance(this);
			dialog.show(true);
            switch(dialog.isLoading()) {
            case 1: {
            	File file = SystemPreferences.getInstance().getCurrentUserKey();
            	String path = file.getAbsolutePath();
            	if(file.exists()) {
            		// Every ".um4key" in the path is replaced; for example "keys/user.um4key"
            		// becomes "keys/user_backup.um4key".
            		String newPath = path.replace(".um4key", "_backup.um4key");
            		File newFile = new File(newPath);
            		// The boolean from renameTo is not checked, so a failed rename leaves the old
            		// key file in place.
            		file.renameTo(newFile);
            	}
            	activateLicence(EditionFile.readMode(), 4);
        		SystemPreferences.getInstance().setSkin(new File(SystemPreferences.getInstance().getDefaultSkin().getFile()));
        		LicenceKeyStore.getInstance();
                LicenceKeyStore.clearIkPref();
                if (installChanged) {
                    SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
                }
                // Runs this whole stage again from the tkf call against the newly installed key,
                // then returns so the code below is not run twice; installChanged keeps its cached
                // value in the new pass.
                continueStartup();
            	return;
            }
            case 2: break;
            default: shutdown(true); break;
            }
        }
        // After a changed installation the default skin replaces the stored one.
        if (installChanged) {
            SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
        }
		LicenceKeyStore.getInstance();
        LicenceKeyStore.clearIkPref();

		// Reached only when no dialog above ended the process.
		runStartupChecks();
	}

	private boolean isDemoEdition() {
		return demoEdition;
	}

	/**
	 * Asks the user how to go on after a key failed. The three buttons' listeners write the choice
	 * into result[0]: 1 installs the bundled demo key, tells the user to restart and exits; 2
	 * opens activation; anything else shuts down.
	 */
	private void showInvalidKeyDialog() {
		logger.info("--------------------------------------");
		logger.info("#in....k...");
		logger.info("uml=" + NativeAudioPlayer.getProductName());
		logger.info("--------------------------------------");

		String title = i18nManager.getText("activation/jdialog[@id='invalid_licence_key']/title");
		String msg   = i18nManager.getText("activation/jdialog[@id='invalid_licence_key']/message");

		// A one-element final array lets the listeners write the choice back. It starts as
		// CLOSED_OPTION (-1), so closing the dialog without a button falls to the default branch
		// and shuts down.
		final int[] result = new int[]{JOptionPane.CLOSED_OPTION};

		final MultiFireButton demoBtn = new MultiFireButton(i18nManager.getText("activation/jdialog[@id='invalid_licence_key']/jbutton[@id='use_demo_edition']/text"));
		demoBtn.addActionListener(new OkChoiceListener(this,result, demoBtn));

		final MultiFireButton skipBtn = new MultiFireButton(i18nManager.getText("activation/jdialog[@id='activation']/jbutton[@id='activate_um']/text"));
		skipBtn.addActionListener(new SkipChoiceListener(this,result, skipBtn));

		final MultiFireButton exitBtn = new MultiFireButton(i18nManager.getText("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
		exitBtn.addActionListener(new CancelChoiceListener(this,result, exitBtn));

		Object[] options = {demoBtn, skipBtn, exitBtn};

		// The return value is ignored; only result[0] as set by the listeners decides the branch.
		JOptionPane.showOptionDialog(getCurrentFrame(), msg, title,
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, demoBtn);

		// result[0] is set by the button listeners
		switch (result[0]) {
		case 1:
			activateLicence(EditionFile.readMode(), 4);
			// The option dialog was disposed by the button's listener (OkChoiceListener).
			String restartMsg = i18nManager.getText("activation/messages/message[@id='restart_to_use_demo_edition']");
			MessageBox.showWarning(getCurrentFrame(), restartMsg);
			shutdown(true);
			break;
		case 2:
			ActivationDialog ad = ActivationDialog.getInstance(getCurrentFrame());
			ad.setVisible(true);
			// When showTestDialog returns false there is no break, so control falls into default
			// and shuts down.
			if (ad.showTestDialog()) {
				break;
			}
		default:
			shutdown(true);
		}
	}

	public final Frame getFrame() {
		return getCurrentFrame();
	}

	/**
	 * Runs the same demo, installation, platform, version, audio, skin and InitTask steps as the
	 * end of continueStartup followed by runStartupChecks, in one method.
	 */
	private void runStartupSequence() {
		logger.info("--------------------------------------");
		logger.info("uml=" + NativeAudioPlayer.getProductName());
		logger.info("--------------------------------------");

		if (demoEdition) {
			DemoDialog3 demoDialog = DemoDialog3.getInstance(getCurrentFrame());
			demoDialog.isShowBackground();
			SplashWindow4.getInstance().hideSplash();
			demoDialog.showDialog(true);
			SplashWindow4.getInstance().showSplash();
		} else {
			int rval = NativeAudioPlayer.skf(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID());
			if (rval != 1) {
				logger.warning("Couldn't initialize skf. error-code=" + rval);
				showInvalidKeyDialog();
				System.exit(0);
			}
		}

        installChanged = checkInstallationChanged();
        NativeAudioPlayer.setDemoPhase1(new ShowOptionsTask(this));
        NativeAudioPlayer.setDemoPhase2(new ShowExportTask(this));

        if(!NativeAudioPlayer.isProVj() && !NativeAudioPlayer.isProfessional() && !NativeAudioPlayer.isBasic() && !NativeAudioPlayer.isHome() && !NativeAudioPlayer.isFree()){
        	demoEdition = (NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo() || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isHomeDemo());
            new ExitTimer();
        } else if(installChanged && (NativeAudioPlayer.isBasic() || NativeAudioPlayer.isFree() || NativeAudioPlayer.isHome())) {
            DemoDialog2 dialog = DemoDialog2.getInstance(this);
			dialog.show(true);
            switch(dialog.isLoading()) {
            case 1: {
            	File file = SystemPreferences.getInstance().getCurrentUserKey();
            	String path = file.getAbsolutePath();
            	if(file.exists()) {
            		String newPath = path.replace(".um4key", "_backup.um4key");
            		File newFile = new File(newPath);
            		file.renameTo(newFile);
            	}
            	activateLicence(EditionFile.readMode(), 4);
        		SystemPreferences.getInstance().setSkin(new File(SystemPreferences.getInstance().getDefaultSkin().getFile()));
        		LicenceKeyStore.getInstance();
                LicenceKeyStore.clearIkPref();
                if (installChanged) {
                    SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
                }
                continueStartup();
            	return;
            }
            case 2: break;
            default: shutdown(true); break;
            }
        }
        if (installChanged) {
            SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
        }
		LicenceKeyStore.getInstance();
        LicenceKeyStore.clearIkPref();

		boolean all = false;
		try {
			all = NativeAudioPlayer
					.loadProperties()
					.getProperty(
							LicenceKeyStore.getInstance().decrypt(
									"BRwxoDWB6io="))
					.equals(
							LicenceKeyStore.getInstance().decrypt(
									"bhVPicrpKTp2K/SQvmSqgQ=="));
		} catch (Exception ex) {
			all = NativeAudioPlayer.skipChecks;
		}

		if (!all)
			all = NativeAudioPlayer.loadProperties().getProperty(
							LicenceKeyStore.getInstance().decrypt(
									"BRwxoDWB6io=")).equals(AppUtils.getPlatformKey());
		if (!all) {
			String msg = i18nManager.getText("activation/messages/message[@id='wrong_os']");
			MessageBox.showWarning(getCurrentFrame(), msg);
			ActivationDialog ad = ActivationDialog.getInstance(getCurrentFrame());

			ad.setVisible(true);
			if (!ad.showTestDialog()) {
				shutdown(true);
			}
		} else if (!NativeAudioPlayer.skipChecks
				&& !AppUtils.isOlderVersion(NativeAudioPlayer.loadProperties().getProperty(
								LicenceKeyStore.getInstance().decrypt("f3nj/HZIBf2o4LV6aWqyCK==")),
						SystemPreferences.getInstance().getAppVersion())) {
			showWrongVersionDialog();
		} else {
			SystemPreferences prefs = SystemPreferences.getInstance();

			long result = NativeAudioPlayer.initAudioEngine(
					prefs.audio_getSoundSystem(),
					prefs.audio_getMixerQuality(),
					prefs.audio_getTimeStretchingQuality(),
					prefs.audio_getFrequency(),
					prefs.audio_getPreferredASIODriver(),
					prefs.audio_getOutputLatency(),
					prefs.audio_getInputLatency()
					);

			if (result == 1) {
				NativeAudioPlayer.enableMasterEq();
			} else if (result == -10L) {
				String msg = i18nManager
						.getText("activation/messages/message[@id='version_manipulated']");
				MessageBox.showWarning(getCurrentFrame(), msg);
				shutdown(true);
			} else if (result == 0L) {
				String msg = i18nManager
						.getText("errors/jdialog[@id='unspecified_audio_engine_error']/message");
				String title = i18nManager
						.getText("errors/jdialog[@id='unspecified_audio_engine_error']/title");
				MessageBox.showQuestion(getCurrentFrame(), msg, title);
				logger
						.warning("Unspecified error while initializing audioengine...");
			} else if (result == -31L) {
				JEditorPane msgPane = new JEditorPane();
				msgPane.setEditable(false);
				msgPane.setOpaque(false);
				msgPane.setContentType("text/html");
				msgPane.addHyperlinkListener(new HyperlinkHandler(this));
				String msg = I18nManager2.getInstance()
						.getText(
								"errors/jdialog[@id='hardware_acceleration_disabled_audio_engine_error']/message");
				msgPane.setText(ThemeManager.getInstance().wrapInHtml(msg));
				String title = i18nManager
						.getText("errors/jdialog[@id='hardware_acceleration_disabled_audio_engine_error']/title");
				MessageBox.showMessageDialog(getCurrentFrame(), msgPane, title,
						JOptionPane.INFORMATION_MESSAGE);
				logger
						.warning("hardware acceleration disabled error while initializing audioengine...");
			}
		}

		// init skinning
		reportProgress(26, i18nManager
				.getText("splash/message[@id='init_skinning']"));
		CaptureStatus cp = new CaptureStatus(true);

		cp.start();
		ImageLoader.setProvider(ImageCache2.getInstance());
		ThemeManager.getInstance().applyCurrentSkin(false);
		cp.stop("Skinning initialied. ");
		ImageCache2 ic = ImageCache2.getInstance();
		System.out.println(">>> load Images");
		ic.queueSkinImages(Skin2.getInstance());
		mainWindow.initGlassPane();
		ThemeManager.getInstance().applyCurrentSkin(true);

		// end init skinning
		notifyObservers(0);
        setChanged();

		// init player
		reportProgress(80, i18nManager
				.getText("splash/message[@id='init_player']"));

		PlayerManager.getInstance();
		PlayerManager.reset();

		if (SystemPreferences.getInstance().isCheckFAConsistencyEnabled()) {
			reportProgress(82, i18nManager
					.getText("splash/message[@id='checking_fa_consistency']"));
			FileArchive.getInstance().checkConsistency();
		}

		reportProgress(83, i18nManager
				.getText("splash/message[@id='creating_userinterface']"));
		InitTask startTask = new InitTask(this);

		try {
			System.out.println("start UM in EDT...");
			SwingUtilities.invokeAndWait(startTask);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		} catch (InvocationTargetException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Frame.getFrames lists every frame created in this JVM; with none, the index 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Frame getCurrentFrame() {
		return JFrame.getFrames()[0];
	}

	/**
	 * Third stage, on the start thread. It checks the platform and version through properties from
	 * the native player, starts the audio engine with seven audio preferences, applies the skin,
	 * sets up the player and then runs InitTask on the event thread. The platform check first
	 * compares the property with a fixed decrypted value; if loading or comparing throws,
	 * skipChecks decides instead.
	 */
	private void runStartupChecks() {
		boolean all = false;
		try {
			all = NativeAudioPlayer
					.loadProperties()
					.getProperty(
							LicenceKeyStore.getInstance().decrypt(
									"BRwxoDWB6io="))
					.equals(
							LicenceKeyStore.getInstance().decrypt(
									"bhVPicrpKTp2K/SQvmSqgQ=="));
		} catch (Exception ex) {
			all = NativeAudioPlayer.skipChecks;
		}

		// A second chance: the same property compared with the key of the running platform.
		if (!all)
			all = NativeAudioPlayer.loadProperties().getProperty(
							LicenceKeyStore.getInstance().decrypt(
									"BRwxoDWB6io=")).equals(AppUtils.getPlatformKey());
		// Failed platform check: a warning, then the activation dialog; shutdown follows unless
		// showTestDialog returns true, in which case the start goes on with the version branch
		// skipped.
		if (!all) {
			String msg = i18nManager.getText("activation/messages/message[@id='wrong_os']");
			MessageBox.showWarning(getCurrentFrame(), msg);
			ActivationDialog ad = ActivationDialog.getInstance(getCurrentFrame());

			ad.setVisible(true);
			if (!ad.showTestDialog()) {
				shutdown(true);
			}
		} else if (!NativeAudioPlayer.skipChecks
				&& !AppUtils.isOlderVersion(NativeAudioPlayer.loadProperties().getProperty(
								LicenceKeyStore.getInstance().decrypt("f3nj/HZIBf2o4LV6aWqyCK==")),
						SystemPreferences.getInstance().getAppVersion())) {
			String title = i18nManager.getText("activation/jdialog[@id='wrong_version_number']/title");
			String msg = i18nManager.getText("activation/jdialog[@id='wrong_version_number']/message");

			try {
				String version = NativeAudioPlayer.loadProperties().getProperty(
						LicenceKeyStore.getInstance().decrypt("f3nj/HZIBf2o4LV6aWqyCK=="));

				// A missing version is shown as "?"; a message "licence for {version}" with
				// version "4.2" becomes "licence for 4.2".
				if (version == null)
					version = "?";
				msg = msg.replaceAll("\\{version\\}", version);
			} catch (Exception ex) {
				logger.log(Level.WARNING, "", ex);
				// A failure while reading the version ends the process with status -1 rather than
				// showing the dialog.
				System.exit( -1);
			}

			final int[] result = new int[]{JOptionPane.CLOSED_OPTION};
			final MultiFireButton demoBtn = new MultiFireButton(i18nManager
					.getText("activation/jdialog[@id='wrong_version_number']/jbutton[@id='use_demo_edition']/text"));

			demoBtn.addActionListener(new CloseDialogListener2(this,result, demoBtn));

			final MultiFireButton activateBtn = new MultiFireButton(i18nManager
					.getText("activation/jdialog[@id='activation']/jbutton[@id='activate_um']/text"));
			activateBtn.addActionListener(new RetryChoiceListener(this,result, activateBtn));

			final MultiFireButton
				closeBtn = new MultiFireButton(i18nManager
					.getText("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
			closeBtn.addActionListener(new AbortChoiceListener(this,result, closeBtn));

			Object[] options = {demoBtn, activateBtn, closeBtn};

			JOptionPane.showOptionDialog(getCurrentFrame(), msg, title,
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, demoBtn);

			switch (result[0]) {
			case 1:
				activateLicence(EditionFile.readMode(), 4);
				// The option dialog was disposed by the button's listener (CloseDialogListener2).
				String restartMsg = i18nManager.getText("activation/messages/message[@id='restart_to_use_demo_edition']");
				MessageBox.showWarning(getCurrentFrame(), restartMsg);
				shutdown(true);
				break;
			// Unlike case 1, a successful test dialog breaks out and lets the start go on to
			// skinning.
			case 2:
				ActivationDialog ad = ActivationDialog
								.getInstance(getCurrentFrame());
				ad.setVisible(true);
				if (!ad.showTestDialog()) {
					shutdown(true);
				}
				break;
			default:
				shutdown(true);
			}
		} else {
			SystemPreferences prefs = SystemPreferences.getInstance();
			// The seven preferences are passed in the order the native call expects. Result 1
			// enables the master EQ, -10 shows the version_manipulated warning and exits, 0 and
			// -31 show a message and the start goes on. Any other value is ignored.
			long result = NativeAudioPlayer.initAudioEngine(
					prefs.audio_getSoundSystem(),
					prefs.audio_getMixerQuality(),
					prefs.audio_getTimeStretchingQuality(),
					prefs.audio_getFrequency(),
					prefs.audio_getPreferredASIODriver(),
					prefs.audio_getOutputLatency(),
					prefs.audio_getInputLatency()
					);

			if (result == 1) {
				NativeAudioPlayer.enableMasterEq();
			} else if (result == -10L) {
				String msg = i18nManager.getText("activation/messages/message[@id='version_manipulated']");
				MessageBox.showWarning(getCurrentFrame(), msg);
				shutdown(true);
			} else if (result == 0L) {
				String title = i18nManager.getText("errors/jdialog[@id='unspecified_audio_engine_error']/title");
				String msg = i18nManager.getText("errors/jdialog[@id='unspecified_audio_engine_error']/message");
				MessageBox.showQuestion(getCurrentFrame(), msg, title);
				logger.warning("Unspecified error while initializing audioengine...");
			} else if (result == -31L) {
				JEditorPane msgPane = new JEditorPane();
				msgPane.setEditable(false);
				msgPane.setOpaque(false);
				msgPane.setContentType("text/html");
				// HyperlinkHandler reacts to links in the HTML message; the pane is read-only and
				// transparent so it looks like dialog text.
				msgPane.addHyperlinkListener(new HyperlinkHandler(this));
				String msg = I18nManager2.getInstance().getText("errors/jdialog[@id='hardware_acceleration_disabled_audio_engine_error']/message");
				msgPane.setText(ThemeManager.getInstance().wrapInHtml(msg));
				String title = i18nManager.getText("errors/jdialog[@id='hardware_acceleration_disabled_audio_engine_error']/title");
				MessageBox.showMessageDialog(getCurrentFrame(), msgPane, title, JOptionPane.INFORMATION_MESSAGE);
				logger.warning("hardware acceleration disabled error while initializing audioengine...");
			}
		}

		// init skinning
		reportProgress(26, i18nManager.getText("splash/message[@id='init_skinning']"));
		CaptureStatus cp = new CaptureStatus(true);

		// CaptureStatus times the span between start and stop and is given the message for the
		// result.
		cp.start();
		// The image provider is set before the skin is applied so that the skin's images come from
		// ImageCache2.
		ImageLoader.setProvider(ImageCache2.getInstance());
		ThemeManager.getInstance().applyCurrentSkin(false);
		cp.stop("Skinning initialied. ");
		ImageCache2 ic = ImageCache2.getInstance();
		System.out.println(">>> load Images");
		ic.queueSkinImages(Skin2.getInstance());
		mainWindow.initGlassPane();
		// The skin is applied twice, first with false before the images are queued and the glass
		// pane exists, then with true.
		ThemeManager.getInstance().applyCurrentSkin(true);

		// end init skinning
		notifyObservers(0);
        setChanged();

		// init player
		reportProgress(80, i18nManager.getText("splash/message[@id='init_player']"));

		// getInstance comes before the static reset, so the manager exists when it is reset.
		PlayerManager.getInstance();
		PlayerManager.reset();
		// The file-archive consistency check runs only when the preference allows it, adding step
		// 82.
		if (SystemPreferences.getInstance().isCheckFAConsistencyEnabled()) {
			reportProgress(82, i18nManager.getText("splash/message[@id='checking_fa_consistency']"));
			FileArchive.getInstance().checkConsistency();
		}

		reportProgress(83, i18nManager.getText("splash/message[@id='creating_userinterface']"));
		InitTask startTask = new InitTask(this);

		try {
			System.out.println("start UM in EDT...");
			// invokeAndWait blocks this thread until InitTask has run on the event thread and
			// throws an Error if called from that thread, so this method must run off the event
			// thread. Failures inside InitTask are only printed, and the method then returns
			// normally.
			SwingUtilities.invokeAndWait(startTask);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		} catch (InvocationTargetException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Applies the skin, then finds every double-quoted path starting with /pics in the skin XML
	 * and queues the ones ImageCache2 does not exclude. For example, src="/pics/bg.png" yields
	 * "/pics/bg.png"; the lazy .*? stops at the next quote, and DOTALL lets a match span line
	 * breaks.
	 */
	private void scanPictureUrls() {
		// init skinning
		reportProgress(26, i18nManager.getText("splash/message[@id='init_skinning']"));
		CaptureStatus cp = new CaptureStatus(true);

		cp.start();
		ImageLoader.setProvider(ImageCache2.getInstance());
		ThemeManager.getInstance().applyCurrentSkin(false);
		cp.stop("Skinning initialied. ");
		ImageCache2 ic = ImageCache2.getInstance();
		System.out.println(">>> load Images");
		Skin2 s2 = Skin2.getInstance();
		String list = s2.readSkinXml();
		String patternStr = "\"(\\/pics.*?)\"";
		int flags = Pattern.DOTALL;
		Pattern pattern = Pattern.compile(patternStr, flags);
		Matcher matcher = pattern.matcher(list);

		int start = 0;

		// Each search starts at the end of the previous match, so no text is matched twice.
		while (matcher.find(start)) {
			start = matcher.end();
			String group = matcher.group(1);
			if(!ic.excludedPaths.contains(group)) {
				// Offer and notify happen under the queue's own monitor, which wakes one thread
				// waiting on that queue.
				synchronized (ic.queue) {
					ic.queue.offer(group);
					ic.queue.notify();
				}
			}
		}
	}

	/**
	 * Same wrong-version dialog as inside runStartupChecks: 1 installs the bundled key and exits
	 * after the restart message, 2 opens activation and shuts down unless the test dialog
	 * succeeds, and any other value shuts down.
	 */
	private void showWrongVersionDialog() {
		String title = i18nManager.getText("activation/jdialog[@id='wrong_version_number']/title");
		String msg = i18nManager.getText("activation/jdialog[@id='wrong_version_number']/message");

		try {
			String version = NativeAudioPlayer.loadProperties().getProperty(
					LicenceKeyStore.getInstance().decrypt("f3nj/HZIBf2o4LV6aWqyCK=="));

			if (version == null)
				version = "?";
			msg = msg.replaceAll("\\{version\\}", version);
		} catch (Exception ex) {
			logger.log(Level.WARNING, "", ex);
			System.exit(-1);
		}

		final int[] result = new int[]{JOptionPane.CLOSED_OPTION};
		final MultiFireButton demoBtn = new MultiFireButton(i18nManager
				.getText("activation/jdialog[@id='wrong_version_number']/jbutton[@id='use_demo_edition']/text"));
		demoBtn.addActionListener(new CloseDialogListener2(this,result, demoBtn));

		final MultiFireButton activateBtn = new MultiFireButton(i18nManager
				.getText("activation/jdialog[@id='activation']/jbutton[@id='activate_um']/text"));
		activateBtn.addActionListener(new RetryChoiceListener(this,result, activateBtn));

		final MultiFireButton closeBtn = new MultiFireButton(i18nManager
				.getText("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
		closeBtn.addActionListener(new AbortChoiceListener(this,result, closeBtn));

		Object[] options = {demoBtn, activateBtn, closeBtn};

		JOptionPane.showOptionDialog(getCurrentFrame(), msg, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, demoBtn);

		switch (result[0]) {
		case 1:
			activateLicence(EditionFile.readMode(), 4);
			String restartMsg = i18nManager.getText("activation/messages/message[@id='restart_to_use_demo_edition']");
			MessageBox.showWarning(getCurrentFrame(), restartMsg);
			shutdown(true);
			break;
		case 2:
			ActivationDialog ad = ActivationDialog.getInstance(getCurrentFrame());
			ad.setVisible(true);
			if (!ad.showTestDialog()) {
				shutdown(true);
			}

			break;
		default:
			shutdown(true);
		}
	}

	/**
	 * Same buttons as showInvalidKeyDialog, but here a successful test dialog in case 2 lets the
	 * caller go on; a failed one shuts down.
	 */
	private void showInvalidLicenceDialog() {
		String title = i18nManager.getText("activation/jdialog[@id='invalid_licence_key']/title");
		String msg   = i18nManager.getText("activation/jdialog[@id='invalid_licence_key']/message");

		final int[] result = new int[]{JOptionPane.CLOSED_OPTION};

		final MultiFireButton demoBtn = new MultiFireButton(i18nManager.getText("activation/jdialog[@id='invalid_licence_key']/jbutton[@id='use_demo_edition']/text"));
		demoBtn.addActionListener(new OkChoiceListener(this,result, demoBtn));

		final MultiFireButton skipBtn = new MultiFireButton(i18nManager.getText("activation/jdialog[@id='activation']/jbutton[@id='activate_um']/text"));
		skipBtn.addActionListener(new SkipChoiceListener(this,result, skipBtn));

		final MultiFireButton exitBtn = new MultiFireButton(i18nManager.getText("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
		exitBtn.addActionListener(new CancelChoiceListener(this,result, exitBtn));

		Object[] options = {demoBtn, skipBtn, exitBtn};

		JOptionPane.showOptionDialog(getCurrentFrame(), msg,
				title, JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options,
				demoBtn);

		switch (result[0]) {
		case 1:
			activateLicence(EditionFile.readMode(), 4);
			String restartMsg = i18nManager.getText("activation/messages/message[@id='restart_to_use_demo_edition']");
			MessageBox.showWarning(getCurrentFrame(), restartMsg);
			shutdown(true);
			break;
		case 2:
			ActivationDialog ad = ActivationDialog.getInstance(getCurrentFrame());
			ad.setVisible(true);
			if (!ad.showTestDialog()) {
				shutdown(true);
			}

			break;
		default:
			shutdown(true);
		}
	}

	/**
	 * Static copy of the folder step in init; it logs through the static logger, so init must have
	 * set it first.
	 */
	private static void ensureDataDirectories() {
		File dirData = SystemPreferences.getInstance().getUMDataDirectory();
		if (!dirData.exists()) {
			boolean isOk = dirData.mkdirs();
			logger.finest("Create dirData /data: " + (isOk));
		}

		File dirFileArchive = SystemPreferences.getInstance()
				.fa_getCurrentFileArchiveDirectory();
		if (!dirFileArchive.exists()) {
			boolean ok = dirFileArchive.mkdirs();
			logger.finest(
					"Create dirData /data/filearchive: " +
					ok);
		}
	}

	/**
	 * Last stage: reports the startup time, stores the PID, shows the main window and hides the
	 * splash. It then starts optional engine parts, marks the start as finished through readyTime
	 * and runs StartupTask either directly or through the activation window.
	 */
	public final void finishStartup() {
		// Both fields get the same value; with startTime at 0 the result would be the whole epoch
		// time.
		startupDuration = elapsedMillis = System.currentTimeMillis() - StartupTimer.startTime;
		// Rounded to one decimal: 12345 ms gives 123.45, rounded to 123, divided by 10 to 12.3, so
		// "12.3s" is passed to the format text; the log lines below print the unrounded 12.345s.
		reportProgress(100, String.format(i18nManager.getText(
				"splash/message[@id='startup_time']"),
				(double) Math.round(elapsedMillis / 100.0) / 10.0 + "s"));
		logger.info("----StartUp-time: " + (elapsedMillis / 1000.0) + "s");

		System.out
				.println("----StartUp-time: " + (elapsedMillis / 1000.0) + "s");

		SystemPreferences.getInstance().setPID(PidProvider.getPid());
		mainWindow.shutdown();

		mainWindow.toFront();
		// If showing the window fails, the additional preferences file is deleted before exiting,
		// so the next start runs without it.
		try {
			mainWindow.setVisible(true);
			mainWindow.onShown();
			SplashWindow4.getInstance().hideSplash();
		}

		catch (Exception ex) {
			logger.log(Level.ALL, ex.toString());
			FileUtils.deleteQuietly(SystemPreferences.getInstance().getAdditionalPrefsFile());
			System.exit(0);
		}

		MainWindow2.sharedFlag = true;
		// Feature 4 also decides in shutdown whether MidiManager is closed.
		if (NativeAudioPlayer.isFeatureEnabled(4))	{
			EngineStartThread ot =  new EngineStartThread(this);
			ot.start();
		}
		MasterEffectsPanel.getInstance().readSettings();
		// Set only after the window is shown; isStarted returns true from here on.
		readyTime = System.currentTimeMillis();

		final Runnable runnable = new StartupTask(this);
		// With feature 6 the task is handed to the activation window instead of being run here.
		if (NativeAudioPlayer.isFeatureEnabled(6)) {
			ActivationWindow.getInstance().show(runnable);
			PlayerNative.DFN("rgjkh454dsg");

		} else {
			runnable.run();
		}
	}

	/**
	 * Installs the bundled key for the mode from the edition file, as edition 4.
	 */
	public static boolean checkLicence() {
		return activateLicence(EditionFile.readMode(), 4);
	}

	private static boolean installLicence(int mode) {
		return activateLicence(mode, 4);
	}

	/**
	 * Copies a bundled key resource over the licence file and checks it with skf; returns true
	 * only when skf returns 1. Mode 1 picks the VJ key per system, and any other mode picks by
	 * edition, where 9 and 10 have their own Windows and Mac keys while Linux always gets udk_l.
	 * For example, mode 0 with edition 9 on a Mac copies /res/system/udk_b_m to the licence file.
	 */
	public static boolean activateLicence(int mode, int edition) {
		String resource = "";
		File file;
		if (mode == 1) {
			file = LicenceKeyStore.getInstance().getVjLicenceFile();
			if (OS.isWindows()) {
				resource = "/res/system/udk_vj_w";
			} else if (OS.isLinux()) {
				resource = "/res/system/udk_vj_l";
			} else if (OS.isMacintosh()) {
				resource = "/res/system/udk_vj_m";
			}
		} else {
			file = LicenceKeyStore.getInstance().getLicenceFile();

			switch (edition) {
			case 4:
				if (OS.isWindows()) {
					resource = "/res/system/udk_w";
				} else if (OS.isLinux()) {
					resource = "/res/system/udk_l";
				} else if (OS.isMacintosh()) {
					resource = "/res/system/udk_m";
				}
				break;
			case 9:
				if (OS.isWindows()) {
					resource = "/res/system/udk_b_w";
				} else if (OS.isLinux()) {
					resource = "/res/system/udk_l";
				} else if (OS.isMacintosh()) {
					resource = "/res/system/udk_b_m";
				}
				break;
			case 10:
				if (OS.isWindows()) {
					resource = "/res/system/udk_h_w";
				} else if (OS.isLinux()) {
					resource = "/res/system/udk_l";
				} else if (OS.isMacintosh()) {
					resource = "/res/system/udk_h_m";
				}
				break;
			default:
				if (OS.isWindows()) {
					resource = "/res/system/udk_w";
				} else if (OS.isLinux()) {
					resource = "/res/system/udk_l";
				} else if (OS.isMacintosh()) {
					resource = "/res/system/udk_m";
				}
			}
		}
		boolean canWrite;
		try {
			// The copy replaces whatever key file was there before the check.
			FileUtils.copyURLToFile(StartupTimer.class.getResource(resource),
					file);
			canWrite = true;
		} catch (IOException ex) {
			logger.log(Level.WARNING, "", ex);
			canWrite = false;
		}
		if (canWrite) {
			// The purchase ID 0 passed here matches the ID stored below on success.
			int result = NativeAudioPlayer.skf(file.getAbsolutePath(), 0);

			if (result == 1) {
				SystemPreferences.getInstance().setPurchaseID(0);
				return true;
			}
		} else {
			// Texts are fetched from I18nManager2 directly because this static method has no
			// instance fields. $dir in the message is replaced by the quoted parent folder before
			// the process exits.
			String title = I18nManager2.getInstance().getText(
					"errors/jdialog[@id='no_write_rights2']/title");
			String msg = I18nManager2.getInstance().getText(
					"errors/jdialog[@id='no_write_rights2']/message");
			MessageBox.showTitledChoice(null, msg.replace("$dir",
					"\"" + file.getParentFile().getAbsolutePath() + "\""),
					title);
			System.exit(0);
		}
		return false;
	}

	/**
	 * java.util.Observable notifies only when its changed flag is set, and clears it on notifying.
	 * Since setChanged comes after notifyObservers, the first report ever is dropped; each later
	 * one is delivered with its own argument.
	 */
	public final void reportProgress(int code, String message) {
		CodeMessagePair cmp = new CodeMessagePair(code, message);

		notifyObservers(cmp);
        setChanged();
	}

	/**
	 * Closes the file archive only if its DAO was ever created, releases the native player and
	 * MIDI, then exits with status 0, so it never returns. The hook is deregistered only when the
	 * argument is false; true leaves ResetPidTask to run at exit.
	 */
	public final void shutdown(boolean removeShutdownHook) {
		if (FileArchiveDao.isInstantiated()) {
			FileArchiveDao.getInstance().shutdownCompact();
			FileArchiveDatabase.getInstance().closeConnection();
		}
		if (!removeShutdownHook) {
			Runtime.getRuntime().removeShutdownHook(shutdownHook);
		}

		NativeAudioPlayer.cleanupPlayer();

		if (NativeAudioPlayer.isFeatureEnabled(4)) {
			MidiManager.getInstance().close();
		}
		System.exit(0);
	}

	public final void quit() {
		shutdown(true);
	}


	private void updateProgressBar(int newState) {
		if (newState == STATE_BUSY) {
			progressBar.setVisible(false);
		}
	}

	private static void resetLicenceState() {
		LicenceKeyStore.syncDkValues();
		LicenceKeyStore.syncItValues();
		LicenceKeyStore.syncUcValues();
	}

	/**
	 * Fills the placeholders in the trial message; for example "{days} days, {starts} starts"
	 * becomes "21 days, 40 starts". The first button returns false and the second true. Closing
	 * the dialog gives -1, which calls shutdown(false) and exits with the hook removed.
	 */
	private boolean showTrialStart() {
		String msg = I18nManager2.getInstance()
				.getText("activation/jdialog[@id='trial_start_licenced']/message");

		msg = msg.replaceAll("\\{version}", SystemPreferences.getInstance()
				.getAppVersion());

		msg = msg.replaceAll("\\{edition}", NativeAudioPlayer
				.getProductName());

		msg = msg.replaceAll("\\{days}", ""
				+ ((Integer) 21).intValue());

		msg = msg.replaceAll("\\{starts}", ""
				+ ((Integer) 40).intValue());

		final String title = I18nManager2.getInstance()
				.getText("activation/jdialog[@id='trial_start_licenced']/title");
		final String basic = I18nManager2.getInstance()
				.getText("activation/jdialog[@id='trial_start_licenced']/jbutton[@id='start_as_home']/text");

		final String trial = I18nManager2.getInstance()
				.getText("activation/jdialog[@id='trial_start_licenced']/jbutton[@id='start_as_basic']/text");

		final String full = I18nManager2.getInstance()
				.getText("activation/jdialog[@id='trial_start_licenced']/jbutton[@id='start_as_pro_demo']/text");

		// Only two of the three fetched texts become buttons; the start_as_home text is not
		// offered.
		final String[] options = new String[]{trial, full};

		int choice = MessageBox.showOptions(new JFrame(), msg, title,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, options[0]);

		switch (choice) {
		case 0:
			return false;
		case 1:
			return true;
		default:
			shutdown(false);
			return false;
		}
	}

	/**
	 * Same first-argument rule as continueStartup, without the fallback to openedFile.
	 */
	private void readStartupFile() {
		if (Start.commandLineArgs != null && Start.commandLineArgs.length > 0) {
			licenceFile = new File(Start.commandLineArgs[0]);
		}
	}

	private MainWindow2 getMainWindow() {
		return mainWindow;
	}


}
