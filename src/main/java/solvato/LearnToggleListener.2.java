package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LearnToggleListener implements ItemListener {

    private KeymapPanel panel;

    LearnToggleListener(KeymapPanel keymapPanel) {
        this.panel = keymapPanel;
    }

    /**
     * State 1 is ItemEvent.SELECTED. The listener goes on the panel, the checkbox and the table,
     * so a release is caught whichever of them has focus. Any other state removes it from all
     * three.
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == 1) {
            this.panel.addKeyListener(this.panel.keyListener);
            this.panel.learnButton.addKeyListener(this.panel.keyListener);
            this.panel.keymapTable.addKeyListener(this.panel.keyListener);
        } else {
            this.panel.removeKeyListener(this.panel.keyListener);
            this.panel.learnButton.removeKeyListener(this.panel.keyListener);
            this.panel.keymapTable.removeKeyListener(this.panel.keyListener);
        }
    }
}
