/*
 * Moves keyboard focus on from the last focused component: forward when data2 is above
 * midiCenterValue, backward otherwise, so a value equal to centre moves focus backward.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class FocusStrokeHandler extends AbstractMidiReceiver {
    private LaunchpadBindings bindings;

    FocusStrokeHandler(LaunchpadBindings comp) {
        super();
        this.bindings = comp;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        Component component = FocusCyclePolicy.getInstance().getLastFocused();
        if (stroke.getData2() > this.bindings.midiCenterValue) {
            component.transferFocus();
        } else {
            component.transferFocusBackward();
        }
    }
}
