package solvato;

import com.sun.jna.WString;

/**
 * Wrapper around the WinSparkle bindings.
 */
public final class WinSparkleUpdater {
	public SparkleNative sparkle;
	/** The native WinSparkle library, as the update window calls it (the same binding). */
	public SparkleNative library;

	public WinSparkleUpdater() {
		// Every wrapper uses the same shared native binding.
		sparkle = SparkleNative.INSTANCE;
		library = sparkle;

		System.out.println("winSparkle = " + sparkle);
	}

	public final void checkForUpdates() {
		sparkle.checkForUpdates();
	}

	public final void openUpdateDialog() {
		sparkle.openUpdateDialog();
	}

	/**
	 * The url is not passed on.
	 */
	public final void checkForUpdatesAt(String url) {
		sparkle.checkForUpdatesAt();
	}

	/**
	 * The values are converted but not passed on.
	 */
	public final void setUpdateInfo(String url, String appcast, String dsaPub) {
		// The converted strings are not passed to the native call.
		SparkleNative sparkle = this.sparkle;
		WString url2 = new WString(url);
		WString appcast2 = new WString(appcast);
		WString dsaPub2 = new WString(dsaPub);
		sparkle.setUpdateInfo();
	}

	private void cancelUpdate(String url) {
		sparkle.cancelUpdate();
	}

	public final void dismissUpdate() {
		sparkle.dismissUpdate();
	}

	/**
	 * The JNA binding of the native WinSparkle library (WinSparkle.dll, Windows only), with the
	 * entry points this wrapper and UpdateWindow call. JNA looks each function up under the
	 * method's name; loading fails with UnsatisfiedLinkError where the library is not installed.
	 */
	public interface SparkleNative extends com.sun.jna.Library {
		SparkleNative INSTANCE = com.sun.jna.Native.loadLibrary("WinSparkle", SparkleNative.class);

		void initialize();

		void set_appcast_url();

		void start_auto_check();

		void fire_check_for_updates();

		void cleanup();

		void checkForUpdates();

		void openUpdateDialog();

		void checkForUpdatesAt();

		void setUpdateInfo();

		void cancelUpdate();

		void dismissUpdate();
	}
}
