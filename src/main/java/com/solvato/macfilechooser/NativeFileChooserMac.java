/*
 * Declares native bindings for open and save panels and for querying or changing which
 * applications handle file types and URL schemes. The static initializer picks one of two library
 * builds by OS version, and every native method binds to the build that was loaded. The open and
 * save panels each come in two forms, the second taking an extra showHidden flag. Open returns an
 * array of paths, while save returns a single path.
 */
package com.solvato.macfilechooser;

import java.awt.Dimension;
import java.awt.Point;

import solvato.ConfigLoader;
import solvato.OperatingSystem;

public class NativeFileChooserMac
{
	static
	{
		// Decided once per run: systems that pass the version check load the first build, and all
		// others load the alternate build.
		if (OperatingSystem.isMacSnowLeopardOrLater())
		{
			ConfigLoader.loadLibrary("NativeFileChooserMac");
		}
		else
		{
			ConfigLoader.loadLibrary("NativeFileChooserMac_1050");
		}
	}

	private static Point lastLocation;
	private static Dimension lastSize;

	/**
	 * These handler queries and setters pass plain strings straight to native code; the int
	 * results of the two setters come back unchanged from the native side.
	 */
	public static final native boolean IsFileTypeHandled(String someFileType);

	public static final native boolean IsURLSchemeHandled(String someScheme);

	public static final native boolean IsApplicationTheDefaultFileTypeHandler(String bundleIdentifier, String someFileType);

	public static final native boolean IsApplicationTheDefaultURLSchemeHandler(String bundleIdentifier, String scheme);

	public static final native int SetDefaultFileTypeHandler(String bundleIdentifier, String extension);

	public static final native int SetDefaultURLSchemeHandler(String bundleIdentifier, String scheme);

	public static final native String[] GetAllHandlersForFileType(String extension);

	public static final native String[] GetAllHandlersForURLScheme(String scheme);

	/**
	 * Create native open panel dialog
	 */
	public static final native String[] OpenNativeFileDialog(String title, String message, String prompt, String directories, String files, boolean canChooseFiles, boolean canChooseDirectories, boolean allowsMultiSelection, boolean acceptsUnknownTypes,
			String[] fileTypes);

	/**
	 * Create native open panel dialog
	 */
	public static final native String[] OpenNativeFileDialog2(String title, String message, String prompt, String directories, String files, boolean canChooseFiles, boolean canChooseDirectories, boolean allowsMultiSelection,
			boolean acceptsUnknownTypes, String[] fileTypes, boolean showHidden);

	/**
	 * Create native save dialog
	 */
	public static final native String SaveNativeFileDialog(String title, String message, String prompt, String directories, String files, boolean canChooseFiles, boolean canChooseDirectories, boolean allowsMultiSelection,
			boolean acceptsUnknownTypes, String[] fileTypes);

	/**
	 * Create native save dialog
	 */
	public static final native String SaveNativeFileDialog2(String title, String message, String prompt, String directories, String files, boolean canChooseFiles, boolean canChooseDirectories, boolean allowsMultiSelection,
			boolean acceptsUnknownTypes, String[] fileTypes, boolean showHidden);
	
	public static final native String GetSelectedFileType();


}
