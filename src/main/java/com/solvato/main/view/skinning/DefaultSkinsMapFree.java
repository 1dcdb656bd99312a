/*
 * Holds the default Free skins keyed by "WIDTHxHEIGHT". The first getInstance call reads
 * /res/skins/defaultSkinsFree.xml from the classpath through XStream and keeps it. When that
 * throws, it logs a warning and uses a fresh map holding only the built-in 1024x768 entry. main
 * writes that built-in map to res/skins under the working directory, then prints the shared map
 * and its 1024x768 skin.
 */
package com.solvato.main.view.skinning;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.SkinXStream;

public class DefaultSkinsMapFree extends HashMap<String, DefaultSkin> {
	public static DefaultSkinsMapFree instance;

	private static final String skinFile = "defaultSkinsFree.xml";

	private static Logger logger = Logger.getLogger(DefaultSkinsMapFree.class.getName());

	public static DefaultSkinsMapFree getInstance() {

		if (instance == null) {
			try {
				instance = (DefaultSkinsMapFree) SkinXStream.getXStream().fromXML(DefaultSkinsMapFree.class.getResourceAsStream("/res/skins/" + skinFile));
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				instance = new DefaultSkinsMapFree();
				// Built with writeFile false, so recovery never writes to the file system.
				instance.createDefaultMap(false);
			}
		}

		return instance;
	}

	private DefaultSkinsMapFree() {

	}

	private void createDefaultMap( boolean writeFile ) {

		/******** 4:3 *********/

		putSkin(new DefaultSkin(1024, 768, "skinUM30_free.jar"));

		if (writeFile) {
			try {
				SkinXStream.getXStream().toXML(this, new FileOutputStream("res/skins/" + skinFile));
			} catch (FileNotFoundException e) {
				logger.log(Level.WARNING, "", e);
			}

		}
	}

	private void putSkin( DefaultSkin skin ) {
		// The key matches the XML's form, so 1024 and 768 make "1024x768", and a duplicate size
		// overwrites the earlier entry.
		put(skin.getWidth() + "x" + skin.getHeight(), skin);
	}

	public static void main( String[] args ) {

		DefaultSkinsMapFree map = new DefaultSkinsMapFree();
		map.createDefaultMap(true);

		DefaultSkinsMapFree mapProfessional = DefaultSkinsMapFree.getInstance();
		System.out.println("mapProfessional = " + mapProfessional);

		DefaultSkin defaultSkin = mapProfessional.get("1024x768");
		System.out.println("defaultSkin = " + defaultSkin);

	}

}
