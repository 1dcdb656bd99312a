/*
 * Loads its own native library at class initialization and exposes one menu-item call.
 */
package com.solvato.jnative.mac;

import javax.swing.Action;

public class JNativeMac2
{

	static
	{

    System.loadLibrary("JNativeMac2");
	}
	public static native void AddMenuItem(String itemName, int state, int title, Action action);
}
