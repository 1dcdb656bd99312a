/*
 * Like PanBackwardAction, but passes direction 1 to RelativeKnobAction for the same pan knob.
 */
package solvato;

/** Turns the deck's pan knob up. */
final class PanForwardAction extends RelativeKnobAction {

    PanForwardAction(ActionRegistry owner, String name) {
        super(owner, name, 1);
    }

    @Override
    AbstractParameterSlider knob(MixerModel strip) {
        return strip.getPanKnob();
    }
}
