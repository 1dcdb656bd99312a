/*
 * Puts the deck in actionSettings into function button mode 0, which the sample slot actions treat
 * as slot control, then passes that deck number to setJogState.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

final class SetFunctionModeZeroAction extends MidiStrokeAction {

	private VestaxVci100Controller2 owner;

	SetFunctionModeZeroAction(VestaxVci100Controller2 controller) {
		owner = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		MidiPreferences_VestaxConsole.getInstance().setFunctionButtonMode(0,actionSettings);
		owner.setJogState(actionSettings);
	}

}
