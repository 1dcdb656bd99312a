/*
 * Cancel button handler that disposes the owning dialog, closing it without adding any tracks.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener3 implements ActionListener {


  private OpenCdDialog owner;

  CancelListener3(OpenCdDialog owner) {
        this.owner = owner;
    }
  
  @Override
  public final void actionPerformed(ActionEvent e){
    this.owner.dispose();
  }
}
