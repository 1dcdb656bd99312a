package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Handle the events of the tiling check-box.
 */
final class TilingListener implements ActionListener {

    private JCheckBox checkBox;
    private VideoMixDialog dialog;

    /**
     * Create the listener for the tiling check-box.
     * @param dialog the dialog.
     * @param checkBox the tiling check-box.
     */
    TilingListener(final VideoMixDialog dialog, final JCheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    /**
     * Handle the events of the tiling check-box.
     * @param event event.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        // Reads the check-box state when the action fires, so the stored preference always matches
        // what the box shows after the click.
        dialog.preferences.setVideoTilingEnabled(this.checkBox.isSelected());
    }
}
