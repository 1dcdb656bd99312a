package com.solvato.main.view;

import net.roydesign.mac.MRJAdapter;

import solvato.MacAboutListener;
import solvato.MainWindow2;
import solvato.MainWindowCloseListener;

public class MacIntegration {

	private MainWindow2 application;

	/**
	 * Registers the Quit, About and Preferences handlers. Quit and About receive this instance,
	 * Quit also the window; Preferences opens the window's preferences dialog.
	 */
	public MacIntegration(MainWindow2 application) {

		MRJAdapter.addQuitApplicationListener(new MainWindowCloseListener(this, application));
		MRJAdapter.addAboutListener(new MacAboutListener(this));
		MRJAdapter.addPreferencesListener(e -> application.showPreferences());
	}
}
