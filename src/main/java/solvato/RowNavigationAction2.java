/*
 * Turns a relative encoder stroke into a one-row step in the focused playlist component.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class RowNavigationAction2 extends MidiStrokeAction {

    private VestaxVci100Controller2 owner;

    RowNavigationAction2(VestaxVci100Controller2 controller) {
        owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int actionSettings) {
        // Values below midiCenterValue select the next row and all others select the previous row;
        // data2 is overwritten with ledMaxValue first, which changes the caller's stroke.
        if (stroke.getData2() < owner.midiCenterValue) {
            stroke.setData2(owner.ledMaxValue);
            ((MidiStrokeAction) owner.actionMap.get(ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).perform(stroke, actionSettings);
        } else {
            stroke.setData2(owner.ledMaxValue);
            ((MidiStrokeAction) owner.actionMap.get(ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).perform(stroke, actionSettings);
        }
    }

}
