/*
 * Starts the archive file chooser when its button is clicked, through the panel's startScan, which
 * runs the chooser on its own thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseActionListener implements ActionListener   {

  private FilearchiveImporterPanel panel;

  // ------------
  // Constructor
  // ------------
  BrowseActionListener(FilearchiveImporterPanel panel) {
      this.panel=panel;
   }

  @Override
  public void actionPerformed(ActionEvent e) {
      panel.startScan();
   }

}	// CLASS END
