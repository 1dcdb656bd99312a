/*
 * Runnable that the sync worker runs on the event dispatch thread when a drive root is missing. It
 * shows a localized yes/no/cancel confirmation naming the device and writes the answer into the
 * worker's deviceChoice.
 */
package solvato;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class UnavailableDeviceDialog implements Runnable {

    // Private variables ///////////////////////////////////////////////////////
    /**
     * Our owner.
     */
    private FileArchiveSyncWorker2 owner;
    /**
     * Device.
     */
    private String device;
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new instance.
     *
     * @param process Owner.
     * @param device  Unavailable device.
     */
    UnavailableDeviceDialog(FileArchiveSyncWorker2 process, String device) {
        this.owner = process;
        this.device = device;
    }

    /**
     * Asks the user how to handle the unavailable device.
     */
    @Override
    public void run() {
        String message = LanguageResources.getInstance().getText("filearchive/dialogs/dialog[@id='sync_fa_unavailable_device']/message");
        // The {device} placeholder in the message is replaced by the missing root, for example
        // C:\.
        message = message.replace("{device}", device);

        String title = LanguageResources.getInstance().getText("filearchive/dialogs/dialog[@id='sync_fa_unavailable_device']/title");
        int i = MessageBox.showConfirm((Component) new JFrame(), (Object) message, title, JOptionPane.YES_NO_CANCEL_OPTION);

        // Yes stores false, which makes the worker queue removals. No stores true, which keeps the
        // items. Cancel or closing the dialog stores false and also stops the sync.
        if (i == JOptionPane.YES_OPTION) {
            owner.deviceChoice = false;
        } else if (i == JOptionPane.NO_OPTION) {
            owner.deviceChoice = true;
        } else {
            owner.deviceChoice = false;
            owner.requestStop();
        }
    }
}
