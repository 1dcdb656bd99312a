/*
 * Every stroke it receives, whatever its value or index, makes the MIDI deck controller expand or
 * collapse the archive tree.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** Opens the file archive tree's selected group, or closes it when it is open. */
final class ShowTreeAction extends MidiStrokeAction {

    private final MidiDeckController controller;

    ShowTreeAction(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        controller.expandOrCollapseTree();
    }
}
