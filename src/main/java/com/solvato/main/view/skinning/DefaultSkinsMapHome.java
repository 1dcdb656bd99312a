/*
 * Holds the default Home skins keyed by "WIDTHxHEIGHT". On first use getInstance loads
 * /res/skins/defaultSkinsHome.xml from the classpath with XStream and keeps the result. If that
 * load throws anything, it logs a warning and falls back to a fresh map with the single built-in
 * 1024x768 entry. main writes the built-in map to res/skins relative to the working directory,
 * then prints the shared map and a 1280x800 lookup.
 */
package com.solvato.main.view.skinning;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.SkinXStream;

public class DefaultSkinsMapHome extends HashMap<String, DefaultSkin> {
	public static DefaultSkinsMapHome instance;

	private static final String skinFile = "defaultSkinsHome.xml";

	private static Logger logger = Logger.getLogger(DefaultSkinsMapHome.class.getName());

	public static DefaultSkinsMapHome getInstance() {

		if (instance == null) {
			try {
				instance = (DefaultSkinsMapHome) SkinXStream.getXStream().fromXML(DefaultSkinsMapHome.class.getResourceAsStream("/res/skins/" + skinFile));
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				instance = new DefaultSkinsMapHome();
				// With false, the fallback map is built in memory and no XML file is written.
				instance.createDefaultMap(false);
			}
		}

		return instance;
	}

	private DefaultSkinsMapHome() {

	}

	private void createDefaultMap( boolean writeFile ) {

		/******** 4:3 *********/

		putSkin(new DefaultSkin(1024, 768, "skinUM30_home.jar"));

		if (writeFile) {
			try {
				SkinXStream.getXStream().toXML(this, new FileOutputStream("res/skins/" + skinFile));
			} catch (FileNotFoundException e) {
				logger.log(Level.WARNING, "", e);
			}

		}
	}

	private void putSkin( DefaultSkin skin ) {
		// The key is width, "x", height, so 1024 and 768 produce "1024x768", and an equal size
		// replaces the earlier skin.
		put(skin.getWidth() + "x" + skin.getHeight(), skin);
	}

	public static void main( String[] args ) {

		DefaultSkinsMapHome map = new DefaultSkinsMapHome();
		map.createDefaultMap(true);

		DefaultSkinsMapHome mapProfessional = DefaultSkinsMapHome.getInstance();
		System.out.println("mapProfessional = " + mapProfessional);

		DefaultSkin defaultSkin = mapProfessional.get("1280x800");
		System.out.println("defaultSkin = " + defaultSkin);

	}

}
