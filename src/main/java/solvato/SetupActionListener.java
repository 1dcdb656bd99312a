package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetupActionListener implements ActionListener {

    private SkinningPanel dialog;

    SetupActionListener(SkinningPanel dialog) {
        this.dialog = dialog;
    }

    /**
     * Reloads the skin list from the skin folder on every action event.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.reloadSkins();
    }
}
