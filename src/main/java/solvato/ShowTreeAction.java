package solvato;

import com.solvato.midi.MidiStroke;

/** Opens the file archive tree's selected group, or closes it when it is open. */
final class ShowTreeAction extends MidiStrokeAction {

    ShowTreeAction(MidiDeckController controller) {
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
        if (tree == null || tree.getSelectionPath() == null) {
            return;
        }
        if (tree.isExpanded(tree.getSelectionPath())) {
            AbstractDeckController.collapseTreeSelection();
        } else {
            AbstractDeckController.expandTreeSelection();
        }
    }
}
