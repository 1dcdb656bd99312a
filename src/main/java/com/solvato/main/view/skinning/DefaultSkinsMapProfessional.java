/*
 * Holds the default Professional skins keyed by "WIDTHxHEIGHT", one jar per screen size.
 * getInstance loads /res/skins/defaultSkinsProfessional.xml from the classpath with XStream on
 * first call and keeps it. Any exception is logged and replaced by the built-in table of nine
 * sizes. main writes that table to res/skins under the working directory, then looks up the entry
 * for the current screen resolution.
 */
package com.solvato.main.view.skinning;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.MixerModeListener;
import solvato.SkinXStream;

public class DefaultSkinsMapProfessional extends HashMap<String, DefaultSkin> {
	public static DefaultSkinsMapProfessional instance;

	private static final String skinFile = "defaultSkinsProfessional.xml";

	private static Logger logger = Logger.getLogger(DefaultSkinsMapProfessional.class.getName());

	public static DefaultSkinsMapProfessional getInstance() {

		if (instance == null) {
			try {
				instance = (DefaultSkinsMapProfessional) SkinXStream.getXStream().fromXML(DefaultSkinsMapProfessional.class.getResourceAsStream("/res/skins/" + skinFile));
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				instance = new DefaultSkinsMapProfessional();
				// Passing false fills the nine built-in sizes in memory only and writes no file.
				instance.createDefaultMap(false);
			}
		}

		return instance;
	}

	private DefaultSkinsMapProfessional() {

	}

	private void createDefaultMap( boolean writeFile ) {

		// The two smallest sizes use the netbook jar. Lookup is by exact key, so a size not listed
		// here, such as 1152x864, finds no entry.
		putSkin(new DefaultSkin(800, 600, "skinUM30_pro_netbook.jar"));
		putSkin(new DefaultSkin(1024, 600, "skinUM30_pro_netbook.jar"));
		putSkin(new DefaultSkin(1024, 768, "skinUM30_pro.jar"));

		// The mid sizes 1024x768, 1280x800 and 1366x768 share the standard pro jar.
		putSkin(new DefaultSkin(1280, 800, "skinUM30_pro.jar"));
		putSkin(new DefaultSkin(1366, 768, "skinUM30_pro.jar"));

		// The four largest sizes, from 1280x1024 through 2048x1152, map to the wf jar.
		putSkin(new DefaultSkin(1280, 1024, "skinUM30_pro_wf.jar"));
		putSkin(new DefaultSkin(1440, 900, "skinUM30_pro_wf.jar"));
		putSkin(new DefaultSkin(1680, 1050, "skinUM30_pro_wf.jar"));
		putSkin(new DefaultSkin(2048, 1152, "skinUM30_pro_wf.jar"));

		if (writeFile) {
			try {
				SkinXStream.getXStream().toXML(this, new FileOutputStream("res/skins/" + skinFile));
			} catch (FileNotFoundException e) {
				logger.log(Level.WARNING, "", e);
			}

		}
	}

	private void putSkin( DefaultSkin skin ) {
		// The key is width, "x", height, so 1366 and 768 give "1366x768". Both netbook sizes get
		// separate keys even though they share one jar.
		put(skin.getWidth() + "x" + skin.getHeight(), skin);
	}

	public static void main( String[] args ) {

		DefaultSkinsMapProfessional map = new DefaultSkinsMapProfessional();
		map.createDefaultMap(true);

		DefaultSkinsMapProfessional mapProfessional = DefaultSkinsMapProfessional.getInstance();
		System.out.println("mapProfessional = " + mapProfessional);

		// A skin is found only if getScreenResolution returns a string exactly equal to one of the
		// keys, such as "1440x900"; otherwise this prints null.
		DefaultSkin defaultSkin = mapProfessional.get(MixerModeListener.getScreenResolution());
		System.out.println("defaultSkin = " + defaultSkin);

	}

}
