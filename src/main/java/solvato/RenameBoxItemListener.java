/*
 * Turns the checkbox's item events into calls on its FileRenamer, which owns the rename controls
 * and does the showing and hiding.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The "file name from the tags" box of the track editor: shows the rename pattern and its apply
 * button while the box is checked.
 */
final class RenameBoxItemListener implements ItemListener {

    private final FileRenamer owner;

    RenameBoxItemListener(FileRenamer owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // SELECTED gives true and DESELECTED gives false, so unchecking hides the controls again.
        FileRenamer.showRenameControls(owner, e.getStateChange() == ItemEvent.SELECTED);
    }
}
