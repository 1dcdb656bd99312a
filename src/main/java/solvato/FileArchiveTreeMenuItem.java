package solvato;

/**
 * Menu button of the file archive tree.
 *
 */
final class FileArchiveTreeMenuItem extends MenuButtonBase {
  /**
   * Constructs the button.
   *
   */
  FileArchiveTreeMenuItem(FileArchiveTreePanel panel) {
  }

  /**
   * @see MenuButtonBase
   */
  @Override
  public final String getLabelKey() {
    // This is the resource key for the button text, not the text shown.
    return "button.filearchive.tree.menu";
  }
}
