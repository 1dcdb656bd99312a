/*
 * Action listener that puts the controller into MIDI mode 2 on every action event, whatever its
 * source or command.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResyncActionListener implements ActionListener {

  private Synq2000Controller owner;

  ResyncActionListener(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    owner.setMidiMode(2);
  }
}
