/*
 * Moves the strip's monitor knob one step down through RelativeKnobAction.
 */
package solvato;

/** Turns the deck's monitor knob down. */
final class MonitorBackwardAction extends RelativeKnobAction {

    MonitorBackwardAction(ActionRegistry owner, String name) {
        // -1 is the step direction passed to the base.
        super(owner, name, -1);
    }

    @Override
    AbstractParameterSlider knob(MixerModel strip) {
        return strip.getMonitorKnob();
    }
}
