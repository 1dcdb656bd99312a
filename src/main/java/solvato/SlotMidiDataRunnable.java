/*
 * Queued by SlotMidiDataHandler, it sets the given deck's pitch control to the stroke's data2 on
 * the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SlotMidiDataRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    SlotMidiDataRunnable(SlotMidiDataHandler textFillInCellEditor, int index, MidiStroke s) {
        handler = textFillInCellEditor;
        deckIndex = index;
        stroke = s;
    }

    @Override
    public final void run() {
        // data2 is passed unscaled, so the control receives the raw MIDI range, 0 to 127 for a
        // 7-bit data byte, read from the stroke when the task runs.
        handler.deckController.getDeck(deckIndex).getPitchControl().setValue(stroke.getData2());
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private int deckIndex;
    private MidiStroke stroke;

    private SlotMidiDataHandler handler;
}
