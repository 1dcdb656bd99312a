/*
 * Import button listener that hands the click to the panel's importFiles.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportActionListener implements ActionListener   {

  private FilearchiveImporterPanel panel;

  // ------------
  // Constructor
  // ------------
  ImportActionListener(FilearchiveImporterPanel panel) {
      this.panel=panel;
   }



   @Override
  public void actionPerformed(ActionEvent e) {
      panel.importFiles();
   }



}	// CLASS END
