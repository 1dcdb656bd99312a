/*
 * Window that FilearchiveImporterPanel creates, fills and shows; the panel's Import and Cancel
 * listeners act on it directly.
 */
package solvato;

import java.awt.Frame;

final class FilearchiveImporterDialog extends OkCancelDialog2   {

  private FilearchiveImporterPanel importerPanel;

  // ------------
  // Constructor
  // ------------
  FilearchiveImporterDialog(FilearchiveImporterPanel panel, Frame owner) {
      super(owner);
   }

   @Override
   public void ok() {

   }

   @Override
   public void cancel() {

   }


}	// CLASS END
