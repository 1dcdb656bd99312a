/*
 * Keeps the drive-letter boxes enabled exactly while their checkbox is ticked. Ticking it also
 * clears the file-path checkbox, so only one rename mode stays selected; FilePathToggleListener
 * does the reverse.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//--------------------------
// Device letter checkbox
// Enable deviceletter box
//--------------------------
final class DeviceLetterToggleListener implements ItemListener    {

  private FilearchiveImporterPanel panel;

  // ------------
  // Constructor
  // ------------
  DeviceLetterToggleListener(FilearchiveImporterPanel panel) {
    this.panel=panel;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Runs for both select and deselect events, so unticking disables the boxes again.
    panel.deviceLetterFrom.setEnabled(panel.renameDeviceLetters.isSelected());
    panel.deviceLetterTo.setEnabled(panel.renameDeviceLetters.isSelected());

    if(panel.renameDeviceLetters.isSelected() == true) {
      // Untoggle file path on deviceletter enabled
      if(panel.renameFilePath.isSelected() == true) {
        panel.renameFilePath.setSelected(false);
      }
    }
  }

}	// CLASS END
