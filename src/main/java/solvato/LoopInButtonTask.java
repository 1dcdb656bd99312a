/*
 * Scheduled on the Swing event thread by LoopInButtonAction, it forwards the first loop pad stroke
 * to another registered action: loop in in auto loop mode, loop range decrease otherwise.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopInButtonTask implements Runnable {

    private int deck;
    private MidiStroke stroke;
    private LoopInButtonAction action;

    LoopInButtonTask(LoopInButtonAction action, int deck, MidiStroke stroke) {
        this.action = action;
        this.deck = deck;
        this.stroke = stroke;
    }

    @Override
    public final void run() {
        MidiStrokeAction siblingAction;
        if (action.feedback.isAutoLoop(deck)) {
            // The id must be registered, or the perform call throws on null.
            siblingAction = (MidiStrokeAction) action.feedback.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_IN);
            siblingAction.perform(stroke, deck);
        } else {
            siblingAction = (MidiStrokeAction) action.feedback.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
            siblingAction.perform(stroke, deck);
        }
    }// end run
}
