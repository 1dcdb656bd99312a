/*
 * On each stroke, schedules the file archive panel's removeFilesFromWidget for the stroke's deck
 * index on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/** Adds the file archive's selected tracks to the end of the deck's playlist. */
final class InvokeRefreshHandler extends MidiStrokeAction {

    InvokeRefreshHandler(MidiDeckController controller) {
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        // invokeLater defers the call to the event thread, where Swing components are to be
        // changed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                FileArchivePanel.getInstance().removeFilesFromWidget(index);
            }
        });
    }
}
