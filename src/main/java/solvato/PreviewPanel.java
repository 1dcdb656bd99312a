/*
 * Panel built with the given layout; its empty updateUI means no look-and-feel delegate is
 * installed.
 */
package solvato;

import java.awt.LayoutManager;

import javax.swing.JPanel;

final class PreviewPanel extends JPanel {

    private PreviewPlayer player;

    PreviewPanel(PreviewPlayer player, LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void updateUI() {
    }
}
