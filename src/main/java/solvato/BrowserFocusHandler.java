/*
 * Steps the row selection of the file archive's group tree from a MIDI stroke. It shows the tree
 * in the browser panel, gives the tree focus, then moves one row down or up by comparing data2
 * with the owner's midiCenterValue.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class BrowserFocusHandler extends MidiStrokeAction {

    private Synq2000Controller owner;

    BrowserFocusHandler(Synq2000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
        // Without a group tree nothing happens, and the browser panel is left as it was.
        if (tree == null) {
            return;
        }
        BrowserPanel.getInstance().showTree();
        if (!tree.hasFocus()) {
            tree.requestFocus();
        }
        // The test is strictly greater, so a data2 equal to the center value selects the previous
        // row.
        if (stroke.getData2() > this.owner.midiCenterValue) {
            tree.selectNextRow();
            return;
        }
        tree.selectPreviousRow();
    }
}
