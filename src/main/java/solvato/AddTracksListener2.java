/*
 * Action listener that forwards a button press to the owning dialog's addTracks, which adds the
 * selected tracks and closes it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddTracksListener2 implements ActionListener {


  private OpenCdDialog owner;

  AddTracksListener2(OpenCdDialog owner) {
        this.owner = owner;
    }

  @Override
  public final void actionPerformed(ActionEvent e){
    this.owner.addTracks();
  }
}
