/*
 * Wraps the slot dialog on non-Mac systems: OK saves the edits and disposes the dialog through
 * save(true), and Cancel closes without saving.
 */
package solvato;

import java.awt.Frame;

final class SampleSlotOkCancelDialog extends OkCancelDialog2 {

    private SampleSlotDialog owner;

    SampleSlotOkCancelDialog(SampleSlotDialog slotDialog, Frame frame) {

        super(frame);
        this.owner = slotDialog;
    }


    @Override
    public final void ok() {

        this.owner.save(true);
    }

    @Override
    public final void cancel() {

        this.owner.closeDialog();
    }
}
