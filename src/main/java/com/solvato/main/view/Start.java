/*
 * Runs application startup in a fixed order. main puts the skin image cache under the application
 * data directory and turns image caching off, enables AppStateFrame globally, records the start
 * time, keeps the arguments, loads lib/config.ini, applies the theme's look-and-feel defaults,
 * checks extension directories for Xerces only on Mac before Lion, and ends by having the splash
 * window listen for progress. getActivationArgument reads the saved arguments, and
 * writeTestMidiFile saves a one-message MIDI map to a fixed path.
 */
package com.solvato.main.view;

import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_OUT;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Logger;

import solvato.ConfigLoader;
import solvato.CorruptJarChecker;
import solvato.AppStateFrame;
import solvato.ImageLoader;
import solvato.ImageUtils;
import solvato.OperatingSystem;
import solvato.SplashWindow4;
import solvato.StartupTimer;
import solvato.ThemeManager;

public class Start {

	private static String activateKeyword = "activate";
	private static Logger logger;
	/**
	 * Null until main stores the arguments, so getActivationArgument returns null before then.
	 */
	public static String[] commandLineArgs;

	private static void writeTestMidiFile() {

		File file = new File("/Users/devuser/Documents/Studio/dev/Projects/Studio4/frontend/_dist/mac/test-midi.xml");

		MidiMap midimap = new MidiMap();

		MidiMessageObject_OUT moOut = new MidiMessageObject_OUT();
		moOut.setMessageData(1, 1, 13, 127);
		midimap.addMidiOutMessage(moOut);

		midimap.save(file);

	}

	public static void main(String[] args) {

		ImageLoader.setCacheDir(SystemPreferences.getInstance().getApplicationDataDirectory().getAbsolutePath() + File.separator + "cache" + File.separator + "skins");
		ImageUtils.setCacheEnabled(false);

		AppStateFrame.setGlobalEnabled(true);
		StartupTimer.startTime = System.currentTimeMillis();
		commandLineArgs = args;
		ConfigLoader.load(new File("lib/config.ini"));
		ThemeManager.getInstance().applyLookAndFeelDefaults();

		if (OperatingSystem.isMac() && !OperatingSystem.isMacLionOrLater()) {
			CorruptJarChecker.checkExtDirsForXerces();
		}

		SplashWindow4.getInstance().listenForProgress();
	}

	/**
	 * Returns the second argument only when there are at least two and the first is exactly
	 * "activate": {"activate","K"} gives "K", while {"activate"} or {"K","activate"} gives null.
	 */
	private static String getActivationArgument() {
		if (commandLineArgs != null && commandLineArgs.length >= 2) {
			String fArg = commandLineArgs[0];
			if (fArg != null && fArg.equals(activateKeyword)) {
				String sArg = commandLineArgs[1];
				return sArg;
			}
		}
		return null;
	}

}
