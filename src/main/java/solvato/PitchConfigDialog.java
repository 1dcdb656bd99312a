/*
 * The OK/cancel dialog that hosts the pitch settings panel. cancel only disposes the panel's
 * dialog. ok calls the panel's applyChanges, which saves all three spinner values and then
 * disposes that same dialog.
 */
package solvato;

import java.awt.Frame;

final class PitchConfigDialog extends OkCancelDialog2 {
    private PitchConfigPanel panel;

    PitchConfigDialog(PitchConfigPanel panel, Frame parent, String title) {
        super(parent, title);
        this.panel = panel;
    }

    @Override
    public final void cancel() {
        this.panel.dialog.dispose();
    }

    @Override
    public final void ok() {
        this.panel.applyChanges();
    }
}
