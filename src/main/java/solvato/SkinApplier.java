/*
 * Runnable that applies the dialog's selected colour scheme to its current skin file, then saves
 * the skin in preferences and brings the setup frame forward. Theme.applySkin returns a code, and
 * -5 shows the skin_is_oversize message and restores the skin file given to the constructor.
 * Afterwards it may switch fit-to-screen on, re-enables the apply button and skin table, and
 * queues a ToFrontRunnable to raise the frame again later.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

final class SkinApplier implements Runnable {

    private SkinningPanel dialog;
    private File skinFile;

    SkinApplier(SkinningPanel dialog, File skinFile) {
        this.dialog = dialog;
        this.skinFile = skinFile;
    }

    @Override
    public final void run() {
        KeyLabel item = (KeyLabel) dialog.colorSchemeCombo.getSelectedItem();
        // The code stays 0 when no scheme is selected or the URL cannot be built, so the oversize
        // branch is skipped.
        int returnCode = 0;

        try {
            if (item != null) {
                returnCode = Theme.getInstance().applySkin(dialog.currentSkinFile.toURL(),
                        item.key);
            }
        } catch (MalformedURLException ex) {
            dialog.logger.log(Level.WARNING, "", ex);
        }

        if (returnCode == -5) {
            String title = dialog.config.getString("general/dialogs/jdialog[@id='skin_is_oversize']/title");
            String message = dialog.config.getString("general/dialogs/jdialog[@id='skin_is_oversize']/message");
            DialogUtil.showMessage(dialog.getParent(), message, title);
            // With no earlier skin file, the message is still shown but nothing is restored.
            if (skinFile != null) {
                dialog.restoreSkin(new SkinInfo(skinFile));
            }
        }

        // This runs on every path, including after a skipped or rejected apply.
        SystemPreferences.getInstance().setSkin(dialog.currentSkinFile);

        // fit the window to the screen when the skin is as large as the usable screen area
        if (ResourceManager.getInstance() != null) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension size = toolkit.getScreenSize();
            Insets insets = toolkit.getScreenInsets(AppContext4.getInstance().getGraphicsConfiguration());

            // The usable area is the screen minus its insets: a 1920x1080 screen with a 40-pixel
            // bottom inset gives 1920x1040.
            size.width -= insets.left + insets.right;
            size.height -= insets.top + insets.bottom;

            // Either dimension is enough: on 1920x1040, a 1200x800 skin leaves the flag alone,
            // while a 1920x900 skin turns fit-to-screen on; the flag is never cleared here.
            if (size.getHeight() <= ResourceManager.getInstance().getSize().getHeight() ||
                    size.getWidth() <= ResourceManager.getInstance().getSize().getWidth()) {
                AppContext4.getInstance().setFitToScreen(true);
            }
        }
        // bring the setup frame to the front
        SetupDialog.getInstance().getFrame().toFront();
        // The apply button and skin table are re-enabled on every path through run.
        dialog.applyButton.setEnabled(true);
        dialog.skinTable.setEnabled(true);
        ToFrontRunnable tfr = new ToFrontRunnable(this);
        // The frame is raised a second time through runLater, after the immediate toFront above.
        AppContext4.getInstance().runLater(new Runnable[]{tfr});
    }
}
