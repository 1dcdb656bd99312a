/*
 * Reads the working-directory file umed.ini as a properties file and turns its "ed" entry into an
 * integer edition mode, where only the value 1 switches the edition on. A missing or unreadable
 * file, an absent key and a non-numeric value all give mode 0. All members are static and the
 * constructor is private, so the class is never instantiated.
 */
package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

/**
 * Liest die Editionsdatei umed.ini, deren Eintrag "ed" auf die VJ-Edition umschaltet.
 */
public class EditionFile {
  private String name;
  private String value;
  private static int modeOff = 0;
  private static int modeOn = 1;
  private static final String FILE_NAME = "umed.ini";
  private static File file;
  private static Logger logger = Logger.getLogger(EditionFile.class.getName());
  private static String editionKey = "ed";

  private static boolean fileExists() {
    return getFile().exists();
  }

  private static void deleteFile() {
    FileUtils.deleteQuietly(getFile());
  }

  public static boolean isEnabled() {

    // Only exactly 1 enables: "ed=2" gives mode 2, which still returns false.
    if (readMode() == modeOn) {
      return true;
    }

    return false;
  }

  private static File getFile() {
    if (file == null) {
      // The absolute path is taken from the working directory at first use and cached, so later
      // directory changes do not move it.
      file = new File(FILE_NAME).getAbsoluteFile();
    }

    return file;
  }

  public static int readMode() {
    Properties props = new Properties();

    FileReader inStream = null;
    File configFile = getFile();
    if (configFile != null && configFile.exists()) {
      try {
        inStream = new FileReader(configFile);
      } catch (FileNotFoundException e) {
        logger.log(Level.WARNING, "", e);
      }
      if (inStream != null) {
        try {
          props.load(inStream);
        } catch (IOException e) {
          logger.log(Level.WARNING, "", e);
        }

        // The reader is closed even when load failed, and any keys parsed before the failure are
        // still used.
        try {
          inStream.close();
        } catch (IOException e) {
          logger.log(Level.WARNING, "", e);
        }
        String strEdition = props.getProperty(editionKey, "0");
        int edition = 0;
        try {
          // "ed=x" throws NumberFormatException here, logged at INFO, and the mode stays 0.
          edition = Integer.valueOf(strEdition);
        } catch (Exception ex) {
          logger.log(Level.INFO, "", ex);
        }
        return edition;
      }
    }

    return 0;
  }

  private EditionFile(String pName) {
    if (pName != null) {
      String name = new File(pName).getName();
    }
  }


}
