/*
 * Moves the strip's monitor knob one step up through RelativeKnobAction.
 */
package solvato;

/** Turns the deck's monitor knob up. */
final class MonitorForwardAction extends RelativeKnobAction {

    MonitorForwardAction(ActionRegistry owner, String name) {
        // +1 is the step direction passed to the base.
        super(owner, name, 1);
    }

    @Override
    AbstractParameterSlider knob(MixerModel strip) {
        return strip.getMonitorKnob();
    }
}
