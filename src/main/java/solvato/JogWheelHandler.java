/*
 * Combines the jog wheel's paired 7-bit messages into a signed movement and dispatches it by the
 * shared MIDI mode. Mode 0 scratches, nudges or jogs the deck, mode 1 calls adjustEq and mode 2
 * calls setJogPosition. Per-deck state lives in the controller's jogHighBytes and jogLastPositions
 * arrays, where -1 means nothing has arrived yet.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogWheelHandler extends MidiStrokeAction {
	private MixerControlMapping controller;

	JogWheelHandler(final MixerControlMapping controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke arg0, final int arg1) {
		// While dragging is disabled, every message is dropped, high bytes included.
		if (!this.controller.dragEnabled) {
			return;
		}
		// An odd data1 carries the high 7 bits. The value is only stored here; the movement is
		// worked out when the matching even low-byte message arrives.
		if (arg0.getData1() % 2 == 1) {
			this.controller.jogHighBytes[arg1] = arg0.getData2() << 7;
			return;
		}
		// A low byte that comes before any high byte is ignored. The first full position is only
		// recorded and produces no movement.
		if (this.controller.jogHighBytes[arg1] >= 0) {
			int diff = this.controller.jogHighBytes[arg1] + arg0.getData2();
			if (this.controller.jogLastPositions[arg1] >= 0) {
				diff -= this.controller.jogLastPositions[arg1];
				// Positions are 14-bit (0..16383), so the difference is wrapped into -8192..8192
				// across the rollover. For example, last 16380 and new 5 give 5 - 16380 = -16375,
				// plus 16384 = 9.
				while (diff > 8192) {
					diff -= 16384;
				}
				while (diff < -8192) {
					diff += 16384;
				}
				this.controller.updateJogDirection(diff + this.controller.midiCenterValue);
				if (MixerControlMapping.midiMode == 0) {
					final SoundPlayerPanel sp = this.controller.getDeck(arg1);
					PlayButton button = null;
					if (sp != null) {
						button = sp.getPlayButton();
					}
					if (SystemPreferences.getInstance().isVinylMode()) {
						if (!(boolean) this.controller.vinylTouched.get(arg1) && button != null
								&& button.getState() != 2 && button.getState() != 0) {
							// Integer division truncates toward zero: a diff of 25 gives 34 / 10 =
							// 3, and a diff of -25 gives -16 / 10 = -1.
							this.controller.scratchDeck(arg1, (diff + 9) / 10);
						} else {
							this.controller.onJogWheel(arg1, diff);
						}
					} else {
						if (sp != null && (!sp.isActive()
								|| sp.getPlayer().isPaused())) {
							this.controller.nudgeDeck(arg1, diff);
						} else {
							this.controller.scratchDeck(arg1, diff);
						}
					}
				} else if (MixerControlMapping.midiMode == 1) {
					this.controller.adjustEq(arg1, diff);
				} else if (MixerControlMapping.midiMode == 2) {
					this.controller.setJogPosition(arg1, diff);
				}
			}
			// The position is recorded even when no movement was computed, so the next low byte
			// has a reference point.
			this.controller.jogLastPositions[arg1] = this.controller.jogHighBytes[arg1] + arg0.getData2();
		}
	}
}
