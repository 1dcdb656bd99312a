/*
 * Fires the sample player slot 10 off action from the action registry, passing a null event, but
 * only when the function button mode for the stroke's value is 0. Any other mode ignores the
 * stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

final class SamplePlayerSlot10OffControl extends AbstractMidiReceiver {

    private VestaxVci100Controller2 mixer;

    SamplePlayerSlot10OffControl(VestaxVci100Controller2 mixer) {
    }

    @Override
    public final void perform(final MidiStroke stroke, final int value) {
        if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(value) == 0) {

            final Action action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);

            action.actionPerformed(null);
        }
    }
}
