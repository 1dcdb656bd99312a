/*
 * In function button mode 0, runs the slot 11 on action from the action registry with a null
 * event. In mode 1, the same stroke and value are passed to the mixer's receiver stored under
 * ACTION_SP_SET_LOOP_RANGE_DECREASE. Other modes ignore the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

final class SamplePlayerSlot11OnControl extends AbstractMidiReceiver {

    private VestaxVci100Controller2 mixer;

    SamplePlayerSlot11OnControl(VestaxVci100Controller2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int value) {
        if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(value) == 0) {
            final Action action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);

            action.actionPerformed(null);

        } else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(value) == 1) {
            ((AbstractMidiReceiver) mixer.getMidiReceivers().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE)).perform(stroke, value);
        }
    }
}
