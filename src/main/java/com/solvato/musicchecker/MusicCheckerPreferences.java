/*
 * Persists the music checker's settings in one user preference node, reached through a lazily
 * created shared instance. Each setting pairs a key with a getter and a setter. The getter returns
 * a default when the key is absent, and the setter writes straight to the node, so the object
 * caches nothing but the node.
 */
package com.solvato.musicchecker;

import java.util.prefs.Preferences;

import solvato.DesktopUtils;

public class MusicCheckerPreferences {
	
	private static MusicCheckerPreferences instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MusicCheckerPreferences getInstance() {
		if (instance == null)
			instance = new MusicCheckerPreferences();
		return instance;
	}
	
	private MusicCheckerPreferences() {}
	
	/**
	 * The path is relative, so it resolves under the user root to /com/solvato/um3/filechecker.
	 */
	private Preferences prefs = Preferences.userRoot().node("com/solvato/um3/filechecker");

	private static final String musicDirKey = "music_dir";
	public String getMusicDir() {
		// The default path is computed on every call, even when a directory is stored, because
		// Java evaluates the argument before get looks up the key.
		return prefs.get(musicDirKey, DesktopUtils.getMusicDir().getAbsolutePath());
	}
	public void setMusicDir(String dir) {
		prefs.put(musicDirKey, dir);
	}

	private static final String ignoreKey = "ignore";
	public boolean isIgnoreAlreadyPlayedFiles() {
		return prefs.getBoolean(ignoreKey, true);
	}
	
	public void setIgnoreAlreadyPlayedFiles(boolean b) {
		prefs.putBoolean(ignoreKey, b);
	}
	
	/**
	 * Song length and load tests default to on, while ID3 tag, BPM, RG and silence tests default
	 * to off.
	 */
	private static final String readId3TagsKey = "test.readid3tags";
	public boolean isTestReadID3Tags() {
		return prefs.getBoolean(readId3TagsKey, false);
	}
	public void setTestReadID3Tags(boolean b) {
		prefs.putBoolean(readId3TagsKey, b);
	}
	
	private static final String testSongLengthKey = "test.songlength";
	public boolean isTestSongLength() {
		return prefs.getBoolean(testSongLengthKey, true);
	}
	public void setTestSongLength(boolean b) {
		prefs.putBoolean(testSongLengthKey, b);
	}
	
	private static final String testBpmKey = "test.bpm";
	public boolean isTestBPM() {
		return prefs.getBoolean(testBpmKey, false);
	}
	public void setTestBPM(boolean b) {
		prefs.putBoolean(testBpmKey, b);
	}
	
	private static final String testRgKey = "test.rg";
	public boolean isTestRG() {
		return prefs.getBoolean(testRgKey, false);
	}
	public void setTestRG(boolean b) {
		prefs.putBoolean(testRgKey, b);
	}
	
	private static final String testSilenceKey = "test.silence";
	public boolean isTestSilence() {
		return prefs.getBoolean(testSilenceKey, false);
	}
	public void setTestSilence(boolean b) {
		prefs.putBoolean(testSilenceKey, b);
	}
	
	private static final String loadKey = "test.load";
	public boolean isTestLoad() {
		return prefs.getBoolean(loadKey, true);
	}
	public void setTestLoad(boolean b) {
		prefs.putBoolean(loadKey, b);
	}
	
	private static final String useMultithreadingKey = "use_multithreading";
	public void setUseMultithreading(boolean b) {
		prefs.putBoolean(useMultithreadingKey, b);
	}
	public boolean isUseMultithreading() {
		return prefs.getBoolean(useMultithreadingKey, true);
	}
}
