/*
 * Any completed click, with any mouse button, asks the options dialog to show its skinning
 * options.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the left picture of the options dialog opens its page, the skinning options.
 */
final class LeftPanelMouseListener extends MouseAdapter {

    private final OptionsDialog owner;

    LeftPanelMouseListener(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // The click count is not checked, so a double click makes this call twice.
        owner.showSkinningOptions();
    }
}
