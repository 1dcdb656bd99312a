/*
 * Item listener that calls showRightPanel with firstCombo's current selected state on every item
 * change, with true as the second argument.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemToggleListener implements ItemListener {
    private FileArchivePanel2 view;

    ItemToggleListener(FileArchivePanel2 panel) {
        this.view = panel;
    }

    public final void itemStateChanged(ItemEvent event) {
        this.view.controller.showRightPanel(this.view.firstCombo.isSelected(), true);
    }
}
