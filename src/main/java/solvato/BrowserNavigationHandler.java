/*
 * Routes a browser navigation stroke. When the group tree had focus last, the stroke only moves
 * focus to the file table and selects nothing. Otherwise data2 is overwritten with the owner's
 * ledMaxValue and the stroke is handed to the select-next-row or select-previous-row action from
 * the owner's actionMap.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class BrowserNavigationHandler extends MidiStrokeAction {

    private Synq2000Controller owner;

    BrowserNavigationHandler(Synq2000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        Component component = FocusCyclePolicy.getInstance().getLastFocused();
        // The focus check comes first, so a turn while the tree is focused only switches focus and
        // never steps a row.
        if (component instanceof FileArchiveTree) {
            FileArchivePanel.getInstance().getTableModel().requestFocus();
            return;
        }
        // Only a value above the center selects the next row; a value equal to the center falls
        // through to the previous row.
        if (stroke.getData2() > this.owner.midiCenterValue) {
            // This mutates the stroke the caller passed in, so the delegated action and anything
            // reading the stroke afterwards see ledMaxValue instead of the original value.
            stroke.setData2(this.owner.ledMaxValue);
            ((MidiStrokeAction)this.owner.actionMap.get(ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).perform(stroke, i);
            return;
        }
        stroke.setData2(this.owner.ledMaxValue);
        ((MidiStrokeAction)this.owner.actionMap.get(ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).perform(stroke, i);
    }
}
