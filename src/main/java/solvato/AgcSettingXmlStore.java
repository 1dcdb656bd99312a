/*
 * Singleton that writes an AGCSetting to a file as XML text and reads it back, using the inherited
 * toXML and parseXml. Both save and load log any exception and report failure as false or null
 * instead of throwing. initialize registers the element aliases, the annotated classes and the
 * allowed types that parsing relies on, so a class added to AGCSetting's graph must also be listed
 * there.
 */
package solvato;

import com.thoughtworks.xstream.XStream;
import com.solvato.main.controls.KeyMappingDAO;
import com.solvato.widgets.master.agc.AGCSetting;
import com.solvato.widgets.noteblock.Note;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.KeyStroke;

/**
 * Dieser Store dient dazu, AGCSetting Objekte in Dateien zu schreiben und
 * aus Dateien zu lesen.
 */
public final class AgcSettingXmlStore extends XmlFileStore {
  /**
   * The logger is named after the XStream class, so this store's warnings appear under that
   * logger's name and not under this class.
   */
  private static Logger log = Logger.getLogger(XStream.class.getName());
  private static AgcSettingXmlStore instance;

  public static synchronized AgcSettingXmlStore getInstance() {
    if (instance == null) {
      instance = new AgcSettingXmlStore();
    }
    return instance;
  }

  public final boolean saveSetting(File file, AGCSetting setting) {
    try {
      String xml = toXML(setting);
      // The result is whatever FileUtils3.writeText reports; false also covers an exception thrown
      // while building the XML.
      return FileUtils3.writeText(file, xml);
    } catch (Exception ex) {
      log.log(Level.WARNING, "", ex);
    }
    return false;
  }

  public final AGCSetting loadSetting(File file) {
    try {
      String xml = FileUtils3.readText(file);
      if (xml == null) {
        return null;
      }
      // A file holding some other root type fails this cast with ClassCastException, which the
      // catch below turns into null.
      AGCSetting setting = (AGCSetting) parseXml(xml);
      return setting;
    } catch (Exception ex) {
      log.log(Level.WARNING, "", ex);
    }
    return null;
  }

  @Override
  protected final void initialize() {
    alias("AGCSetting", AGCSetting.class);
    processAnnotations(AGCSetting.class);
    alias("note", Note.class);
    processAnnotations(KeyMappingDAO.class);
    alias("keystroke", KeyStroke.class);
    useAttributeFor(KeyMappingDAO.class, "version");
    // Only these four classes are listed as allowed types, so a setting whose XML names any other
    // class is not rebuilt here.
    allowTypes(new Class[] { AGCSetting.class, Note.class, KeyMappingDAO.class, KeyStroke.class });
  }

  /** Reads the object stored in the file; null when it can't be read (see loadFromFile). */
  public final Object load(File file) {
    return loadFromFile(file);
  }
}
