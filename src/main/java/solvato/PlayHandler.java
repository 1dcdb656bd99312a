/*
 * Passes the controller to PitchStepHandler with false as its second argument; all behaviour lives
 * in that superclass.
 */
package solvato;

/** Pitch down: a press lowers the deck's pitch by one step (as the pitch down button does, following the slider direction). */
final class PlayHandler extends PitchStepHandler {

    PlayHandler(final MixerControlMapping controller) {
        super(controller, false);
    }
}
