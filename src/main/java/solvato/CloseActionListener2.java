/*
 * Action listener that forwards every action event to the owning SampleSlotDialog's closeDialog
 * method and ignores the event's contents.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener2 implements ActionListener {
                private SampleSlotDialog owner;
                CloseActionListener2(SampleSlotDialog j) {
                        owner = j;
            }
        public final void actionPerformed(ActionEvent actionevent) {
                        owner.closeDialog ();
            }
    }
