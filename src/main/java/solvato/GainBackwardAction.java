/*
 * Binds RelativeKnobAction to the channel's gain slider, passing -1 where GainForwardAction passes
 * 1.
 */
package solvato;

/** Turns the deck's gain knob down. */
final class GainBackwardAction extends RelativeKnobAction {

    GainBackwardAction(ActionRegistry owner, String name) {
        super(owner, name, -1);
    }

    @Override
    AbstractParameterSlider knob(MixerModel strip) {
        return strip.getGainSlider();
    }
}
