package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Handle the change of the beat effect status.
 */
final class BeatEffectListener implements ActionListener {
    private JCheckBox beatBox;
    private VideoMixDialog dialog;

    /**
     * Create the listener for the checkbox.
     * @param dialog the dialog.
     * @param beatBox the beat check-box.
     */
    BeatEffectListener(final VideoMixDialog dialog, final JCheckBox beatBox) {
        this.dialog = dialog;
        this.beatBox = beatBox;
    }

    /**
     * Handle the change of the checkbox.
     * @param event the event.
     */
    public void actionPerformed(final ActionEvent event) {
        // The beat effect preference copies the check-box state on every action, whether or not
        // the state changed.
        dialog.preferences.setBeatEffectEnabled(this.beatBox.isSelected());
    }
}
