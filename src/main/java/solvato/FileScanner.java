/*
 * Builds lists of loadable skins from the skin files in a directory and forwards general file
 * helpers to FileUtils3. Both loaders create a SkinInfo for each file passed by JarFilter and keep
 * those whose status is 1. In the Basic, Professional, Studio and ProVjDemo editions they also
 * drop skins that are previewable or favorites. loadSkins sorts its result with
 * SkinNameComparator, while loadSkinList keeps listing order.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;
import java.util.logging.Logger;

public class FileScanner {

	private static Logger logger = Logger.getLogger(FileScanner.class.getName());
	private static Comparator comparator = new SkinNameComparator();

	public static Vector loadSkins(File dir) {
		Vector skinlist = new Vector();
		SkinInfo skin;
		// listFiles returns null when dir is not a readable directory, which yields an empty list
		// rather than an exception.
		File[] skinfiles = dir.listFiles(new JarFilter());
		if (skinfiles != null)
			for (File skinfile : skinfiles) {

				skin = new SkinInfo(skinfile);
				int status = skin.getStatus();
				if(status == 1)
				{
					if(AudioEngine.isBasic() || AudioEngine.isProfessional() || AudioEngine.isStudio() || AudioEngine.isProVjDemo())
					{
						// In these editions previewable and favorite skins are left out even
						// though their status is 1.
						if (skin.isPreviewable() || skin.isFavorite())
							continue;
					}

					skinlist.add(skin);
				}
				else
				{
					// Any status other than 1 is only logged, together with the skin's priority,
					// and the file is left out.
					logger.info("Skin "+skinfile+" is not supported. skin type = " +skin.getPriority()+
						", retCode = "+status);
				}
			}
		// Sorting happens after filtering, so only the kept skins are ordered; loadSkinList
		// returns its list unsorted.
		Collections.sort(skinlist, comparator);
		return skinlist;
	}

	public static ArrayList loadSkinList(File dir) {
		SkinInfo skin;
		File[] skinfiles = dir.listFiles(new JarFilter());
		ArrayList skinList = new ArrayList(skinfiles != null ? skinfiles.length : 0);

		if(skinfiles != null)
			for (File skinfile : skinfiles) {

				skin = new SkinInfo(skinfile);

				int status = skin.getStatus();
				if(status == 1)
				{
					if(AudioEngine.isBasic() || AudioEngine.isProfessional() || AudioEngine.isStudio() || AudioEngine.isProVjDemo())
					{
						if (skin.isPreviewable() || skin.isFavorite())
							continue;
					}
					skinList.add(skin);
				}
				else
				{
					logger.info("Skin "+skinfile+" is not supported. skin type = " +skin.getPriority()+
						", retCode = "+status);
				}
			}

		return skinList;
	}

	// The file helpers callers reach through this class; FileUtils3 does the work.

	public static boolean copyFile(File in, File out) {
		return FileUtils3.copyFile(in, out);
	}

	public static String readText(File file) {
		return FileUtils3.readText(file);
	}

	public static boolean writeText(File file, String text) {
		return FileUtils3.writeText(file, text);
	}

	public static String readStream(java.io.InputStream is) {
		return FileUtils3.readStream(is);
	}

	public static File resolveShortcut(File link) {
		return FileUtils3.resolveShortcut(link);
	}

	public static ArrayList getDirFilesRecursive(File dir, java.io.FileFilter filter, boolean sort) {
		return FileUtils3.getDirFilesRecursive(dir, filter, sort);
	}
}
