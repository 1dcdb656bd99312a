/*
 * Enables the old and new path fields only while the file-path checkbox is ticked. It clears the
 * device-letter checkbox when both are ticked, mirroring DeviceLetterToggleListener.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//--------------------------
// File path checkbox
// Enable file path fields
//--------------------------
final class FilePathToggleListener implements ItemListener    {

  private FilearchiveImporterPanel panel;

  // ------------
  // Constructor
  // ------------
  FilePathToggleListener(FilearchiveImporterPanel panel) {
    this.panel=panel;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    panel.filePathFrom.setEnabled(panel.renameFilePath.isSelected());
    panel.filePathTo.setEnabled(panel.renameFilePath.isSelected());

    // Both are ticked only right after this box was checked, so the other option is the one
    // switched off.
    if(panel.renameDeviceLetters.isSelected() == true) {
      if(panel.renameFilePath.isSelected() == true) {
        panel.renameDeviceLetters.setSelected(false);
      }
    }
  }

}	// CLASS END
