/*
 * Serializes AgcSettings to XML through one shared XStream instance and reads it back. Each
 * failure becomes a false or null result after a warning is logged.
 */
package solvato;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.model.pn.mixdownformat.MixdownFormats;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads and saves AGC settings as XML.
 */
public final class AgcStorage {

	private static XStream xstream;

	private static Logger logger =
			Logger.getLogger(XStream.class.getName());

	static {
		// setupDefaultSecurity denies types by default. Only the types allowed below (the mixdown
		// format classes, their package and AgcSettings) can be read back from XML.
		xstream = new XStream(new DomDriver());
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypes(new Class[] { MixdownFormat.class,
				MixdownFormats.class, AgcSettings.class });
		xstream.allowTypesByWildcard(new String[] {
				MixdownFormat.class.getPackage().getName() + ".*" });
		/* MixdownFormat Settings */
		xstream.alias("MixdownFormat", MixdownFormat.class);
		xstream.alias("MixdownFormats", MixdownFormats.class);

		// The aliases fix the element names that are written and expected, so changing one stops
		// files written under the old name from loading.
		xstream.alias("AGCSetting", AgcSettings.class);
		// The named fields are written as attributes of the element rather than as child elements.
		xstream.useAttributeFor("maxgain", AgcSettings.class);
		xstream.useAttributeFor("threshold", AgcSettings.class);
		xstream.useAttributeFor("release", AgcSettings.class);
	}

	/**
	 * Returns null when parsing throws, after logging the exception.
	 */
	private static Object fromXml(final String xml) {
		Object result = null;
		try {
			result = xstream.fromXML(xml);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		return result;
	}

	private static String toXml(final Object obj) {
        return xstream.toXML(obj);
    }

	/**
	 * Returns true only when FileUtils3.writeText reports success. A serialization or write
	 * exception yields false.
	 */
	public static boolean save(final File file, final AgcSettings settings) {
    boolean result = false;
    try {
      final String xml = toXml(settings);
      result = FileUtils3.writeText(file, xml);
    } catch (Exception e) {
    	logger.log(Level.WARNING, "", e);
    	result = false;
    }
    return result;
  }

	/**
	 * Returns null when the file text is null or when reading or parsing fails. It also returns
	 * null when the XML holds another type, because the ClassCastException from the cast is caught
	 * here.
	 */
	public static AgcSettings load(final File file) {
    AgcSettings rez = null;
    try {
      final String xml = FileUtils3.readText(file);
      if (xml == null) {
        return null;
      }
      rez = (AgcSettings) fromXml(xml);
    } catch (Exception e) {
    	logger.log(Level.WARNING, "", e);
    }
    return rez;
  }
}
