package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Handle change of check-boxes for the crossfader.
 */
final class CrossfaderListener implements ActionListener {
    private JCheckBox lockBox;
    private JCheckBox dependentBox;
    private VideoMixDialog dialog;

    /**
     * Create the new coupling listener.
     * @param dialog the dialog.
     * @param lockBox crossfader lock check-box.
     * @param dependentBox dependent check-box.
     */
    CrossfaderListener(final VideoMixDialog dialog, final JCheckBox lockBox,
            final JCheckBox dependentBox) {
        this.dialog = dialog;
        this.lockBox = lockBox;
        this.dependentBox = dependentBox;
    }

    /**
     * Checkbox state was changed.
     * @param event the change event.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        // Inverted: a selected lock box stores the crossfader as unlocked.
        dialog.preferences.setCrossfaderLocked(!this.lockBox.isSelected());
        dialog.preferences.setAutoMixing(dialog.preferences.isAutoMixing());
        // The dependent box is enabled only while the crossfader is unlocked, read back from the
        // value just stored.
        this.dependentBox.setEnabled(!dialog.preferences.isCrossfaderLocked());
    }
}
