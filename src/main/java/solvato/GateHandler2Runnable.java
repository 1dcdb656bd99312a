/*
 * Queued by GateHandler2, it hides the pitch-down button of the given deck on the Swing event
 * thread.
 */
package solvato;

final class GateHandler2Runnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    GateHandler2Runnable(GateHandler2 textFillInCellEditor, int index) {
        handler = textFillInCellEditor;
        deckIndex = index;
    }

    @Override
    public final void run() {
        // The deck is looked up when the task runs, and the button is only hidden, so nothing here
        // shows it again.
        handler.deckController.getDeck(deckIndex).getPitchValueDownButton().setVisible(false);
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private int deckIndex;

    private GateHandler2 handler;
}
