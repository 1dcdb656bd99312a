/*
 * Static desktop helpers that pick a route per platform for opening URLs and files, revealing
 * files, trashing, killing processes and finding user folders. Mac uses the open command,
 * FileManager and JNativeMacJava7 folder lookups. Windows uses Shell32 special-folder IDs,
 * ExplorerSelector and TBWinUtils, and other systems use java.awt.Desktop or plain commands. The
 * user-folder getters, except getMusicDir, keep their first result in static fields and return it
 * from then on. Each falls back to the user.home directory when the native lookup throws, returns
 * nothing or names a folder that does not exist.
 */
package solvato;

import com.apple.eawt.Application;
import com.apple.eio.FileManager;
import com.bley.nativeX.windows.TBWinUtils;
import com.sun.jna.platform.FileUtils;
import com.sun.jna.platform.win32.Shell32Util;
import com.solvato.jnative.mac.JNativeMacJava7;

import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;

public class DesktopUtils
{
	private static Logger LOGGER = Logger.getLogger(DesktopUtils.class.getName());

	// Mac OS folder domains and four-character folder type codes for the native folder lookup
	private static int kPreferencesFolderType = 1886545254;
	private static short kSystemDomain = -32766;
	private static short kUserDomain = -32763;
	private static short kClassicDomain = -32762;
	private static int kSystemFolderType = 1835098995;
	private static int kMusicDocumentsFolderType = -1251709085;
	private static int kDesktopFolderType = 1684370283;
	private static int kTrashFolderType = 1953657704;
	private static int kFlntFolderType = 1718382196;
	private static int kTemporaryFolderType = 1952804208;
	private static int kApplicationSupportFolderType = 1634956656;
	private static int kCachedDataFolderType = 1667326824;
	private static int kApplicationsFolderType = 1634758771;
	private static int kDocumentsFolderType = 1685021555;
	private static int kHelpFolderType = -999789456;
	private static int kFavoritesFolderType = 1717663347;
	private static int kDontCreateFolder = 0;
	private static int kCreateFolder = 1;
	private static int noErr = 0;

	/**
	 * Open the given URL in the default web browser.
	 * 
	 * @param url
	 *          the URL to open.
	 * 
	 * @return
	 *          Does this system support an opening URL.
	 */
	public static boolean openUrl(URL url)
	{
		// A null URL fails at once, without reaching any opener.
		if (url == null)
		{
			return false;
		}

		boolean success = true;

		// On Mac the URL goes to the open command; elsewhere Desktop.browse is used. The broad
		// catch also covers a URL that is not a valid URI and a platform where Desktop browsing is
		// unsupported.
		if (OperatingSystem.isMac())
		{
			success = openUrlWithShell(url);
		}
		else
		{
			
			try
			{
			    Desktop.getDesktop().browse(url.toURI()); // opens link
			}
			catch (final Exception e)
			{
				LOGGER.log(Level.INFO, "Default browser by JDIC not accessible.", e);
	
				success = false;
			}
		}

		return success;
	}

	/**
	 * Open the given URL with the "open" command.
	 * 
	 * @param url
	 *          the URL to open.
	 * 
	 * @return
	 *          the command finished with exit value 0
	 */
	private static boolean openUrlWithShell(URL url)
	{
		String urlString = url.toExternalForm();
		// The URL is passed as its own array element, so no shell parses it and characters such as
		// & stay part of the argument.
		String[] cmdArray = new String[]{"open", urlString};
		boolean success = false;
		try
		{
			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec(cmdArray);
			
      try
      {
      	// Blocks until open exits. An interrupt is only logged, and the method then goes on to
      	// read the exit code.
      	process.waitFor();
      }
      catch(InterruptedException e)
      {
      	LOGGER.log(Level.WARNING, "", e);
      }

    	// Only exit code 0 counts as success, and an IOException from exec leaves the result
    	// false.
    	if (process.exitValue()==0)
    	{
    		success = true;
    	}
		}
		catch (IOException e)
		{
			LOGGER.log(Level.WARNING, "", e);
		}
		
		return success;
	}
	
