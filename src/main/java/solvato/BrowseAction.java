package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.io.File;

import javax.swing.JFrame;

final class BrowseAction implements ActionListener {
  private ImportMusicDialog owner;

  /**
   * @param importMusicDialog the dialog whose path field is filled
   */
  BrowseAction(ImportMusicDialog importMusicDialog) {
    super();
    owner = importMusicDialog;
  }

  /**
   * Lets the user choose a directory and puts its path into the dialog's path field.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    RecursiveLoadChooser chooser = RecursiveLoadChooser.getInstance();
    JFrame parent = new JFrame();
    File startPath = chooser.chooseFolder(parent);
    // A null result means no folder was chosen; the path field and copyFiles keep their values.
    if (startPath == null) {
      return;
    }
    // The sub-directory choice becomes the copyFiles flag passed to the import.
    owner.copyFiles = chooser.isSubDirsSelected();
    owner.pathField.setText(startPath.getAbsolutePath());
  }
}
