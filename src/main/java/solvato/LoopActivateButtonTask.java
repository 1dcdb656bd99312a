/*
 * Scheduled on the Swing event thread by LoopActivateButtonAction, it forwards the third loop pad
 * stroke to another registered action: loop activate in auto loop mode, loop range increase
 * otherwise.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopActivateButtonTask implements Runnable {

    private int deck;
    private MidiStroke stroke;
    private LoopActivateButtonAction action;

    LoopActivateButtonTask(LoopActivateButtonAction action, int deck, MidiStroke stroke) {
        this.action = action;
        this.deck = deck;
        this.stroke = stroke;
    }

    @Override
    public final void run() {
        MidiStrokeAction siblingAction;
        if (action.feedback.isAutoLoop(deck)) {
            // The id must be registered, or the perform call throws on null.
            siblingAction = (MidiStrokeAction) action.feedback.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
            siblingAction.perform(stroke, deck);
        } else {
            siblingAction = (MidiStrokeAction) action.feedback.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
            siblingAction.perform(stroke, deck);
        }
    }// end run
}
