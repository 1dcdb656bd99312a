/*
 * Scheduled on the Swing event thread by LoopOutButtonAction, it forwards the second loop pad
 * stroke to another registered action: loop out in auto loop mode, loop activate otherwise.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopOutButtonTask implements Runnable {

    private int deck;
    private MidiStroke stroke;
    private LoopOutButtonAction action;

    LoopOutButtonTask(LoopOutButtonAction action, int deck, MidiStroke stroke) {
        this.action = action;
        this.deck = deck;
        this.stroke = stroke;
    }

    @Override
    public final void run() {
        MidiStrokeAction siblingAction;
        if (action.feedback.isAutoLoop(deck)) {
            // The id must be registered, or the perform call throws on null.
            siblingAction = (MidiStrokeAction) action.feedback.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_OUT);
            siblingAction.perform(stroke, deck);
        } else {
            siblingAction = (MidiStrokeAction) action.feedback.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
            siblingAction.perform(stroke, deck);
        }
    }// end run
}
