/*
 * Binds RelativeKnobAction to the strip's pan knob with step direction -1; the stepping itself is
 * inherited.
 */
package solvato;

/** Turns the deck's pan knob down. */
final class PanBackwardAction extends RelativeKnobAction {

    PanBackwardAction(ActionRegistry owner, String name) {
        super(owner, name, -1);
    }

    @Override
    AbstractParameterSlider knob(MixerModel strip) {
        return strip.getPanKnob();
    }
}
