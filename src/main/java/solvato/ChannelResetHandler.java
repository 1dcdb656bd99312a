/*
 * Sets up PitchStepHandler with the controller and true; all stroke handling lives in the
 * superclass.
 */
package solvato;

/** Pitch up: a press raises the deck's pitch by one step (as the pitch up button does, following the slider direction). */
final class ChannelResetHandler extends PitchStepHandler {

    ChannelResetHandler(final MixerControlMapping controller) {
        super(controller, true);
    }
}
