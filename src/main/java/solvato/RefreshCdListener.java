/*
 * Refresh button handler: it rereads the selected drive's disc, then starts a CDDB lookup only
 * when the preferences ask for CDDB reads.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshCdListener implements ActionListener {
    

  private OpenCdDialog owner;
 
  RefreshCdListener(OpenCdDialog owner) {
        this.owner = owner;
    }

  @Override
  public final void actionPerformed(ActionEvent e){
    this.owner.loadSelectedCd();
    if (this.owner.preferences.isReadFromCDDB())
      this.owner.startCddbLookup();
  }
}
