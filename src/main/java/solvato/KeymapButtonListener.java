package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class KeymapButtonListener implements ActionListener {

    private KeymapPanel activePanel;

    KeymapButtonListener(KeymapPanel keymapPanel) {
        this.activePanel = keymapPanel;
    }

    /**
     * Shows the keymap content. bodyPanel must already exist, which load() ensures before
     * clicking.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.activePanel.setContentPanel(this.activePanel.bodyPanel);
    }
}
