/*
 * Cancel button listener: disposes the importer dialog, which closes it without saving
 * preferences, since only importFiles stores them.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener2 implements ActionListener   {

  private FilearchiveImporterPanel panel;

  // ------------
  // Constructor
  // ------------
  CancelActionListener2(FilearchiveImporterPanel panel) {
      this.panel=panel;
   }



  @Override
  public void actionPerformed(ActionEvent e) {
        panel.dialog.dispose();
   }



}	// CLASS END
