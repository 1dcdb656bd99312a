/*
 * MIDI action that, on a press, makes its controller open or close the file archive tree.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** A press opens the file archive tree's selected group, or closes it when it is open. */
final class ExpandCollapseFaTreeAction extends MidiStrokeAction {

    private final VestaxVci100Controller2 controller;

    ExpandCollapseFaTreeAction(VestaxVci100Controller2 controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // Values below the controller's center value count as releases and are ignored, so one
        // press toggles the tree once.
        if (stroke.getData2() < controller.midiCenterValue) {
            return;
        }
        controller.expandOrCollapseTree();
    }
}
