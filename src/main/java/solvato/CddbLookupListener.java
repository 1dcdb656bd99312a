/*
 * Action listener for the CDDB button that asks the owning dialog to start its lookup and
 * license-check workers.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CddbLookupListener implements ActionListener {
    

  private OpenCdDialog owner;
 
  CddbLookupListener(OpenCdDialog owner) {
        this.owner = owner;
    }

  @Override
  public final void actionPerformed(ActionEvent e){
    this.owner.startCddbLookup();
  }
}
