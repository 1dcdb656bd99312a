/*
 * Binds to a native library, ignoring a failed load, and copies a native Y reading into a control
 * of the main window's model.
 */
package com.solvato.model;

import solvato.MainWindow2;

public class UMSerIN {
	private static UMSerIN instance;

	static {
		try {
			System.loadLibrary("UMSerIN");
		} catch (UnsatisfiedLinkError e) {
			
		}
	}

	private UMSerIN() {
		Init();
	}

	private native boolean Init();

	private native int GetX();
	
	private void applyYPosition() {
		// Remainder then absolute value keeps y in 0..199; -450 gives -50, then 50.
		int y = Math.abs(GetY() % 200);
		MainWindow2.getInstance().getModel().getSection().getControl().setValue((double)y);
	}

	private native int GetY();

	private static void initInstance() {
		getInstance();
	}

	private static synchronized UMSerIN getInstance() {
		if (instance == null) {
			instance = new UMSerIN();
		}
		return instance;
	}
}
