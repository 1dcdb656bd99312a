package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

final class PanelSwapListener implements ActionListener {

    /**The old panel.*/
    private JPanel oldPanel;

    /**The new panel.*/
    private JPanel newPanel;

    /**The Dialog containing the panels.*/
    private ImportMusicDialog dialog;

    /**
     * Constructor.
     * @param dialog    The dialog containing the panels.
     * @param oldPanel  The old panel.
     * @param newPanel  The new panel.
     */
    PanelSwapListener(
            final ImportMusicDialog dialog,
            final JPanel oldPanel,
            final JPanel newPanel) {
        this.dialog = dialog;
        this.oldPanel = oldPanel;
        this.newPanel = newPanel;
    }

    /**
     * Handle the action event.
     * @param e The event object.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Removing before adding leaves the dialog with only the new panel. pack resizes to that
        // panel, and centering runs afterwards so it uses the new size; a null reference centers
        // on the screen.
        dialog.remove(oldPanel);
        dialog.add(newPanel);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
    }
}
