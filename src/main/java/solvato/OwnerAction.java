/*
 * A Swing action that asks its dialog to run selectSample when fired. The event's contents are not
 * used.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OwnerAction extends AbstractAction {
    private SampleSlotDialog owner;

    OwnerAction(SampleSlotDialog sampleSlotDialog) {
        super();
        this.owner = sampleSlotDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        owner.selectSample();
    }

}
