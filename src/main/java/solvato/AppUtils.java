package solvato;

import com.bley.nativeX.windows.TBWinUtils;
import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Platform helpers: killing a recorded instance, display mode switching, version comparison, URL
 * decoding and a file-system case check.
 */
public class AppUtils {
	private static String unusedKey = "bhVPicrpKTp2K/SQvmSqgQ==";
	private static String windowsKey = "6hErzQzXlj8=";
	private static String linuxKey = "wDbWf/aVaf4=";
	private static String macKey = "ib9LKcK32AU=";
	private static Logger logger = Logger.getLogger(AppUtils.class.getName());

	/**
	 * Kill a process by process id.
	 * 
	 * @param pid
	 *            the process id
	 * @return whether or not the kill was successful
	 */
	private static boolean killProcess(int pid) {
		// Windows kills natively; Linux and macOS run "kill -9" and count only exit code 0 as
		// success. Any other OS returns false without trying.
		if (OS.isWindows()) {
			return TBWinUtils.killProcess(pid);
		} else if (OS.isLinux() || OS.isMacintosh()) {
			try {
				// SIGKILL cannot be caught, so the target gets no chance to clean up; callers must
				// remove its leftovers such as the lock file themselves.
				Process prc = Runtime.getRuntime().exec(new String[] { "kill", "-9", String.valueOf(pid) });
				if ((prc != null)) {
					try {
						// Blocks until kill exits; an interrupt is logged and reported as failure.
						int exitValue = prc.waitFor();
						if (exitValue == 0) {
							return true;
						}
					} catch (InterruptedException e) {
						logger.log(Level.WARNING, "Error while executing process killing", e);
					}
				}
			} catch (IOException e) {
				logger.log(Level.WARNING, "Error while executing process killing", e);
			}
		}

		return false;

	}

	/**
	 * Kill the process by executing an external binary.
	 * 
	 * @param pid
	 *            the process id
	 * @return <code>true</code> if the external tool exited with a non-zero
	 *         value, otherwise <code>false</code>
	 */
	private static boolean killProcessByTool(int pid) {

		try {

			// Stays null on other platforms, so nothing runs and false is returned.
			Process prc = null;

			if (OS.isWindows()) {
				prc = Runtime.getRuntime().exec(new String[] { "utils/process.exe", "-k", String.valueOf(pid) });
			} else if (OS.isLinux() || OS.isMacintosh()) {
				prc = Runtime.getRuntime().exec(new String[] { "kill", "-9", String.valueOf(pid) });
			}

			if ((prc != null)) {
				try {
					int exitValue = prc.waitFor();
					// As the javadoc says, a non-zero exit of the tool is reported as true, the
					// reverse of killProcess.
					if (exitValue != 0) {
						return true;
					}
				} catch (InterruptedException e) {
					logger.log(Level.WARNING, "Error while executing process killing", e);
				}
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "Error while executing process killing", e);
		}

		return false;

	}

