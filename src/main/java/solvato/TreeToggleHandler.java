/*
 * On a stroke at or above the owner's midiCenterValue, shows the group tree and toggles its
 * selected node. An expanded selection is collapsed, and a collapsed one is expanded, through the
 * owner's methods.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.tree.TreePath;

final class TreeToggleHandler extends MidiStrokeAction {

    private Synq2000Controller owner;

    TreeToggleHandler(Synq2000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        int center = stroke.getData2();
        if (center >= this.owner.midiCenterValue) {
            FileArchiveTree groupTree = FileArchivePanel.getInstance().getGroupTree();
            // Without a tree nothing is shown or changed.
            if (groupTree == null) {
                return;
            }
            BrowserPanel.getInstance().showTree();
            TreePath selectionPath = groupTree.getSelectionPath();
            // The tree is already shown at this point, so a press with no selection still makes
            // the tree visible but toggles nothing.
            if (selectionPath == null) {
                return;
            }
            if (groupTree.isExpanded(selectionPath)) {
                this.owner.collapseTreeSelection();
                return;
            }
            this.owner.expandTreeSelection();
        }
    }
}
