package com.solvato.main.view;

import net.roydesign.mac.MRJAdapter;

import solvato.MacAboutListener;
import solvato.MacQuitListener;
import solvato.MainWindow2;
import solvato.MainWindowCloseListener;

public class MacIntegration {

	private MainWindow2 application;

	/**
	 * Registers the Quit, About and Preferences handlers. Every listener receives this instance,
	 * and Quit and Preferences also receive the window.
	 */
	public MacIntegration(MainWindow2 application) {

		MRJAdapter.addQuitApplicationListener(new MainWindowCloseListener(this, application));
		MRJAdapter.addAboutListener(new MacAboutListener(this));
		MRJAdapter.addPreferencesListener(new MacQuitListener(this, application));
	}
}
