/*
 * Routes a click to the slot dialog's clearSample, which resets the pending sample and the text
 * fields but not the slot itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSampleListener implements ActionListener {

    private SampleSlotDialog owner;

    ClearSampleListener(SampleSlotDialog owner) {

        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        owner.clearSample();
    }
}
