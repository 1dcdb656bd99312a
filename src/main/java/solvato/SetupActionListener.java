package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetupActionListener implements ActionListener {

    private SkinningPanel dialog;

    SetupActionListener(SkinningPanel dialog) {
        this.dialog = dialog;
    }

    /**
     * Shows the skin list; the page reads the skin folder when it is shown (close) and on
     * Refresh, so the list is read once.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.setContentPanel(dialog.contentPanel);
    }
}
