/*
 * Gives the start code, the menus and the listeners one view of the licence dialog. Both
 * getInstance methods hand out LicenceDialog's single instance. The listener-facing methods act on
 * that dialog's fields and pages. licenceFile and activated hold the shared result. A caller opens
 * the modal dialog, waits for it to close, then reads showTestDialog to learn whether a licence
 * was activated.
 */
package solvato;

import java.awt.Frame;
import java.io.File;

/**
 * The licence activation dialog as the start, the menus and its listeners see it; the dialog
 * itself is {@link LicenceDialog}. It activates only a licence file the audio engine accepts
 * (LicenceDialog's check); nothing here changes that check.
 */
public abstract class ActivationDialog extends PaintedDialog {

    /** Licence file chosen by the user or given on the command line; null if none. */
    File licenceFile = null;

    /** True once a licence file passed the check and was installed. */
    boolean activated = false;

    /** The single activation dialog. */
    public static ActivationDialog getInstance(Frame parent) {
        return LicenceDialog.getInstance(parent);
    }

    /** The single activation dialog, opened with the given licence file if this creates it. */
    public static ActivationDialog getInstance(Frame parent, String licenceFilePath) {
        return LicenceDialog.getInstance(parent, licenceFilePath);
    }

    /**
     * Package-private, so only classes of this package can extend it.
     */
    ActivationDialog(Frame parent) {
        super(parent);
    }

    private LicenceDialog dialog() {
        // Every field getter and isShowBackground go through this cast, so an instance of a
        // subclass other than LicenceDialog throws ClassCastException there.
        return (LicenceDialog) this;
    }

    /**
     * Call after the modal dialog was closed: true only if a licence was activated in it.
     */
    public final boolean showTestDialog() {
        return activated;
    }

    /** Back to the activation page (the back and change-licence buttons). */
    public final void isShowBackground() {
        dialog().showActivationPage();
        // validate and repaint after the page switch lay out and draw the components that just
        // became visible.
        validate();
        repaint();
    }

    /** Lets the user choose a licence file (click on the licence key field). */
    public final void reset() {
        new LicenceFileChooserWorker(this).execute();
    }

    /** Clears the purchase ID (reset icon of its field); activation needs it again. */
    public final void handleLeftClick() {
        getPurchaseIdField().setText("");
        // Emptying the field and disabling the button in one step keeps the rule that activation
        // can't run without a purchase ID.
        getActivateButton().setEnabled(false);
    }

    /** Closes the dialog so the start goes on. */
    public final void proceed() {
        dispose();
    }

    public final SearchTextField getPurchaseIdField() {
        return LicenceDialog.getPurchaseIdField(dialog());
    }

    public final SearchTextField getLicenceKeyField() {
        return LicenceDialog.getLicenceKeyField(dialog());
    }

    public final MultiFireButton getActivateButton() {
        return LicenceDialog.getActivateButton(dialog());
    }
}
