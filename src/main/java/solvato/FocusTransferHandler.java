package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

/**
 * Moves the keyboard focus forward or backward from the last focused component.
 */
final class FocusTransferHandler extends AbstractMidiReceiver {

	private HerculesConsoleBindings2 owner;

	FocusTransferHandler(HerculesConsoleBindings2 deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {

		// The component for transfer is the last one which had the focus
		final Component table = FocusContext.getInstance().getLastFocused();

		// Forward cycle?
		if (stroke.getData2() < owner.midiCenterValue) {
			table.transferFocus();
		}

		// Backward cycle
		else {
			table.transferFocusBackward();
		}
	}
}
