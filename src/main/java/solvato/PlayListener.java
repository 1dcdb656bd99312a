/*
 * Action listener that calls save(true) on the owning SampleSlotDialog for every action event it
 * receives.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayListener implements ActionListener {
                private SampleSlotDialog owner;
                PlayListener(SampleSlotDialog j) {
                        owner = j;
            }
        public final void actionPerformed(ActionEvent actionevent) {
                        owner.save(true);
            }
    }
