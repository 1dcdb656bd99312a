/*
 * Focuses either the file archive's group tree or its track table, depending on the FA tree mode
 * preference, then queues a deferred action for that component on the Swing event thread. The
 * stroke value picks the action: at or above the controller's centre value, the tree gets
 * DeferredTreeOnAction and the table DeferredBrowserOnAction; below it, each gets its Off variant.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class TreeModeLoadHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    TreeModeLoadHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int value = stroke.getData2();
        if (this.owner.midiPreferences.isEnableFATreeMode()) {
            FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
            FocusCyclePolicy.getInstance().focusComponent(tree);
            if (value >= this.owner.midiCenterValue) {
                SwingUtilities.invokeLater(new DeferredTreeOnAction(this, tree));
            } else {
                SwingUtilities.invokeLater(new DeferredTreeOffAction(this, tree));
            }
        } else {
            TrackTable table = FileArchivePanel.getInstance().getTableModel();
            FocusCyclePolicy.getInstance().focusComponent(table);
            // This test is the mirror of the tree branch, so a value equal to the centre counts as
            // On in both branches.
            if (value < this.owner.midiCenterValue) {
                SwingUtilities.invokeLater(new DeferredBrowserOffAction(this, table));
            } else {
                SwingUtilities.invokeLater(new DeferredBrowserOnAction(this, table));
            }
        }
    }
}
