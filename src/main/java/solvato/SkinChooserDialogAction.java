/*
 * On each click it calls the dialog's load before showPanel brings up the dialog's body panel, so
 * whatever load prepares is in place when the panel shows.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The skin settings' "available skins" button: shows the list of skins (built on first use). */
final class SkinChooserDialogAction implements ActionListener {

    private final SkinChooserDialog dialog;

    SkinChooserDialogAction(SkinChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.load();
        dialog.showPanel(dialog.bodyPanel);
    }
}
