/*
 * Redirects a load-file stroke to the action registered under the load-selected-file id, aimed at
 * the receiver's active player.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SoundPlayerLoadFileHandler extends MidiStrokeAction {
	
	private Cdj400Receiver receiver;
	
	SoundPlayerLoadFileHandler(Cdj400Receiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		
		// Writes the active player into the passed stroke itself, so the forwarded action sees it
		// both in the stroke and in the player argument.
		midiStroke.setPlayerID(receiver.preferences.getActivePlayer());

		MidiStrokeAction loadFileAction
			= (MidiStrokeAction) receiver.getActions().get(ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		
		if (loadFileAction != null) {
			loadFileAction.perform(midiStroke, receiver.preferences.getActivePlayer());
		}
		
	}
	
}