	/**
	 * Opens the media file with the default player.
	 * @param file file to open
	 * 
	 */
	public static boolean openFile(final File file)
	{
		return openOrReveal(file, true);
	}
	
	private static boolean openOrReveal(final File file, boolean open)
	{
		// A null file gives false. On Mac the file is handed to the open command built below;
		// elsewhere Desktop.open launches the platform's handler.
		if (file == null)
		{
			return false;
		}
		
		if (OperatingSystem.isMac())
		{
			HashMap map = new HashMap();
			map.put("file", file);
			
			CommandLine commandLineToReveal = new CommandLine("open");
			// open a new instance of the application
			commandLineToReveal.addArgument("-n");
			// The path is filled in from the substitution map when the command runs. Quoting is
			// switched off so the path, spaces included, reaches open as one argument.
			commandLineToReveal.addArgument("${file}", false);
			commandLineToReveal.setSubstitutionMap(map);
			
			DefaultExecutor executor = new DefaultExecutor(); 
			try
			{
				// DefaultExecutor throws ExecuteException, a subclass of IOException, when open
				// exits non-zero. Such failures therefore reach the catch below, which shows the
				// message over the active frame before logging it.
				int exitValue = executor.execute(commandLineToReveal);
				
				if (exitValue==0)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (IOException e)
			{
				JOptionPane.showMessageDialog(WindowUtils2.getActiveFrame(), e.getMessage());
				LOGGER.log(Level.WARNING, "", e);
				return false;
			}
		}
		else
		{
			try 
			{
				// Only IOException is caught. Runtime exceptions from Desktop, such as for a file
				// that does not exist or an unsupported action, reach the caller.
				Desktop.getDesktop().open(file);
			}
			catch (IOException e)
			{
				LOGGER.log(Level.WARNING, "", e);
				return false;
			}
			
			return true;
		}
	}


	/**
	 * Returns the application bundle on Mac, otherwise the file named by the
	 * "app.launcher.file" system property.
	 * 
	 * @return the application file or <code>null</code>
	 */
	public static File getAppBundleFile()
	{
		if (OperatingSystem.isMac())
		{
			// The Mac bundle path is made absolute, while the property path used elsewhere is
			// taken as given, relative or not.
			return new File(FileManager.getPathToApplicationBundle()).getAbsoluteFile();
		}
		else
		{
			final String launcherFile = System.getProperty("app.launcher.file", null);
			if (launcherFile == null)
			{
				return null;
			}
			return new File(launcherFile);
		}
	}
	
	/**
	 * Shows the given file in the file explorer / "finder".
	 * 
	 * @param file
	 * @return
	 */
	public static boolean revealFile(final File file)
	{
		if (file == null)
		{
			return false;
		}
		
		// Windows hands selection to ExplorerSelector and Mac to Finder. A missing file on Mac is
		// logged and gives false.
		if (OperatingSystem.isWindows())
		{
			return ExplorerSelector.selectInExplorer(file);
		}
		else if (OperatingSystem.isMac())
		{
			try
			{
				return FileManager.revealInFinder(file);
			}
			catch (FileNotFoundException e)
			{
				LOGGER.log(Level.WARNING, "", e);
				return false;
			}
		}
		else
		{
			try
			{
				// no reveal available, so open the parent folder of a file instead
				File fileToOpen = file;
				// Only a regular file is replaced by its parent, so a directory is browsed itself.
				// A relative name without a parent, such as new File("a.txt"), gives null and
				// therefore false.
				if (file.isFile())
				{
					fileToOpen = file.getParentFile();
				}
	
				if (fileToOpen != null)
				{
					Desktop.getDesktop().browse(fileToOpen.toURI());
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (final IOException e)
			{
				LOGGER.log(Level.WARNING, "", e);
				return false;
			}
		}
	}
	
	/**
	 * Open a file with a separate program.
	 * 
	 * @param file the file to open.
	 */
	private static boolean openFileDirect(final File file)
	{
		boolean success = false;
		try
		{
			Desktop.getDesktop().open(file);
			success = true;
		}
		catch (IOException e)
		{
			LOGGER.log(Level.WARNING, "", e);
			// Unlike the public openers, a failure here also shows an error dialog over the active
			// frame.
			JOptionPane.showMessageDialog(WindowUtils2.getActiveFrame(), e.getLocalizedMessage(), "Error" , JOptionPane.ERROR_MESSAGE);
		}
		return success;
	}
	
	/**
	 * Always <code>true</code>.
	 */
	private static boolean isSupported()
	{
		boolean isSupported = true;
		return isSupported;
	}
	/**
	 * Move a file to the directory for trashed files (the trash or the recycle bin).
	 * 
	 * @param file the file to move to the trash
	 */
	private static boolean moveToTrashDir(final File file)
	{
		// A null or missing file gives false before any path is built.
		if ((file == null) || (!file.exists()))
		{
			return false;
		}
		
		final String trashDirPath = System.getProperty("user.home");
		if (trashDirPath == null)
		{
			return false;
		}

		// Only a .Trash folder directly inside the home directory is used. Where none exists the
		// method returns false without copying.
		final String trashPath = trashDirPath + File.separator + ".Trash";
		final File trashDirFile = new File(trashPath);

		if (!trashDirFile.exists())
		{
			return false;
		}
		
		// Copy first, then delete. If the copy fails the original is untouched; if the delete
		// fails the copy stays in the trash and the result is false.
		if (FileUtils3.copyFile(file, new File(trashDirFile + File.separator + file.getName())))
		{
			return file.delete();
		}
		return false;
	}
	
	public static File getMusicDir()
	{
		File musicDir = null;

		if (OperatingSystem.isMac())
		{
			try
			{
				// Any failure of the native lookup is swallowed without logging and leaves
				// musicDir null for the fallback below. This getter has no cache, so the lookup
				// repeats on every call.
				musicDir = new File(JNativeMacJava7.findFolder(kUserDomain, kMusicDocumentsFolderType, false));
			}
			catch (Exception e)
			{
				
			}
		}
		else if (OperatingSystem.isWindows())
		{
			try
			{
				// Shell32 is asked for the folder by its CSIDL number, and a null path skips to
				// the fallback. A missing native library shows up as UnsatisfiedLinkError, an
				// Error that the Exception catch would not take, hence its own handler.
				final String musicDirPath = Shell32Util.getFolderPath(SpecialFolder.CSIDL_MYMUSIC.folderId);
				if (musicDirPath != null)
				{
					musicDir = new File(musicDirPath);
				}
			}
			// thrown when the native library cannot be loaded
			catch (UnsatisfiedLinkError e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
			catch (Exception e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
		}

		// Both a failed lookup and a path that does not exist on disk fall back to user.home.
		if ((musicDir == null) || (!musicDir.exists()))
		{
			// fall back to os independent way
			final String systemDirPath = System.getProperty("user.home");
			musicDir = new File(systemDirPath);
		}

		return musicDir;

	}
	
	/**
	 * Caches for getDocumentsDir and getAppDataDir. Once set they are never cleared, so a folder
	 * moved during the session keeps its old value.
	 */
	private static File documentsDir = null;
	private static File userAppDataDir;
	
	
	private static File getDocumentsDir()
	{

		// A cached value is returned without checking that the folder still exists.
		if (documentsDir != null)
		{
			return documentsDir;
		}
		
		if (OperatingSystem.isMac())
		{
			try
			{
				documentsDir = new File(JNativeMacJava7.findFolder(kUserDomain, kDocumentsFolderType, true));
			}
			catch (Exception e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
		}
		else if (OperatingSystem.isWindows())
		{
			try
			{
				final String documentsDirPath = Shell32Util.getFolderPath(SpecialFolder.CSIDL_PERSONAL.folderId);
				if (documentsDirPath != null)
				{
					documentsDir = new File(documentsDirPath);
				}
			}
			// thrown when the native library cannot be loaded
			catch (UnsatisfiedLinkError e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
			catch (Exception e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
		}

		
		if ((documentsDir == null) || (!documentsDir.exists()))
		{
			// fall back to os independent way
			final String systemDirPath = System.getProperty("user.home");
			documentsDir = new File(systemDirPath);
		}

		return documentsDir;
	}
	
	
	/**
	 * Cache for getHomeDir, filled on the first call.
	 */
	private static File homeDir = null;
	public static File getHomeDir()
	{
		if (homeDir != null)
		{
			return homeDir;
		}

		// Only Mac has a native lookup here; other systems take the home directory straight from
		// user.home.
		if (OperatingSystem.isMac())
		{
			try
			{
				final String homeDirName = JNativeMacJava7.GetUserHomeDirectory();
				homeDir = new File(homeDirName);
			}
			catch (Exception e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
		} 

		if ((homeDir == null) || (!homeDir.exists()))
		{
			// fall back to os independent way
			final String systemDirPath = System.getProperty("user.home");
			homeDir = new File(systemDirPath);
		}
		
		return homeDir;
	}
	
	
	public static File getAppDataDir()
	{

		if (userAppDataDir != null)
		{
			return userAppDataDir;
		}
		
		if (OperatingSystem.isMac())
		{
			// getAppDataDirMac returns null on any failure, which then falls through to the
			// user.home fallback below.
			userAppDataDir = getAppDataDirMac();
		}
		else if (OperatingSystem.isWindows())
		{
			try
			{
				// This is the same Windows folder that getAppSupportDir resolves, but it is cached
				// separately.
				final String appDataDirPath = Shell32Util.getFolderPath(SpecialFolder.CSIDL_APPDATA.folderId);
				if (appDataDirPath != null)
				{
					userAppDataDir = new File(appDataDirPath);
				}
			}
			// thrown when the native library cannot be loaded
			catch (UnsatisfiedLinkError e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
			catch (Exception e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
		}

		if ((userAppDataDir == null) || (!userAppDataDir.exists()))
		{
			// fall back to os independent way
			final String systemDirPath = System.getProperty("user.home");
			userAppDataDir = new File(systemDirPath);
		}
		
		
		return userAppDataDir;
	}
	
	private static File getAppDataDirMac()
	{
		String appDataDirName;
		try
		{
			appDataDirName = JNativeMacJava7.findFolder(kUserDomain, kApplicationSupportFolderType, true);

			return new File(appDataDirName);
		} 
		catch (Exception e)
		{
			LOGGER.log(Level.WARNING, "", e);
		}
		return null;
	}
	
	/**
	 * Cache for getAppSupportDir, kept apart from userAppDataDir.
	 */
	private static File appDataDir = null;
	
	public static File getAppSupportDir()
	{

		if (appDataDir != null)
		{
			return appDataDir;
		}
		
		if (OperatingSystem.isMac())
		{
			try
			{
				// On Mac this getter uses the preferences folder type, whereas getAppDataDir uses
				// the application support type. On Windows both resolve CSIDL_APPDATA.
				appDataDir = new File(JNativeMacJava7.findFolder(kUserDomain, kPreferencesFolderType, true));
			}
			catch (Exception e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
		}
		else if (OperatingSystem.isWindows())
		{
			try
			{
				final String appDataDirPath = Shell32Util.getFolderPath(SpecialFolder.CSIDL_APPDATA.folderId);
				if (appDataDirPath != null)
				{
					appDataDir = new File(appDataDirPath);
				}
			}
			// thrown when the native library cannot be loaded
			catch (UnsatisfiedLinkError e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
			catch (Exception e)
			{
				LOGGER.log(Level.WARNING, "", e);
			}
		}

		if ((appDataDir == null) || (!appDataDir.exists()))
		{
			// fall back to os independent way
			final String systemDirPath = System.getProperty("user.home");
			appDataDir = new File(systemDirPath);
		}
		
		
		return appDataDir;
	}
	
	/**
	 * Delete the given file.
	 * 
	 * @param fileToDelete file to delete
	 * @param moveToTrash if <code>true</code> move the file to the trash dir of the operating system (a recovery of this file is possible),
	 *                    if <code>false</code> delete the file immediately and don't keep a backup copy.
	 * 
	 * @return
	 *          operation was successful
	 */
	public static boolean deleteFile(final File fileToDelete, boolean moveToTrash)
	{
		boolean deleted = false;
		// With moveToTrash the JNA FileUtils moves the file, and any IOException gives false.
		// Otherwise File.delete removes it outright, which returns false for a directory that
		// still has entries.
		if (moveToTrash)
		{
			try
			{
				FileUtils.getInstance().moveToTrash(new File[]{fileToDelete});
				deleted = true;
			}
			catch (final IOException e)
			{
				LOGGER.log(Level.WARNING, "", e);
				deleted = false;
			}
		}
		else // completely delete 
		{
			deleted = fileToDelete.delete();
		}
		
		return deleted;
	}
	
	private static Image getDockIcon()
	{
		// 64 is the target width passed to getIconImage.
		return getIconImage(64);
	}

	public static Image getIconImage(final Integer size)
	{
		// On Mac the size is ignored and the dock icon is returned. Elsewhere the active frame's
		// icon whose width is nearest the size is chosen, or null when there is no active frame or
		// it has no icons.
		if (OperatingSystem.isMac())
		{
			return  Application.getApplication().getDockIconImage();
		}
		else
		{
			final Frame activeFrame = WindowUtils2.getActiveFrame();
			if (activeFrame == null)
			{
				return null;
			}
			Image nearestImage = null;
			Integer nearestDiff = null;
			 
			for (final Image iconImage : activeFrame.getIconImages())
			{
				final int diff = Math.abs(iconImage.getWidth(null) - size);
				
				if (nearestImage == null)
				{
					nearestImage = iconImage;
					nearestDiff = diff;
				}
				else
				{
					// Strict less-than keeps the first of equally near images. Example: widths 16,
					// 32 and 128 with size 64 give diffs 48, 32 and 64, so the 32-wide image wins.
					// An image whose width is not yet known reports -1, so its diff is size + 1.
					if (diff < nearestDiff)
					{
						nearestImage = iconImage;
						nearestDiff = diff;
					}
				}
			}
			
			return nearestImage;
		}
		
		
	}
	
	/**
	 * Kills a process with given pid.
	 * @param pid the process pid
	 * @return true on successfully killing the program
	 */
	private static boolean killProcess(final int pid)
	{
		// Windows kills through TBWinUtils. Linux and Mac run kill -9 and succeed only on exit
		// code 0; other systems, an interrupt or an IOException from exec give false.
		if (OperatingSystem.isWindows())
		{
			return TBWinUtils.killProcess(pid);
		}
		else if ((OperatingSystem.isLinux()) || (OperatingSystem.isMac()))
		{
			Process process = null;
			try
			{
				process = Runtime.getRuntime().exec(new String[]{"kill", "-9", String.valueOf(pid)});
				if (process == null)
				{
					return false;
				}

				try
				{
					final int processExitValue = process.waitFor();
					if (processExitValue == 0)
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				catch (InterruptedException e)
				{
					LOGGER.log(Level.WARNING, "Error while executing process killing", e);
					return false;
				}
			}
			catch (IOException e)
			{
				LOGGER.log(Level.WARNING, "Error while executing process killing", e);
			}
		}
		else
		{
			return false;
		}
		return false;
	}

}
