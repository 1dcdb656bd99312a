/*
 * A stroke whose data2 is below a threshold counts as a release and is ignored. At or above the
 * threshold, the stroke flips the selected state of the button that buttonOf picks from
 * MixerPanel2's left or right section.
 */
package solvato;

import java.util.function.IntSupplier;

import javax.swing.AbstractButton;

import com.solvato.midi.MidiStroke;

/**
 * A key that flips one button of a deck's mixer section on a press; a release does nothing.
 * Player 1 is the left mixer section, any other the right one. The subclass names the button.
 */
abstract class MixerButtonToggle extends MidiStrokeAction {

	/**
	 * Read on every stroke, so a changed threshold applies without rebuilding the action.
	 */
	private final IntSupplier pressFrom;

	/** @param pressFrom the lowest data2 that counts as a press, read at each stroke */
	MixerButtonToggle(IntSupplier pressFrom) {
		this.pressFrom = pressFrom;
	}

	/** The button this key flips in the section; null: none. */
	abstract AbstractButton buttonOf(MixerModel section);

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		// Example: with a threshold of 1, data2 0 returns here and data2 127 flips the button.
		if (midiStroke.getData2() < pressFrom.getAsInt()) {
			return;
		}
		MixerModel section = (player == 1) ? MixerPanel2.getInstance().getLeftSection()
				: MixerPanel2.getInstance().getRightSection();
		AbstractButton button = buttonOf(section);
		if (button != null) {
			button.setSelected(!button.isSelected());
		}
	}
}