	/**
	 * Check if another instance of SolvaTo is recorded. If so, ask the user
	 * if he wants to kill that instance and remove its lock file.
	 * 
	 * @return <code>true</code>, if no other instance is recorded, the user
	 *         declined to kill it, or it was killed and its lock file removed.
	 *         otherwise <code>false</code>;
	 */
	public static boolean terminateOtherInstance() {

		int pid = SystemPreferences.getInstance().getPID();
		// -1 means no other instance is recorded, so there is nothing to terminate.
		if (pid == -1) {
			return true;
		}

		I18nManager2 i18n = I18nManager2.getInstance();

		int response = FrameAccess.showChoice(WindowUtils2.getActiveFrame(),
				i18n.getText("model/db/connection_error"), i18n.getText("general/msg_error"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);

		// Any answer other than YES leaves the other instance running and still reports true.
		if ((response != JOptionPane.YES_OPTION)) {
			return true;
		}

		/* Kill previous instance of SolvaTo. */
		boolean result = killProcess(pid);
		logger.info("kill instance with pid = " + pid + " -> " + result);

		// The lock file is only touched after the kill succeeded.
		if (!result) {
			return false;
		}

		File lockFile = new File(SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory().getAbsolutePath() + File.separator + "default.lck");
		if (lockFile.exists()) {

			boolean resultLock = false;
			try {
				// A failed or throwing first attempt leaves resultLock false, which starts the
				// retry loop below.
				resultLock = lockFile.delete();
			} catch (Exception e) {
				logger.info("Couldn't delete default.lck");
			}
			long diff = 0;
			/* Retry deleting the lock file for up to 3 seconds. */
			long begin = System.currentTimeMillis();
			while (!resultLock && (diff < 3000)) {

				lockFile.exists();

				resultLock = lockFile.delete();
				diff = System.currentTimeMillis() - begin;

				try {
					// Pause about 10 ms between attempts; an interrupt is logged and the loop goes
					// on until the time limit.
					Thread.sleep(10);
				} catch (InterruptedException e) {
					logger.log(Level.WARNING, "", e);
				}

			}

			// True only if both the kill and the deletion worked; without a lock file the kill
			// result stands alone.
			result &= resultLock;
		}

		return result;

	}

	/**
	 * With maxRefreshRate the mode is first replaced by ColorUtil.findDisplayMode for the main
	 * frame's device. Only Windows really switches the mode.
	 */
	public static boolean setDisplayMode(DisplayMode mode, boolean maxRefreshRate) {

		if (maxRefreshRate) {
			GraphicsDevice device = MainWindow2.getMainFrame().getGraphicsConfiguration().getDevice();
			mode = ColorUtil.findDisplayMode(device, mode);
		}

		/* Switch the display mode natively on Windows. */
		if (OS.isWindows()) {
			return TBWinUtils.changeDisplayMode(mode.getWidth(), mode.getHeight(), mode.getBitDepth(), mode.getRefreshRate());
		}

		{
			// On other platforms the mode is left as is: the user is warned and true is still
			// returned.
			String errorTitle = ComponentFactory.getBundle().getText("errors/jdialog[@id='switch_fullscreen_error']/title");
			String errorMessage = ComponentFactory.getBundle().getText("errors/jdialog[@id='switch_fullscreen_error']/message");
			FrameAccess.showWarning(MainWindow2.getMainFrame(), errorMessage, errorTitle);
			return true;
		}
	}

	@SuppressWarnings("unused")
	private static boolean setDisplayModeExternal(DisplayMode mode, boolean maxRefreshRate) {
		try {

			Process prc = null;

			String args[] = null;
			if (OS.isWindows()) {
				// With maxRefreshRate, refresh and depth are passed as "max" and the mode's own
				// values are ignored.
				args = new String[] { "utils/reschangecon.exe", "-width=" + mode.getWidth(), "-height=" + mode.getHeight(),
						maxRefreshRate ? "-refresh=max" : "-refresh=" + mode.getRefreshRate(), maxRefreshRate ? "-depth=max" : "-depth=" + mode.getBitDepth(),
						"-quit" };
			} else if (OS.isLinux() || OS.isMacintosh()) {
				logger.info("not yet implemeted");
			}

			if ((prc = Runtime.getRuntime().exec(args)) != null) {
				try {
					prc.waitFor();
					// True once the tool has exited, whatever its exit code.
					return true;
				} catch (InterruptedException e) {
					logger.log(Level.WARNING, "Error while executing process killing", e);
				}
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "Error while executing process killing", e);
		}
		return false;
	}

	/**
	 * Highest refresh rate among modes with exactly this size and depth, 0 if none match. Example:
	 * 1920x1080x32 at 60 and 144 Hz gives 144.
	 */
	private static int findMaxRefreshRate(GraphicsDevice device, int width, int height, int bits) {

		int refreshRate = 0;

		DisplayMode[] modes = device.getDisplayModes();
		for (DisplayMode m : modes) {
			if ((m.getWidth() == width) && (m.getHeight() == height) && (m.getBitDepth() == bits)) {
				if (m.getRefreshRate() > refreshRate) {
					refreshRate = m.getRefreshRate();
				}
			}
		}

		return refreshRate;

	}

	/**
	 * Decrypts the key for the running OS; null on any other platform.
	 */
	public static String getPlatformKey() {
		if (OS.isWindows()) {
			return LicenceKeyStore.getInstance().decrypt(windowsKey);
		} else if (OS.isLinux()) {
			return LicenceKeyStore.getInstance().decrypt(linuxKey);
		} else if (OS.isMacintosh()) {
			return LicenceKeyStore.getInstance().decrypt(macKey);
		}

		return null;
	}

	/**
	 * Compares only the text before the first space, lexically: "4.0 beta" and "4.0 final" give 0.
	 * Any exception, such as a null key, is logged and counts as equal.
	 */
	private static int comparePrefixes(String key1, String key2) {

		try {
			if (key1.indexOf(" ") != -1) {
				key1 = key1.substring(0, key1.indexOf(" "));
			}

			if (key2.indexOf(" ") != -1) {
				key2 = key2.substring(0, key2.indexOf(" "));
			}

			return key1.compareTo(key2);

		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}

		return 0;
	}

	/**
	 * Numeric, dot-separated comparison after dropping everything from the first space; missing
	 * parts count as 0. "4.2" vs "4.10.1" is [4,2,0] vs [4,10,1], so -1; "5" equals "5.0".
	 */
	public static int compareVersions(String version1, String version2) {

		int result = 0;

		try {
			if (version1.indexOf(" ") != -1) {
				version1 = version1.substring(0, version1.indexOf(" "));
			}

			if (version2.indexOf(" ") != -1) {
				version2 = version2.substring(0, version2.indexOf(" "));
			}

			String[] split1 = version1.split("\\.");
			String[] split2 = version2.split("\\.");

			int arrayLength = split1.length > split2.length ? split1.length : split2.length;
			int[] v1 = new int[arrayLength];
			int[] v2 = new int[arrayLength];

			for (int c = 0; c < arrayLength; c++) {
				if (c < split1.length) {
					v1[c] = Integer.valueOf(split1[c]);
				} else {
					v1[c] = 0;
				}

				if (c < split2.length) {
					v2[c] = Integer.valueOf(split2[c]);
				} else {
					v2[c] = 0;
				}
			}

			for (int i = 0; i < v1.length; i++) {
				if (v1[i] > v2[i]) {
					return 1;
				} else if (v1[i] < v2[i]) {
					return -1;
				}
			}

		} catch (Exception e) {
			// A null or non-numeric part lands here and the versions count as equal (0).
			logger.log(Level.WARNING, "", e);
		}

		return result;

	}

	/**
	 * True only when the local version is strictly lower; equal or unparseable versions give
	 * false.
	 */
	public static boolean isOlderVersion(String serverVersion, String localVersion) {
		if (compareVersions(localVersion, serverVersion) < 0) {
			return true;
		}

		return false;

	}

	private static Dimension getScreenSize() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	/**
	 * Resolves the given string via {@link StringDecoder}.
	 * 
	 * @param str
	 *            The string which needs to be decoded
	 * @return The decoded string
	 */
	public static String resolveString(String str) {
		return StringDecoder.decode(str);
	}

	private static String passThrough(String str) {
		logger.info("not yet implemented");
		return str;
	}

	/**
	 * Decodes a URL's UTF-8 encoded characters.
	 */
	public static String decodeUrl(String src) {
		// '+' becomes a space and %XY a byte; bytes are then joined as UTF-8. Example "%C3%A9":
		// 0xC3 starts a 2-byte sequence with n = 0x03, and 0xA9 gives (0x03 << 6) | 0x29 = 0xE9,
		// 'é'.
		char[] data = src.toCharArray();
		StringBuffer out = new StringBuffer(data.length);
		int c;
		int n;
		int tmpc;
		n = 0;
		c = 0;
		tmpc = -1;
		int chlen = -1;
		for (int i = 0; i < data.length; i++) {
			switch (data[i]) {
				case '+':
					c = ' ';
					break;
				case '%':
					++i;
					if (Character.isDigit(data[i])) {
						tmpc = data[i] - '0';
					} else {
						// Hex letters map to 10..15 in either case: 'C' or 'c' gives 12.
						tmpc = 10 + Character.toLowerCase(data[i]) - 'a';
					}
					c = tmpc & 0x0f;
					++i;
					if (Character.isDigit(data[i])) {
						tmpc = data[i] - '0';
					} else {
						tmpc = 10 + Character.toLowerCase(data[i]) - 'a';
					}
					// High nibble first: "%3A" gives (3 << 4) | 10 = 0x3A.
					c = (c << 4) | (tmpc & 0x0f);
					break;
				default:
					c = data[i];
					break;
			}
			// UTF-8 secondary bytes carry 6 bits each;
			// accumulate them into the code point
			if ((c & 0xC0) == 0x80) { // 10xx xxxx
				n = (n << 6) | (c & 0x3F);
				--chlen; // we processed a secondary byte
				if (chlen == 0) { // last byte
					out.append((char) n);
				}
				continue;
			}
			if ((c & 0x80) == 0) { // 0xxx xxxx
				out.append((char) c);
				continue;
			}
			if ((c & 0xE0) == 0xC0) { // 110x xxxx
				n = c & 0x1F;
				chlen = 1; // waiting for 1 secondary byte
				continue;
			}
			if ((c & 0xF0) == 0xE0) { // 1110 xxxx
				n = c & 0x0F;
				chlen = 2; // waiting for 2 secondary bytes
				continue;
			}
			if ((c & 0xF8) == 0xF0) { // 1111 0xxx
				n = c & 0x07;
				chlen = 3; // waiting for 3 secondary bytes
				continue;
			}
			if ((c & 0xFC) == 0xF8) { // 1111 10xx
				n = c & 0x03;
				chlen = 4; // waiting for 4 secondary bytes
				continue;
			}
			// 1111 110x
			n = c & 0x01;
			chlen = 5; // waiting for 5 secondary bytes
			continue;
		}
		return out.toString();
	}

	/**
	 * Decodes a URL's UTF-8 encoded characters.
	 */
	@SuppressWarnings("unused")
	private static String decodeUrlCopy(String src) {
		char[] data = src.toCharArray();
		StringBuffer out = new StringBuffer(data.length);
		int c;
		int n;
		int tmpc;
		n = 0;
		c = 0;
		tmpc = -1;
		int chlen = -1;
		for (int i = 0; i < data.length; i++) {
			switch (data[i]) {
				case '+':
					c = ' ';
					break;
				case '%':
					++i;
					if (Character.isDigit(data[i])) {
						tmpc = data[i] - '0';
					} else {
						tmpc = 10 + Character.toLowerCase(data[i]) - 'a';
					}
					c = tmpc & 0x0f;
					++i;
					if (Character.isDigit(data[i])) {
						tmpc = data[i] - '0';
					} else {
						tmpc = 10 + Character.toLowerCase(data[i]) - 'a';
					}
					c = (c << 4) | (tmpc & 0x0f);
					break;
				default:
					c = data[i];
					break;
			}
			// UTF-8 secondary bytes carry 6 bits each;
			// accumulate them into the code point
			if ((c & 0xC0) == 0x80) { // 10xx xxxx
				n = (n << 6) | (c & 0x3F);
				--chlen; // we processed a secondary byte
				if (chlen == 0) { // last byte
					out.append((char) n);
				}
				continue;
			}
			if ((c & 0x80) == 0) { // 0xxx xxxx
				out.append((char) c);
				continue;
			}
			if ((c & 0xE0) == 0xC0) { // 110x xxxx
				n = c & 0x1F;
				chlen = 1; // waiting for 1 secondary byte
				continue;
			}
			if ((c & 0xF0) == 0xE0) { // 1110 xxxx
				n = c & 0x0F;
				chlen = 2; // waiting for 2 secondary bytes
				continue;
			}
			if ((c & 0xF8) == 0xF0) { // 1111 0xxx
				n = c & 0x07;
				chlen = 3; // waiting for 3 secondary bytes
				continue;
			}
			if ((c & 0xFC) == 0xF8) { // 1111 10xx
				n = c & 0x03;
				chlen = 4; // waiting for 4 secondary bytes
				continue;
			}
			// 1111 110x
			n = c & 0x01;
			chlen = 5; // waiting for 5 secondary bytes
			continue;
		}
		return out.toString();
	}

	/**
	 * Creates "solvato<time>" and then "Solvato<time>" in the temp dir; the second create
	 * only succeeds if the names are distinct files, meaning case-sensitive. Both are deleted in
	 * finally.
	 */
	public static boolean isFileSystemCaseSensitive() {
		File f1 = null, f2 = null;
		boolean isCaseSensitive = false;
		try {
			File tmp_folder = new File(System.getProperty("java.io.tmpdir"));
			long lTime = System.currentTimeMillis();
			f1 = new File(tmp_folder, "solvato" + lTime);
			f2 = new File(tmp_folder, "Solvato" + lTime);
			boolean success = f1.createNewFile();
			if (!success) {
				// This is not an IOException, so it escapes the method after the finally block has
				// run.
				throw sneakyThrow(new Exception("Couldn't check if filesystem is case sensitive. Error: Couldn't create temp file"));
			}
			boolean success2 = f2.createNewFile();
			isCaseSensitive = success2;
		} catch (IOException ex) {
			// An I/O failure is logged and reported as not case-sensitive.
			logger.log(Level.WARNING, "", ex);
		} finally {
			if (f1 != null) {
				f1.delete();
			}
			if (null != f2) {
				f2.delete();
			}
		}

		return isCaseSensitive;

	}

	/* Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so the original checked exception is thrown as is; the return type
		// lets callers write "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}
