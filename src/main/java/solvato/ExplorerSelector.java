package solvato;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExplorerSelector {
  private static Logger LOGGER = Logger.getLogger(ExplorerSelector.class.getName());

  /**
   * Open an Explorer Window with the file selected.
   *
   * @return true if explorer.exe exited with code 1.
   */
  public static boolean selectInExplorer(File file) {

    if (file == null) {
      return false;
    }

    //
    // Quote the whole path if it contains a ','.
    //
    String s = file.getAbsolutePath();
    if (s.contains(",")) {
      s = new StringBuilder("\"").append(s).append('"').toString();
    }

    //
    // Quote runs of 2 consecutive spaces.
    //
    if (s.contains("  ")) {
      s = s.replace("  ", " \" \"");
    }

    //
    // Execute the explorer with the /select option.
    //
    String command = "explorer.exe /select," + s;
    int rc = 0;
    try {

      // Blocks until explorer.exe exits. exec(String) splits the command on whitespace, which is
      // why the path is quoted above.
      rc = Runtime.getRuntime().exec(command).waitFor();

    } catch (IOException err) {

      // A failed start or an interrupted wait both make the method return false.
      rc = 0;
      LOGGER.log(Level.WARNING, "", err);

    } catch (InterruptedException err) {

      rc = 0;
      LOGGER.log(Level.WARNING, "", err);

    }

    return rc == 1;
  }

}
