/*
 * Binds RelativeKnobAction to the channel's gain slider, passing 1 where GainBackwardAction passes
 * -1.
 */
package solvato;

/** Turns the deck's gain knob up. */
final class GainForwardAction extends RelativeKnobAction {

    GainForwardAction(ActionRegistry owner, String name) {
        super(owner, name, 1);
    }

    @Override
    AbstractParameterSlider knob(MixerModel strip) {
        return strip.getGainSlider();
    }
}
