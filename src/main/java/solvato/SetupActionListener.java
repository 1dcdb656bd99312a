package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetupActionListener implements ActionListener {

    private SkinSetupDialog dialog;

    SetupActionListener(SkinSetupDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Reloads the skin list from dialog.skinFolder on every action event.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.loadSkins(dialog.skinFolder);
    }
}
