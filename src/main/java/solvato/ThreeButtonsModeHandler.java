package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Midi handler which switch between the three button modes.
 */
final class ThreeButtonsModeHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	ThreeButtonsModeHandler(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Switches between the three button modes.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		int data2 = stroke.getData2();
		// A value of 0 is a release and does nothing. Any other value acts as a press.
		if (data2 == 0) {
			return;
		}
		// An eqMode of 0 selects the first button and turns both channel strokes on. Any other
		// value selects the second button and turns them off.
		if (controller.eqMode == 0) {
			// The current mapping must be a PlaylistFocusPanel, or the cast fails.
			PlaylistFocusPanel panel = (PlaylistFocusPanel) MidiManager
					.getInstance().getMapping();
			panel.buildJogPanel();
			controller.sendButtonState(DeckMidiController.channelOneStroke,
					true);
			controller.sendButtonState(DeckMidiController.channelTwoStroke,
					true);
		} else {
			PlaylistFocusPanel panel = (PlaylistFocusPanel) MidiManager
					.getInstance().getMapping();
			panel.selectPlaylistTwo();
			controller.sendButtonState(DeckMidiController.channelOneStroke,
					false);
			controller.sendButtonState(DeckMidiController.channelTwoStroke,
					false);
		}

	}
}
