/*
 * Queued by SlotMuteMidiHandler, it calls setActive(false) on the given deck's pitch-up button on
 * the Swing event thread.
 */
package solvato;

final class SlotMuteRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    SlotMuteRunnable(SlotMuteMidiHandler textFillInCellEditor, int index) {
        handler = textFillInCellEditor;
        deckIndex = index;
    }

    @Override
    public final void run() {
        // The deck is fetched at run time with the same value the handler used as a one-based
        // array index; nothing here reactivates the button.
        handler.deckController.getDeck(deckIndex).getPitchUpButton().setActive(false);
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private int deckIndex;

    private SlotMuteMidiHandler handler;
}
