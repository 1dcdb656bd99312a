/*
 * Turns a MIDI press into a file archive load. perform compares data2 with the controller's
 * ledOnValue and, on a press, queues playFromRow for the Swing event thread, passing the deck
 * index as the argument.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Loads the file archive's selected file into the deck on a press (a value at or above
 * ledOnValue), as the Denon's KnobTrackSelectHandler does.
 */
final class ScrollTreeHandler extends MidiStrokeAction {
    private MidiDeckController controller;

    ScrollTreeHandler(final MidiDeckController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        // A value below ledOnValue, such as a release, does nothing.
        if (stroke.getData2() >= this.controller.ledOnValue) {
            // invokeLater moves the FileArchivePanel call onto the event dispatch thread that
            // Swing requires; the index parameter is final so the runnable can capture it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    FileArchivePanel.getInstance().playFromRow(index);
                }
            });
        }
    }
}
