/*
 * Deletes the Track array returned by owner.updateStripeColors() in the background. It asks the
 * user about each file until Delete All is chosen, then moves the file to the trash or deletes it
 * outright, as SystemPreferences says. Each deleted track is removed from the owner's play list
 * data, from one player's play list model and from the FileArchive, and each failure shows an
 * error dialog. Archive changes are committed once after the loop, and done() then refreshes the
 * views.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingworker.SwingWorker;

/**
 * Background worker deleting the selected files after asking the user.
 *
 */
final class DeleteFilesWorker2 extends SwingWorker {
  /**
   * Constructor.
   *
   * @param table the wishlist table in use
   */
  DeleteFilesWorker2(WishListTable table) {
    super();
    owner = table;
  }


  /**
   * Asks for confirmation, deletes the files or moves them to the trash and removes them from the
   * lists and the file archive.
   */
  protected final Object doInBackground() {
    String title = owner.resources.getString("general/dialogs/delete_file_confirmation/title");
    String message = owner.resources.getString("general/dialogs/delete_file_confirmation/message");
    String errorTitle = owner.resources.getString("general/dialogs/delete_file_error/title");
    String errorMessage = owner.resources.getString("general/dialogs/delete_file_error/message");
    String buttonText1 = owner.resources.getString("general/dialogs/delete_file_confirmation/delete");
    String buttonText2 = owner.resources.getString("general/dialogs/delete_file_confirmation/delete_all");
    String buttonText3 = owner.resources.getString("general/dialogs/delete_file_confirmation/cancel");

    // Missing or empty resource strings fall back to English labels, so no option button is blank.
    if (buttonText1 == null || buttonText1.length() <= 0) {
      buttonText1 = "Delete";
    }
    if (buttonText2 == null || buttonText2.length() <= 0) {
      buttonText2 = "Delete All";
    }
    if (buttonText3 == null || buttonText3.length() <= 0) {
      buttonText3 = "Cancel";
    }

    boolean successful = false;
    // The FileUtil is created on first use and stored on the owner, so later workers reuse it.
    if (owner.fileUtil == null) {
      owner.fileUtil = new FileUtil();
    }

    Track[] files = owner.updateStripeColors();
    boolean deleteAll = false;
    String[] choices;
    // Delete All is offered only for more than one file; Cancel stays last in both arrays, which
    // the result check below relies on.
    if (files.length > 1) {
      choices = new String[] {buttonText1, buttonText2, buttonText3};
    }
    else {
      choices = new String[] {buttonText1, buttonText3};
    }

    for (Track file : files) {
      if (!deleteAll) {
        int result = DialogUtil.showOptionDialog(JFrame.getFrames()[0], String.format(message, file.getPath()), title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);

        // the last choice is always "Cancel"
        if (result < 0 || result >= choices.length - 1) {
          break;
        }

        // With three choices, 0 deletes this file, 1 sets deleteAll so no further dialogs appear,
        // and 2 or -1 (dialog closed) ends the loop; with two choices, 1 already cancels.
        if (result > 0) {
          deleteAll = true;
        }
      }

      try {
        // A track without a File counts as deleted, so it is still removed from the lists and the
        // archive.
        if (file.getFile() != null) {
          if (SystemPreferences.getInstance().isDeleteFilesToTrash()) {
            successful = owner.fileUtil.recycle(file.getFile());
          }
          else {
            successful = file.getFile().delete();
          }
        }
        else {
          successful = true;
        }
      }
      catch (IOException e) {
        successful = false;
        owner.logger.log(Level.WARNING, "", e);
      }

      if (successful) {
        owner.logger.info("Delete file " + file.getPath() + " -> OK.");

        int selectedPlayerId = owner.playListData.getPlayerIndex();
        owner.playListData.removeTrack(file);
        // Only one player's model is updated: the second when the play list data reports index 1,
        // otherwise the first.
        if (selectedPlayerId == 1) {
          owner.playerRegistry.getSecondPlayer().getPlayListView().getModel().removeTrack(file);
        }
        else {
          owner.playerRegistry.getFirstPlayer().getPlayListView().getModel().removeTrack(file);
        }
        FileArchive.getInstance().removeFile(file);
      }
      else {
        owner.logger.info("Delete file " + file.getPath() + " -> ERROR.");
        DialogUtil.showMessage(String.format(errorMessage, file.getPath()), errorTitle, 0);
      }
    }

    // This also runs after Cancel, so deletions made before the user stopped are committed.
    FileArchive.getInstance().commitChanges();
    return true;
  }


  /**
   * Refreshes the table and the file archive view.
   */
  @Override
  protected final void done() {
    // SwingWorker calls done() on the event dispatch thread once doInBackground has returned.
    owner.refreshTable();

    FileArchivePanel.getInstance().refreshView();
  }


  /**
   * the wishlist table in use
   */
  private WishListTable owner;
}
