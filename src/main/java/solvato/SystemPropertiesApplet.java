/*
 * Applet whose init starts a thread named "Loading System Properties" to run run(). run has an
 * empty body, so that thread ends at once. The private static helpers each read one system
 * property and return null when a SecurityException forbids it. pause waits on the applet's own
 * monitor.
 */
package solvato;

import java.applet.Applet;

/**
 *  An applet for getting the values of various system properties.
 *
 */
 
public final class SystemPropertiesApplet extends Applet implements Runnable {
	
	@Override
	public final void init() {
		// The thread runs this applet's run method.
		new Thread(this, "Loading System Properties").start();
	}
	
	/**
	 * This currently does nothing.
	 */
	 
	@Override
	public final void run() {
	}
	
	/**
	 * Pause for a set amount of time.
	 *
	 * @param period int
	 *        The number of milliseconds to pause.
	 */
	 
	private synchronized void pause(int period) {
		try {
			// Waits on this object's monitor, which synchronized provides; it can return early on
			// notify or an interrupt, which is swallowed. A period of 0 waits until notified.
			wait(period);
		}
		catch(InterruptedException e) {
			// ignore
		}
	}
	
	// File Separator
	
	private static String fileSeparator() {
		try {
			// Returns null instead of throwing when a security manager blocks the read.
			return System.getProperty("file.separator");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// Path Separator
	
	private static String pathSeparator() {
		try {
			return System.getProperty("path.separator");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// Java Vendor
	
	private static String javaVendor() {
		try {
			return System.getProperty("java.vendor");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// Java Vendor URL
	
	private static String javaVendorUrl() {
		try {
			return System.getProperty("java.vendor.url");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// Java Version
	
	private static String javaVersion() {
		try {
			return System.getProperty("java.version");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// OS Name
	
	private static String osName() {
		try {
			return System.getProperty("os.name");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// OS Arch
	
	private static String osArch() {
		try {
			return System.getProperty("os.arch");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// OS Version
	
	private static String osVersion() {
		try {
			return System.getProperty("os.version");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// User Name
	
	private static String userName() {
		try {
			return System.getProperty("user.name");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// User Dir
	
	private static String userDir() {
		try {
			return System.getProperty("user.dir");
		} catch (SecurityException e) {
			return null;
		}
	}
	
	// Line Separator
	
	private static String lineSeparator() {
		try {
			// Catches any Exception here, not only SecurityException.
			return System.getProperty("line.separator");
		} catch (Exception e) {
			return null;
		}
	}
	
	// Java Class Version
	
	private static String javaClassVersion() {
		try {
			return System.getProperty("java.class.version");
		} catch (SecurityException e) {
			return null;
		}
	}
	
}
