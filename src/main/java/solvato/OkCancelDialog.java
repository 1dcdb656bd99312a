/*
 * Binds the standard OK and Cancel buttons to a config dialog: Cancel calls its cancel, and OK
 * calls its onInit.
 */
package solvato;

import java.awt.Frame;

/**Standard OK, CANCEL dialog.
 */
final class OkCancelDialog extends OkCancelDialog2
{
    private ConfigDialogBase owner;

    OkCancelDialog( ConfigDialogBase owner, Frame parent )
    {
        super( parent );
        this.owner = owner;
    }

    @Override
    public final void cancel()
    {
        owner.cancel();
    }

    @Override
    public final void ok()
    {
        owner.onInit();
    }
}
