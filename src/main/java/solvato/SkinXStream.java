package solvato;

import com.thoughtworks.xstream.XStream;
import com.solvato.main.view.skinning.DefaultSkin;
import com.solvato.main.view.skinning.DefaultSkinsMapProfessional;

/**
 * One shared XStream with aliases, so XML can use the element names defaultskin and defaultskins
 * for these classes.
 */
public final class SkinXStream {

	private static XStream xstream;
	static{
		 xstream = new XStream();
		 xstream.alias("defaultskin", DefaultSkin.class);
		 xstream.alias("defaultskins", DefaultSkinsMapProfessional.class);
	}
	
	public static XStream getXStream() {
		return xstream;
	}
}
